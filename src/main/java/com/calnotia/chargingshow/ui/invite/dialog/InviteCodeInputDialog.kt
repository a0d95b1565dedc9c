/*
 * Bottom-sheet dialog where the user types an invite code and sends it for validation. On opening,
 * it shows a loading animation and asks the view model for the current invite status; tapping the
 * button passes the typed code to the view model. Observers on the view model's LiveData do three
 * things: switch the input between editable and locked, store the coupon count and close the
 * dialog when signAfterLiveData emits, and hide the loader on other emissions. A private
 * loadingState LiveData mirrors the busy state onto the button and input, while a shared user-info
 * signal redraws the reward hint.
 */
package com.calnotia.chargingshow.ui.invite.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogInviteValidationBinding
import com.calnotia.chargingshow.ui.invite.viewmodel.InviteValidationViewModel

import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.helper.UserInfoHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.visible
import com.gl.baselibrary.ext.toast
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class InviteCodeInputDialog: BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The flag is kept in the arguments Bundle under PARAM_INVITED, so it survives fragment
         * recreation; the invited property reads it back.
         */
        fun newInstance(invited: Boolean = false): InviteCodeInputDialog {
            val bundle = Bundle()
            bundle.putBoolean("PARAM_INVITED", invited)
            return InviteCodeInputDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * The view model is scoped to this dialog fragment, not the activity, so its state lives only
     * as long as the dialog.
     */
    private val viewModel: InviteValidationViewModel by lazy {
        ViewModelProvider(this).get(InviteValidationViewModel::class.java)
    }

    private val binding: DialogInviteValidationBinding by FragmentViewBinding(DialogInviteValidationBinding::class.java, this)

    /**
     * This is the busy flag, and its observer disables the button and input while it is true. It
     * is updated with postValue, so each change arrives on a later main-thread pass, not
     * immediately.
     */
    private val loadingState by lazy { MutableLiveData<Boolean>() }

    // Read lazily so the arguments set by newInstance are available
    private val invited: Boolean by lazy { arguments?.getBoolean("PARAM_INVITED") ?: false }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initData() {
        binding.buttonText.setOnClickListener {
            // Only an empty field is rejected here; any other text, even whitespace, goes to the
            // view model.
            if (binding.codeInput.text.isEmpty()) {
                toast(getString(R.string.validation_input_empty))
            } else {
                showLoading()
                viewModel.validateInviteCode(binding.codeInput.text.toString())
            }
        }
    }

    override fun initViews() {
        // The loader is shown before the status request, and a later emission that calls
        // setLoading hides it again.
        showLoading()
        viewModel.checkInviteStatus()
        updateHintText()
        // This initial button state comes from the argument; inputStatusLiveData overrides it
        // whenever it emits.
        if (invited) {
            binding.buttonText.isSelected = true
            binding.buttonText.isEnabled = false
            binding.buttonText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.buttonText.text = getString(R.string.btn_validation)
        } else {
            binding.buttonText.isSelected = false
            binding.buttonText.isEnabled = true
            binding.buttonText.text = getString(R.string.btn_validation_again)
        }
    }

    override fun initEvents() {
        viewModel.signAfterLiveData.observe(viewLifecycleOwner) {
            // The returned coupon count is stored before the displayed count is refreshed; then
            // loading is cleared and the dialog closes.
            SpDataManager.couponNum = it.couponNum
            UserInfoHelper.updateCouponCount()
            setLoading(false)
            dismiss()
        }
        viewModel.inputStatusLiveData.observe(viewLifecycleOwner) {
            // When disable is true, setLoading posts true, so the loadingState observer also keeps
            // the button and input disabled. The animation is still hidden.
            setLoading(it.disable)
            binding.buttonText.isSelected = it.disable
            binding.buttonText.isEnabled = !it.disable
            binding.codeInput.isEnabled = !it.disable
            binding.codeInput.isFocusable = !it.disable
            binding.codeInput.isFocusableInTouchMode = !it.disable
            // Locked state shows the stored code and btn_validation, while the editable state
            // shows btn_validation_again.
            if (it.disable) {
                binding.codeInput.setText(it.inviteCode.toString())
                binding.buttonText.text = getString(R.string.btn_validation)
            } else {
                binding.buttonText.text = getString(R.string.btn_validation_again)
            }
        }
        viewModel.getLiveData().observe(viewLifecycleOwner) {
            setLoading(false)
        }
        SharedHelper.instance.updateUserInfo.observe(viewLifecycleOwner) {
            // The redraw waits until the dialog is resumed, so the hint picks up the latest reward
            // value once it is in the foreground.
            lifecycleScope.launchWhenResumed {
                updateHintText()
            }
        }
        loadingState.observe(viewLifecycleOwner) {
            // This runs after each posted value and can override enabled flags set directly by
            // other observers, because the post lands later.
            binding.buttonText.isEnabled = !it
            binding.codeInput.isEnabled = !it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If the input method service is unavailable, the method returns and leaves the keyboard
        // as it is. With no focused view in the activity, the window token passed is null.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        val view = requireActivity().currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun setLoading(loading: Boolean) {
        // The animation is hidden even when loading is true; only showLoading makes it visible.
        binding.animationView.gone()
        loadingState.postValue(loading)
    }

    fun showLoading() {
        binding.animationView.visible()
        loadingState.postValue(true)
    }

    private fun updateHintText() {
        val hint = SpannableStringBuilder(getString(R.string.invite_now_tips))
        val rewardText = SpannableString("+${UserDataManager.inputReward}")
        // The whole "+reward" suffix is colored, so a reward of 50 shows "+50" in primary_color
        // after the plain tips text.
        rewardText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_color)), 0, rewardText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.messageText.text = hint.append(rewardText)
    }
}
