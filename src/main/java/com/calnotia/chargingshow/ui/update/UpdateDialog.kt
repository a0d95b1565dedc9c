/*
 * Bottom sheet that offers an app update. newInstance stores a force flag and a URL in arguments,
 * which are read lazily. In forced mode the title is shown and the sheet can't be dismissed;
 * otherwise the button row is shown. The action and title open the URL with ACTION_VIEW, or show a
 * server-error toast when the URL is null.
 */
package com.calnotia.chargingshow.ui.update

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.SystemUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogUpdateBinding

class UpdateDialog : BaseBottomSheetDialogFragment() {

    private val binding by FragmentViewBinding(DialogUpdateBinding::class.java, this)
    /**
     * Nullable when there are no arguments; the == true check then treats the dialog as not
     * forced.
     */
    private val isForce by lazy { arguments?.getBoolean(PARAM_IS_FORCE, false) }
    private val url by lazy { arguments?.getString(PARAM_URL) }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        if (isForce == true) {
            binding.titleText.visibility = View.VISIBLE
            // A forced update must not be swiped away
            view?.let { contentView ->
                contentView.post { adjustBottomSheet(contentView) }
            }
            // This blocks back and outside-tap dismissal. The posted adjustBottomSheet also stops
            // swipe-hiding once the view sits in the sheet's container.
            isCancelable = false
        } else {
            binding.buttonLayout.visibility = View.VISIBLE
        }
        binding.messageText.text = SystemUtils.getVersionName(context) + getString(R.string.title_version)
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initData() {
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        // The action and the title both open the update link.
        val openUrl = View.OnClickListener {
            // A local copy lets the null check smart-cast the lazy value.
            val url = url
            if (url == null) {
                toast(getString(R.string.common_server_error))
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context?.startActivity(intent)
            }
        }
        binding.actionText.setOnClickListener(openUrl)
        binding.titleText.setOnClickListener(openUrl)
    }

    private fun adjustBottomSheet(view: View) {
        // Expects the parent to have CoordinatorLayout params holding a BottomSheetBehavior; a
        // null behavior is skipped.
        val parent = view.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>?
        behavior?.isHideable = false
    }

    companion object Factory {
        private const val PARAM_IS_FORCE = "PARAM_IS_FORCE"
        private const val PARAM_URL = "PARAM_URL"

        fun newInstance(isForce: Boolean, url: String?) = UpdateDialog().apply {
            arguments = Bundle().apply {
                putBoolean(PARAM_IS_FORCE, isForce)
                putString(PARAM_URL, url)
            }
        }
    }
}
