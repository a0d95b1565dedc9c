/*
 * Shows a staggered grid of collected wallpapers of one type, with pull-to-refresh and load-more
 * both sending requests to the view model. A refresh asks for page 1 with load type 0, and a
 * load-more asks for the current page counter with load type 1. Results come back through
 * resultLiveData, which replaces or appends the list and moves the counter, while getLiveData
 * shows an empty view. Shared events swap updated beans in place and strip ad items.
 */
package com.calnotia.chargingshow.ui.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gl.baselibrary.base.fragment.BaseFragment
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperPanoramaInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import com.calnotia.chargingshow.databinding.FragmentWallpaperListBinding
import com.calnotia.chargingshow.ui.wallpaper.activity.PanoramaWallpaperPreviewActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.VideoWallpaperPreviewActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperPreviewActivity
import com.calnotia.chargingshow.ui.wallpaper.adapter.WallpaperListAdapter
import com.calnotia.chargingshow.ui.wallpaper.viewmodel.WallpaperCollectViewModel
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.finishRefreshOrLoadMore
import com.calnotia.chargingshow.ext.init
import com.calnotia.chargingshow.ext.setEmptyView
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class WallpaperCollectFragment : BaseFragment() {

    companion object {
        /**
         * The type is stored under "PARAM_TYPE" and read back in lazyLoad; the click handler acts
         * only on 1, 2 and 3.
         */
        fun newInstance(param: Int) = WallpaperCollectFragment().apply {
            arguments = Bundle().apply {
                putInt("PARAM_TYPE", param)
            }
        }
    }

    private val binding by FragmentViewBinding(FragmentWallpaperListBinding::class.java, this)
    private val adapter: WallpaperListAdapter by lazy {
        WallpaperListAdapter(mutableListOf())
    }

    private lateinit var mViewModel: WallpaperCollectViewModel

    /**
     * Next page for load-more. It starts at 2 because a refresh always fetches page 1, is reset to
     * 2 after a refresh that returns data, and goes up only after a load-more that returns data,
     * so an empty load-more asks for the same page next time.
     */
    private var page = 2

    override fun createView(): View = binding.root

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
        initRefresh()
    }

    override fun onAttached() {
        // mViewModel is lateinit, so lazyLoad, initListener and the refresh actions must not run
        // before this assignment.
        mViewModel = getViewModel(WallpaperCollectViewModel::class.java)
    }

    override fun lazyLoad() {
        // Bundle.getInt returns 0 when the key is absent, so the fallback of 1 applies only when
        // there are no arguments at all. wallpaperType must be set before the refresh, because item
        // clicks and bean updates both filter on it.
        mViewModel.wallpaperType = arguments?.getInt("PARAM_TYPE") ?: 1
        binding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        mViewModel.resultLiveData.observe(viewLifecycleOwner) {
            // The indicator is stopped before the payload is checked, with isLast passed along, so
            // even an empty result ends the spinner.
            binding.refreshLayout.finishRefreshOrLoadMore(mViewModel.loadType, it.isLast)
            if (!it.wallpapers.isNullOrEmpty()) {
                // A loadType of 0 is treated as a refresh, so the list is replaced rather than
                // appended to.
                if (mViewModel.loadType == 0) {
                    page = 2
                    adapter.setList(it.wallpapers)
                } else {
                    page++
                    adapter.addData(it.wallpapers)
                }
            } else if (mViewModel.loadType == 0) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()

                adapter.setEmptyView(requireContext()) {
                    binding.refreshLayout.autoRefresh()
                }
            }
        }

        // Any value on this stream sets the empty view and stops the indicator with false as the
        // last-page flag, without touching the list data.
        mViewModel.getLiveData().observe(viewLifecycleOwner) {
            adapter.setEmptyView(requireContext()) {
                binding.refreshLayout.autoRefresh()
            }
            binding.refreshLayout.finishRefreshOrLoadMore(mViewModel.loadType, false)
        }

        // Replace the last item with the same wallpaper id by the updated bean
        SharedHelper.instance.multiBeanEvent.observe(viewLifecycleOwner) {
            if (it.itemType == mViewModel.wallpaperType) {
                // pos stays -1 when the bean is none of the three handled types or no item carries
                // its id, and then nothing is replaced.
                var pos = -1
                if (it is WallpaperInfo) {
                    pos = adapter.data.indexOfLast { item ->
                        item is WallpaperInfo && item.wallpaperId == it.wallpaperId
                    }
                } else if (it is WallpaperPanoramaInfo) {
                    pos = adapter.data.indexOfLast { item ->
                        item is WallpaperPanoramaInfo && item.wallpaperId == it.wallpaperId
                    }
                } else if (it is WallpaperVideoInfo) {
                    pos = adapter.data.indexOfLast { item ->
                        item is WallpaperVideoInfo && item.wallpaperId == it.wallpaperId
                    }
                }
                if (pos != -1) binding.recyclerView.post {
                    adapter.setData(pos, it)
                }
            }
        }
        SharedHelper.instance.openEvent.observe(viewLifecycleOwner) {
            adapter.removeAdItems()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.run {
            // Three columns scrolling vertically, with items of differing heights packed per
            // column.
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@WallpaperCollectFragment.adapter
            // The preview screen is picked from wallpaperType, and the clicked item is cast to
            // that type's bean: 1 opens an image preview, 2 a video preview and 3 a panorama
            // preview. Any other value does nothing.
            this@WallpaperCollectFragment.adapter.setOnItemClickListener { _, _, pos ->
                when (mViewModel.wallpaperType) {
                    1 -> {
                        WallpaperPreviewActivity.start(
                            requireContext(),
                            this@WallpaperCollectFragment.adapter.data[pos] as WallpaperInfo
                        )
                    }
                    2 -> {
                        VideoWallpaperPreviewActivity.start(
                            requireContext(),
                            this@WallpaperCollectFragment.adapter.data[pos] as WallpaperVideoInfo
                        )
                    }
                    3 -> {
                        PanoramaWallpaperPreviewActivity.start(
                            requireContext(),
                            this@WallpaperCollectFragment.adapter.data[pos] as WallpaperPanoramaInfo
                        )
                    }
                }
            }
        }
    }

    private fun initRefresh() {
        // The second fetchPage argument is the load type that the result observer reads back. For
        // example, after the first refresh page is 2, so a load-more requests page 2, and if it
        // returns data page becomes 3.
        binding.refreshLayout.init(
            refreshAction = {
                mViewModel.fetchPage(1, 0)
            },
            loadMoreAction = {
                mViewModel.fetchPage(page, 1)
            }
        )
    }
}
