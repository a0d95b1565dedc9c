/*
 * Shows a bottom sheet that adds a charging animation from the user's own image or video, or opens
 * the custom-animation screen. The two picker choices open a gallery through
 * `PictureSelectorHelper` and dismiss the sheet right away, and the picked files are handled later
 * in the picker callback. `saveMedia` turns each picked file into an `AnimationInfoBean`, saves it
 * and posts it on the shared `animationHideEvent`.
 */
package com.calnotia.chargingshow.ui.animation.dialog

import android.content.Intent
import android.view.View
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.luck.picture.lib.entity.LocalMedia
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.DialogChooseAnimBinding
import com.calnotia.chargingshow.ui.animation.activity.AnimationCustomActivity
import com.calnotia.chargingshow.base.helper.PictureSelectorHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class ChooseAnimDialog : BaseBottomSheetDialogFragment() {

    private val binding by FragmentViewBinding(DialogChooseAnimBinding::class.java, this)

    override fun createContentView(): View {
        return binding.root
    }

    override fun initViews() {

    }

    override fun initData() {
        binding.textSecond.setOnClickListener {
            onPickImageClick(it)
        }
        binding.textFirst.setOnClickListener {
            onPickVideoClick(it)
        }
        binding.imageSecond.setOnClickListener {
            onCustomClick(it)
        }
    }

    /**
     * The sheet is dismissed as soon as the gallery is opened, before any file is picked. The
     * callback's `saveMedia` call does not touch this fragment's views.
     */
    private fun onPickImageClick(view: View) {
        PictureSelectorHelper.openGallery(requireActivity()) {
            saveMedia(it, 1)
        }
        dismiss()
    }

    private fun onPickVideoClick(view: View) {
        // Videos are stored with type 2, compared with 1 for images.
        PictureSelectorHelper.openVideoGallery(requireActivity()) {
            saveMedia(it, 2)
        }
        dismiss()
    }

    private fun onCustomClick(view: View) {
        // `FLAG_ACTIVITY_CLEAR_TOP` brings an existing instance of the activity forward and
        // removes the activities above it instead of stacking a second copy.
        requireContext().startActivity(Intent(requireContext(), AnimationCustomActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        dismiss()
    }

    /**
     * mType is 1 for images and 2 for videos. Each file is saved and then posted. Its local path
     * serves as id, preview and address; type and animType (which the preview reads) tell a video
     * from an image.
     */
    private fun saveMedia(files: List<LocalMedia>, mType: Int) {
        // An empty selection saves and posts nothing, and picking the same path twice gives two
        // beans with the same id.
        files.forEach { file ->
            val newItemBean = AnimationInfoBean(
                animationId = file.path,
                previewImg = file.path,
                type = mType,
                animType = mType,
                address = file.path,
            )
            newItemBean.save()
            SharedHelper.instance.animationHideEvent.postValue(newItemBean)
        }
    }

    companion object {

        fun create(): ChooseAnimDialog {
            return ChooseAnimDialog()
        }

        /**
         * Another name for `create`.
         */
        fun newInstance(): ChooseAnimDialog = create()
    }
}
