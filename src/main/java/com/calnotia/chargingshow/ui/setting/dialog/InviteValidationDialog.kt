/*
 * Bottom sheet whose fragment-scoped view model reports results through two LiveData streams,
 * observed against the view lifecycle. A result on signAfterLiveData stores the coupon count in
 * AppSettings, notifies couponLiveData observers and closes the sheet. A result on liveData only
 * stops the animation and leaves the sheet open.
 */
package com.calnotia.chargingshow.ui.setting.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.calnotia.chargingshow.databinding.DialogInviteValidationBinding
import com.calnotia.chargingshow.ui.setting.viewmodel.InviteValidationDialogViewModel
import config.AppSettings
import delegate.ViewBindingDelegate
import manager.AdManager

class InviteValidationDialog : BaseBottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(DialogInviteValidationBinding::class.java, this)

    private val viewModel by lazy {
        ViewModelProvider(this)[InviteValidationDialogViewModel::class.java]
    }

    override fun createContentView() = binding.root

    override fun initData() {

    }

    override fun initViews() {
        binding.codeInput.setShowSoftInputOnFocus(true)
    }

    override fun initEvents() {
        viewModel.signAfterLiveData.observe(viewLifecycleOwner) {
            AppSettings.couponNum = it.couponNum
            // Unit carries no data; the new count lives in AppSettings.couponNum, which is set
            // just above.
            AdManager.instance.couponLiveData.postValue(Unit)
            binding.animationView.w()
            binding.animationView.visibility = View.GONE
            dismiss()
        }

        viewModel.liveData.observe(viewLifecycleOwner) {
            binding.animationView.w()
            binding.animationView.visibility = View.GONE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard opened for the code input, using the window token of the activity's
        // focused view; with no focused view the token is null.
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
            val inputMethodManager = it as InputMethodManager
            val currentFocusedView = requireActivity().currentFocus
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView?.windowToken, 0)
        }
    }

    companion object {

    }
}
