/*
 * Hosts the wallpaper screen: a tabbed ViewPager2 of wallpaper pages, a title that opens the
 * collection screen, and an image that lets the user pick a gallery picture. init wires the
 * listeners and the pager. The gallery callback copies the picked file into the image cache under
 * a timestamp name and, once the copy exists, opens the wallpaper preview with that path.
 */
package com.calnotia.chargingshow.ui.wallpaper.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.calnotia.chargingshow.base.fragment.BaseFragment
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.luck.picture.lib.entity.LocalMedia
import com.calnotia.chargingshow.base.helper.PictureSelectorHelper
import com.calnotia.chargingshow.databinding.FragmentWallpaperBinding
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperCollectActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity
import com.calnotia.chargingshow.ui.wallpaper.adapter.WallpaperPageAdapter
import com.calnotia.chargingshow.utils.FileUtils
import java.io.File

class WallpaperFragment : BaseFragment() {

    companion object {
        fun newInstance() = WallpaperFragment()
    }

    private val binding: FragmentWallpaperBinding by FragmentViewBinding()

    override fun getBindingRoot(): View {
        return binding.root
    }

    override fun init(savedInstanceState: Bundle?) {
        initListener()
        initWallpaperPage()
    }

    private fun initListener() {
        binding.titleText.setOnClickListener {
            startActivity(Intent(requireContext(), WallpaperCollectActivity::class.java))
        }

        binding.image.setOnClickListener {
            PictureSelectorHelper.openGallery(requireActivity()) { result ->
                saveCustomWallpaper(result)
            }
        }
    }

    private fun initWallpaperPage() {
        binding.viewPager.apply {
            adapter = WallpaperPageAdapter(requireActivity())
            // Links the tab layout to the pager so tab taps and page swipes stay in sync.
            ViewPager2Delegate.install(this, binding.tabLayout)
        }
    }

    // Copies the picked image into the image cache and opens it in the wallpaper preview
    private fun saveCustomWallpaper(result: MutableList<LocalMedia>) {
        if (result.isNotEmpty()) {
            // Only the first selected item is used, and realPath is the picked file's location on
            // disk.
            val file = File(result[0].realPath)
            if (file.exists()) {
                // A millisecond timestamp gives each copy its own name, so picks made at different
                // moments do not overwrite each other.
                val fileName = System.currentTimeMillis().toString()
                // The preview is opened with this concatenated path, not with destFile's path, so
                // imageCachePath must end with a separator for the two to agree.
                val copiedPath = FileUtils.imageCachePath + fileName
                val destFile = ando.file.core.FileUtils.copyFile(

                    file,

                    FileUtils.imageCachePath,

                    fileName

                )
                // copyFile may return null. The preview opens only when a copy was returned and
                // exists; otherwise the pick is dropped without notice.
                destFile?.let {
                    if (it.exists()){
                        WallpaperExampleActivity.start(requireContext(), copiedPath)
                    }
                }
            }
        }
    }
}
