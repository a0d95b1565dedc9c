/*
 * Shows a bottom sheet where the user adjusts how a charging animation plays and then applies it.
 * The dialog reads a nullable AnimationConfigBean, an AnimationInfoBean and an integer type from
 * its arguments. initViews picks which rows and buttons are visible from the type and the
 * animation info, and onViewReady fills the controls from the config. Each control edits the
 * shared config object in place, and some also notify the host through optional callbacks set
 * before showing. The edits are written to SpDataManager only when the action or custom-set button
 * is pressed; both buttons then apply the animation or call back, and dismiss the sheet.
 */
package com.calnotia.chargingshow.ui.animation.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import applier.AnimationApplier
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.DialogAnimationSettingBinding
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.safeAreaPadding
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.animation.viewmodel.BottomSettingViewModel
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.calnotia.chargingshow.widget.popup.PopListWindow
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class AnimationSettingDialog : BaseBottomSheetDialogFragment() {
    private val binding by FragmentViewBinding(DialogAnimationSettingBinding::class.java, this)

    /**
     * Each popup field is replaced with a fresh PopListWindow on every click, so it only refers to
     * the most recently opened list.
     */
    private var playOptionWindow: PopListWindow? = null
    private var tabOptionWindow: PopListWindow? = null
    private var locationWindow: PopListWindow? = null

    private lateinit var viewModel: BottomSettingViewModel
    /**
     * Host-supplied listeners; each stays null unless its setter is called, and every invoke site
     * uses a safe call, so an unset callback is skipped.
     */
    private var soundCallback: ((Boolean) -> Unit)? = null
    private var locationCallback: ((Int) -> Unit)? = null
    private var actionCallback: (() -> Unit)? = null
    private var showBatteryCallback: ((Boolean) -> Unit)? = null
    private var customSetCallback: (() -> Unit)? = null


    /**
     * Null when the dialog is built with a null config; every edit then becomes a no-op, and
     * saveConfigs writes nothing.
     */
    private val mConfigs: AnimationConfigBean? by lazy {
        arguments?.getParcelable("PARAM_CONFIGS")
    }

    /**
     * newInstance never stores this key, so dialogs built that way fall back to a default
     * AnimationInfoBean.
     */
    private val mAnimInfo: AnimationInfoBean by lazy {
        arguments?.getParcelable("PARAM_INFO_ANIMATION") ?: AnimationInfoBean()
    }
    /**
     * Bundle.getInt returns 0 for a missing key, so an absent type is treated the same as type 0.
     */
    private val mType: Int by lazy { arguments?.getInt("PARAM_TYPE") ?: 0 }

    companion object {
        /**
         * Builds the dialog without animation info; the type and config travel in the arguments
         * bundle.
         */
        fun newInstance(type: Int, configs: AnimationConfigBean?): AnimationSettingDialog {
            return AnimationSettingDialog().apply {
                arguments = Bundle().apply {
                    putInt("PARAM_TYPE", type)
                    putParcelable("PARAM_CONFIGS", configs)
                }
            }
        }

        /**
         * Same as newInstance but also stores the animation info that the apply buttons pass to
         * AnimationApplier.
         */
        fun newInstanceWithInfo(
            info: AnimationInfoBean,
            type: Int,
            configs: AnimationConfigBean?
        ): AnimationSettingDialog {
            return AnimationSettingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAM_INFO_ANIMATION", info)
                    putInt("PARAM_TYPE", type)
                    putParcelable("PARAM_CONFIGS", configs)
                }
            }
        }
    }

    override fun createContentView(): View = binding.root

    override fun onViewReady() {
        // When the config is null the controls keep their layout defaults and none of the labels
        // are filled in.
        mConfigs?.let {
            // The radio group is keyed on the config's sound flag: true checks rb_sound_on, false
            // checks rb_sound_off.
            binding.rgPlayMusicWay.check(if (it.sound) R.id.rb_sound_on else R.id.rb_sound_off)
            binding.mAnimPlayOptionTv.text = getDurationText()
            binding.firstSwitch.isChecked = it.showBattery
            binding.secondSwitch.isChecked = it.onlyLockScreen
            binding.mAnimTabOptionTv.text = getFinishTypeText()
            binding.mBatteryLocationTv.text = getBatteryLocationText()
        }
    }

    /**
     * Wires every control to its handler; the handlers mutate mConfigs and never save it
     * themselves.
     */
    override fun initData() {
        binding.mAnimPlayOptionTv.setOnClickListener {
            onPlayOptionClicked(binding, it)
        }

        binding.mAnimTabOptionTv.setOnClickListener {
            onTabOptionClicked(binding, it)
        }

        binding.mBatteryLocationTv.setOnClickListener {
            onLocationOptionClicked(binding, it)
        }

        binding.rgPlayMusicWay.setOnCheckedChangeListener { group, checkedId ->
            onSoundChecked(group, checkedId);
        }

        binding.secondSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onLockScreenChecked(buttonView, isChecked)
        }

        binding.firstSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onShowBatteryChecked(buttonView, isChecked)
        }

        binding.mVipFl.setOnClickListener {
            onVipClicked(it)
        }

        binding.mAnimCustomSetBtnFl.setOnClickListener {
            onCustomSetClicked(it)
        }

        binding.mActionBtnFl.setOnClickListener {
            onActionClicked(it)
        }

        binding.mSettingTutorialsLl.setOnClickListener {
            onPermissionClicked(it)
        }
    }

    override fun initEvents() {}


    /**
     * The config is saved before any branch, so both the callback path and the apply path see the
     * persisted values.
     */
    private fun onActionClicked(view: View) {
        saveConfigs()
        // Type 3 hands the action to the host and applies nothing here; every other type applies
        // the animation directly.
        if (mType == 3) {
            actionCallback?.invoke()
        } else {
            // The custom-set callback fires only for an animation of animType 0 that is locked,
            // when the user is VIP or the price is 0. For example, price 0, lock true and animType
            // 0 triggers it even for a non-VIP user.
            if ((UserDataManager.userVip || mAnimInfo.price == 0) && mAnimInfo.lock && mAnimInfo.animType == 0) {
                customSetCallback?.invoke()
            }
            AnimationApplier.applyAnimation(requireContext(), mAnimInfo)
        }
        dismiss()
    }

    private fun onPermissionClicked(view: View) {
        PermissionNewDialog.newInstance().show(requireActivity().supportFragmentManager, "permission")
    }

    /**
     * The popup is built and shown first, and the arrow flips to the closed icon only if the
     * window actually reports showing.
     */
    private fun onPlayOptionClicked(binding: DialogAnimationSettingBinding, view: View) {
        showPlayOptionPopup()
        if (playOptionWindow?.isShowing == true) {
            setArrowIcon(R.drawable.icon_bottom_arrow_close, binding.mAnimPlayOptionTv)
        }
    }

    private fun onTabOptionClicked(binding: DialogAnimationSettingBinding, view: View) {
        showTabOptionPopup()
        if (tabOptionWindow?.isShowing == true) {
            setArrowIcon(R.drawable.icon_bottom_arrow_close, binding.mAnimTabOptionTv)
        }
    }

    private fun onLocationOptionClicked(binding: DialogAnimationSettingBinding, view: View) {
        showLocationPopup()
        if (locationWindow?.isShowing == true) {
            setArrowIcon(R.drawable.icon_bottom_arrow_close, binding.mBatteryLocationTv)
        }
    }

    /**
     * Any checked id other than the two sound buttons is ignored, leaving both the config and the
     * callback untouched.
     */
    private fun onSoundChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_sound_on -> {
                mConfigs?.sound = true
                soundCallback?.invoke(true)
            }
            R.id.rb_sound_off -> {
                mConfigs?.sound = false
                soundCallback?.invoke(false)
            }
        }
    }

    /**
     * Only the config changes here; no callback tells the host about the lock-screen setting.
     */
    private fun onLockScreenChecked(buttonView: SwitchButton, isChecked: Boolean) {
        mConfigs?.onlyLockScreen = isChecked
    }

    /**
     * Updates the config and passes the new value straight to the host callback.
     */
    private fun onShowBatteryChecked(buttonView: SwitchButton, isChecked: Boolean) {
        mConfigs?.showBattery = isChecked
        showBatteryCallback?.invoke(isChecked)
    }

    private fun onVipClicked(view: View) {
        val target = requireContext()
        val intent = Intent(target, VipDetailActivity::class.java)
        // NEW_TASK together with CLEAR_TOP lets the activity be started from this context and
        // reuses an existing VipDetailActivity instance in the task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        target.startActivity(intent)
    }

    /**
     * Saves and applies without the type-3 callback or the VIP and lock check used by
     * onActionClicked.
     */
    private fun onCustomSetClicked(view: View) {
        saveConfigs()
        AnimationApplier.applyAnimation(requireContext(), mAnimInfo)
        dismiss()
    }

    override fun initViews() {
        // The VIP row always shows. Its icon and label follow three tiers: not VIP, VIP without
        // SVIP (remaining days are spelled out), and SVIP (never expires).
        binding.mVipFl.visible()
        if (!UserDataManager.userVip) {
            binding.fourthIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.icon_vip_tag
                )
            )
            binding.fourthLabel.text = getString(R.string.vip_open_vip)
        } else if (!UserDataManager.userSVip) {
            binding.fourthIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.icon_vip_tag
                )
            )
            binding.fourthLabel.text =
                getString(R.string.vip_you_have_vip) + UserDataManager.userVipLeftTime + getString(R.string.vip_days)
        } else {
            binding.fourthIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.icon_vip_on_tag
                )
            )
            binding.fourthLabel.text = getString(R.string.vip_your_vip_will_not_expire)
        }
        // The animation info decides whether the sound row shows; type 3 then forces it visible
        // whatever the info says.
        binding.mAnimSoundFl.visibility = if (mAnimInfo.sound) View.VISIBLE else View.GONE
        if (mType != 0) {
            if (mType == 3) {
                binding.mAnimSoundFl.visibility = View.VISIBLE
                binding.mSettingTutorialsLl.visibility = View.GONE
                binding.mLockScreenShow.visibility = View.GONE
                binding.mActionBtnFl.visible()
                binding.mAnimCustomSetBtnFl.gone()
            } else {
                binding.mActionBtnFl.gone()
                binding.mAnimCustomSetBtnFl.visible()
                if (mAnimInfo.animType == 1 || mAnimInfo.animType == 2) {
                    binding.mBatteryVisibilityLl.visible()
                    binding.mBatteryLocationLl.visible()
                }
            }
        } else {
            binding.mAnimCustomSetBtnFl.gone()
            binding.mActionBtnFl.visible()
        }
    }

    private fun resetLocationArrow() {
        setArrowIcon(R.drawable.icon_bottom_arrow_open, binding.mBatteryLocationTv)
    }

    private fun resetPlayOptionArrow() {
        setArrowIcon(R.drawable.icon_bottom_arrow_open, binding.mAnimPlayOptionTv)
    }

    private fun resetTabOptionArrow() {
        setArrowIcon(R.drawable.icon_bottom_arrow_open, binding.mAnimTabOptionTv)
    }

    /**
     * The config value maps to a label as 1 to option1 and 2 to option2; 3, any other value, or a
     * null config falls through to option3.
     */
    private fun getBatteryLocationText(): String {
        return when (mConfigs?.batteryLocation) {
            1 -> getString(R.string.animation_battery_location_option1)
            2 -> getString(R.string.animation_battery_location_option2)
            else -> getString(R.string.animation_battery_location_option3)
        }
    }

    private fun getDurationText(): String {
        // forcedEnd overrides the stored duration. Otherwise the milliseconds map to a label, e.g.
        // 15000L gives option3, while -1L or an unlisted value such as 20000L gives option7.
        return if (mAnimInfo.forcedEnd) {
            getString(R.string.animation_play_option8)
        } else {
            when (mConfigs?.duration) {
                5000L -> getString(R.string.animation_play_option1)
                10000L -> getString(R.string.animation_play_option2)
                15000L -> getString(R.string.animation_play_option3)
                30000L -> getString(R.string.animation_play_option4)
                60000L -> getString(R.string.animation_play_option5)
                180000L -> getString(R.string.animation_play_option6)
                else -> getString(R.string.animation_play_option7)
            }
        }
    }

    private fun getFinishTypeText(): String {
        // Only finishType 0 gives option1; 1, any other value, or a null config shows option2.
        return if (mConfigs?.finishType == 0) {
            getString(R.string.animation_tap_option1)
        } else {
            getString(R.string.animation_tap_option2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is created before the base class builds the view, so it already exists
        // when later view setup runs.
        viewModel = ViewModelProvider(this)[BottomSettingViewModel::class.java]
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The padding is read once per resume and captured before the coroutine, so the posted
        // block works with that value.
        val height = requireContext().safeAreaPadding
        lifecycleScope.launchWhenResumed {
            binding.thirdIcon.apply {
                // post defers the work until the view has been attached and laid out, after the
                // coroutine starts in the resumed state.
                post {
                    // Below the threshold the icon is shown with an endlessly repeating animation
                    if (height < 80) {
                        visible()
                        val loopAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_tip_loop)
                        loopAnimation.repeatCount = Animation.INFINITE
                        startAnimation(loopAnimation)
                    } else {
                        // clearAnimation runs only when an animation is attached, so a loop
                        // started on an earlier resume stops before the icon is hidden.
                        if (animation != null) {
                            clearAnimation()
                        }
                        gone()
                    }
                }
            }
        }
    }

    private fun saveConfigs() {
        // The whole config object is stored, including edits made by controls that fire no
        // callback.
        mConfigs?.let { SpDataManager.animConfig = it }
    }

    fun setSoundCallback(soundCallback: (Boolean) -> Unit) {
        this.soundCallback = soundCallback
    }

    fun setLocationCallback(locationCallback: (Int) -> Unit) {
        this.locationCallback = locationCallback
    }

    fun setActionCallback(actionCallback: () -> Unit) {
        this.actionCallback = actionCallback
    }

    fun setShowBatteryCallback(callback: (Boolean) -> Unit) {
        this.showBatteryCallback = callback
    }

    fun setCustomSetCallback(callback: () -> Unit) {
        this.customSetCallback = callback
    }

    /**
     * Each call builds a new window sized to the label's current width and shows it as a drop-down
     * under that label.
     */
    private fun showLocationPopup() {
        val items = resources.getStringArray(R.array.AnimLocationOptions)
        locationWindow = PopListWindow(requireContext())
            .setSize(binding.mBatteryLocationTv.width)
            .setItems(requireContext(), items)
            .setAction { string ->
                binding.mBatteryLocationTv.text = string
                // Picks are matched by comparing the chosen text to the option strings. The label
                // text changes regardless, but a text matching none of the three leaves
                // batteryLocation and the callback untouched.
                if (string == getString(R.string.animation_battery_location_option1)) {
                    mConfigs?.batteryLocation = 1
                    locationCallback?.invoke(1)
                } else if (string == getString(R.string.animation_battery_location_option2)) {
                    mConfigs?.batteryLocation = 2
                    locationCallback?.invoke(2)
                } else if (string == getString(R.string.animation_battery_location_option3)) {
                    mConfigs?.batteryLocation = 3
                    locationCallback?.invoke(3)
                }
            }
            .apply {
                // Dismissing the list in any way restores the open arrow that
                // onLocationOptionClicked swapped out.
                setOnDismissListener {
                    resetLocationArrow()
                }
            }
        locationWindow?.showDropDown(binding.mBatteryLocationTv)
    }

    private fun showPlayOptionPopup() {
        // With forcedEnd the list offers only option8, which matches none of the branches below,
        // so picking it changes just the label.
        val items = if (mAnimInfo.forcedEnd) {
            arrayOf(getString(R.string.animation_play_option8))
        } else {
            resources.getStringArray(R.array.AnimPlayOptions)
        }
        playOptionWindow = PopListWindow(requireContext())
            .setSize(binding.mAnimPlayOptionTv.width)
            .setItems(requireContext(), items)
            .setAction { string ->
                binding.mAnimPlayOptionTv.text = string
                // The display strings map back to milliseconds, e.g. option4 stores 30000L.
                // Option7 stores -1L, which getDurationText shows as option7 again through its
                // else branch.
                if (string == getString(R.string.animation_play_option1)) {
                    mConfigs?.duration = 5000L
                } else if (string == getString(R.string.animation_play_option2)) {
                    mConfigs?.duration = 10000L
                } else if (string == getString(R.string.animation_play_option3)) {
                    mConfigs?.duration = 15000L
                } else if (string == getString(R.string.animation_play_option4)) {
                    mConfigs?.duration = 30000L
                } else if (string == getString(R.string.animation_play_option5)) {
                    mConfigs?.duration = 60000L
                } else if (string == getString(R.string.animation_play_option6)) {
                    mConfigs?.duration = 180000L
                } else if (string == getString(R.string.animation_play_option7)) {
                    mConfigs?.duration = -1L
                }
            }
            .apply {
                setOnDismissListener {
                    resetPlayOptionArrow()
                }
            }
        playOptionWindow?.showDropDown(binding.mAnimPlayOptionTv)
    }

    private fun showTabOptionPopup() {
        val items = resources.getStringArray(R.array.AnimTapOptions)
        tabOptionWindow = PopListWindow(requireContext())
            .setSize(binding.mAnimTabOptionTv.width)
            .setItems(requireContext(), items)
            .setAction { string ->
                binding.mAnimTabOptionTv.text = string
                // Option1 stores finishType 0 and option2 stores 1, the reverse of the mapping in
                // getFinishTypeText.
                if (string == getString(R.string.animation_tap_option1)) {
                    mConfigs?.finishType = 0
                } else if (string == getString(R.string.animation_tap_option2)) {
                    mConfigs?.finishType = 1
                }
            }
            .apply {
                setOnDismissListener {
                    resetTabOptionArrow()
                }
            }
        tabOptionWindow?.showDropDown(binding.mAnimTabOptionTv)
    }

    private fun setArrowIcon(@DrawableRes resId: Int, view: TextView) {
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // intrinsic width and height first. Passing null for the other three sides removes any
        // left, top or bottom drawable on the view.
        val drawable = ResourcesCompat.getDrawable(resources, resId, null)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        view.setCompoundDrawables(null, null, drawable, null)
    }
}
