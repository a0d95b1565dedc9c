package com.calnotia.chargingshow.ui.animation.dialog

import android.content.Intent
import android.view.View
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.DialogChooseAnimBinding
import com.calnotia.chargingshow.ui.animation.activity.AnimationCustomActivity
import k9.AdManager
import k9.MediaPicker
import n7.ViewBindingDelegate

/**
 * Bottom sheet that picks images or videos as animations, or opens the custom animation screen.
 */
class ChooseAnimDialog : BaseBottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogChooseAnimBinding::class.java, this)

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
     * The dialog dismisses right after starting the picker. The result arrives later, and
     * saveMedia touches no views.
     */
    private fun onPickImageClick(view: View) {
        MediaPicker.pickImages(requireActivity()) {
            saveMedia(it, 1)
        }
        dismiss()
    }

    private fun onPickVideoClick(view: View) {
        MediaPicker.pickVideos(requireActivity()) {
            saveMedia(it, 2)
        }
        dismiss()
    }

    private fun onCustomClick(view: View) {
        requireContext().startActivity(Intent(requireContext(), AnimationCustomActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        dismiss()
    }

    /**
     * mType is 1 for images and 2 for videos. Each file is saved and then posted. Its local path
     * serves as both id and preview. Files handled in the same millisecond share a downloadById.
     */
    private fun saveMedia(files: List<LocalMedia>, mType: Int) {
        files.forEach { file ->
            val newItemBean = AnimationInfoBean(
                animationId = file.path,
                downloadById = "${System.currentTimeMillis()}",
                previewImg = file.path,
                isVideo = mType == 2,
                type = mType,
            )
            newItemBean.save()
            (AdManager.sharedViewModel().animationHideEvent as UnPeekLiveData<AnimationInfoBean>).postValue(newItemBean)
        }
    }

    companion object {

        fun create(): ChooseAnimDialog {
            return ChooseAnimDialog()
        }
    }
}
