/*
 * A bar of three icons shown over an animation preview, with an ad slot filled when ads are
 * allowed. The first icon fades the bar out, the icon image finishes the host activity, and the
 * second icon starts a gated flow. That flow goes through checkUnlockAndApply, optionally through
 * the unlock dialog, then into handleUnlockResult. handleUnlockResult opens either the settings
 * dialog or the permission dialog, depending on float-window permission. bindAnimation must run
 * first, because every step returns silently while animInfo is null. The settings dialog writes
 * user changes into the shared animConfig and forwards each one to the callback registered by the
 * host.
 */
package com.calnotia.chargingshow.widget.bottomBar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import applier.AnimationApplier
import com.gl.baselibrary.ext.toast
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.IncludeAnimationBottomBarBinding
import com.calnotia.chargingshow.ext.getActivity
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.isVisible
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.showSingle
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.calnotia.chargingshow.ui.animation.dialog.AnimationSettingDialog
import com.calnotia.chargingshow.ui.animation.dialog.AnimationUnlockDialogFragment
import com.calnotia.chargingshow.ui.animation.dialog.PermissionNewDialog
import com.calnotia.chargingshow.ui.animation.viewmodel.BottomSettingViewModel
import com.calnotia.chargingshow.utils.PermissionUtils
import viewbinding.BindingProperty

class BottomSettingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleObserver {

    /**
     * Selects behaviour in several places: 1 swaps the setup icon, 3 skips unlocking and applying
     * after the permission dialog, and the value is also passed to the settings dialog.
     */
    internal var mode = 0

    //动画信息
    internal var animInfo: AnimationInfoBean? = null
    private var animConfig: AnimationConfigBean? = null
    private var permissionDialog: PermissionNewDialog? = null

    //回调接口
    private var animSoundSwitchCallback: ((isOpen: Boolean) -> Unit)? = null
    private var showBatterySwitchCallback: ((isOpen: Boolean) -> Unit)? = null
    private var batteryLocationCallback: ((location: Int) -> Unit)? = null
    private var unlockSuccessCallback: (() -> Unit)? = null
    private var hideBarCallback: (() -> Unit)? = null


    /**
     * The inflated layout is created lazily by the delegate and used by every method here,
     * including the init block.
     */
    private val binding by BindingProperty(IncludeAnimationBottomBarBinding::class.java, LayoutInflater.from(context))

    /**
     * Runs during construction, so the banner is only added when the context already resolves to
     * an activity at inflation time.
     */
    init {
        setupBannerAd()
        setupClickListeners()
    }

    fun setupClickListeners() {
        binding.iconImage.setOnClickListener {
            context.getActivity()?.finish()
        }
        val setUpIv = binding.secondIcon
        setUpIv.setOnClickListener {
            // 防止重复点击：1 秒内只响应一次
            val currentTimeMillis = System.currentTimeMillis()
            // If the view implements Checkable, every tap passes and the one-second gate is
            // bypassed.
            if (currentTimeMillis - setUpIv.lastClickTime > 1000L || setUpIv is Checkable) {
                setUpIv.lastClickTime = currentTimeMillis
                checkUnlockAndApply()
            }
        }

        // The host callback runs before the fade starts; nothing in this class fades the bar back
        // in, so callers must use fadeBar(false).
        binding.firstIcon.setOnClickListener {
            hideBarCallback?.invoke()
            fadeBar(true)

        }
    }

    fun setupBannerAd() {
        if (UserDataManager.canShowAd) {
            context.getActivity()?.let { activity ->
                binding.frameContainer.addView(
                    BannerView(
                        context, activity.lifecycle, "settingBottom", bannerSize = 1001
                    ).apply {
                        this.setAllFailCallback {
                            // Runs once every banner source has failed; the banner container is
                            // cleared and hidden only if a native ad actually fills lastLayout,
                            // otherwise the empty container stays visible.
                            if (AdSdkHelper.fillOneNative(binding.lastLayout, true)) {
                                binding.lastLayout.visible()
                                binding.frameContainer.removeAllViews()
                                binding.frameContainer.gone()
                            }
                        }
                    })
            }
        }
    }


    /**
     * Fires only for a lifecycle this observer has been added to; it drops the bound data but
     * keeps the registered callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        if (animInfo != null) {
            animInfo = null
        }
        if (animConfig != null) {
            animConfig = null
        }
    }


    fun isRootVisible(): Boolean = binding.root.isVisible()

    fun showBottomButtons() {
        binding.bottomContainer.visibility = View.VISIBLE
    }

    fun bindAnimation(animInfo: AnimationInfoBean, mode: Int, config: AnimationConfigBean) {
        this.animInfo = animInfo
        this.mode = mode
        this.animConfig = config
        updateSetUpIcon()

    }

    /**
     * There is no else branch, so once mode 1 has set this drawable, rebinding with another mode
     * leaves it in place.
     */
    fun updateSetUpIcon() {
        if (mode == 1) {
            binding.secondIcon.setImageResource(R.drawable.ic_pre_setting2_24px)
        }
    }

    fun setAnimSoundSwitchCallback(callback: (isOpen: Boolean) -> Unit) {
        this.animSoundSwitchCallback = callback
    }

    fun setShowBatterySwitchCallback(callback: (isOpen: Boolean) -> Unit) {
        this.showBatterySwitchCallback = callback
    }

    fun setBatteryLocationCallback(callback: (location: Int) -> Unit) {
        this.batteryLocationCallback = callback
    }

    fun setUnlockSuccessCallback(callback: () -> Unit) {
        this.unlockSuccessCallback = callback
    }

    fun setHideBarCallback(callback: () -> Unit) {
        this.hideBarCallback = callback
    }


    /**
     * 设置底部栏可见性
     */
    fun setVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps each icon's layout space, so the bar does not reflow
        // when toggled.
        binding.apply {
            //设置为可见的时候 预览icon 和设置icon 是可见的 否则是不可见的
            secondIcon.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
            firstIcon.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
            iconImage.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }


    /**
     * 显示动画设置弹窗
     */
    fun showAnimationSettings() {
        // Any missing piece (no bound animation, no activity) means no dialog and no feedback.
        val currentAnimInfo = animInfo ?: return
        val activity = context.getActivity() ?: return
        val fragmentManager = activity.supportFragmentManager ?: return

        // animConfig may still be null here, and then the setting callbacks below only forward
        // values to the host.
        AnimationSettingDialog.newInstanceWithInfo(currentAnimInfo, mode, animConfig).apply {
            setSoundCallback { isOpen ->
                animConfig?.apply { sound = isOpen }
                animSoundSwitchCallback?.invoke(isOpen)
            }
            setShowBatteryCallback { isOpen ->
                animConfig?.apply { showBattery = isOpen }
                showBatterySwitchCallback?.invoke(isOpen)
            }
            setLocationCallback { location ->
                animConfig?.apply { batteryLocation = location }
                batteryLocationCallback?.invoke(location)
            }
            // Unlocks through the activity-scoped view model, so it shares state with other users
            // of BottomSettingViewModel in the same activity.
            setCustomSetCallback {
                context?.getActivity()?.let { activity ->
                    val viewModel = ViewModelProvider(activity).get(BottomSettingViewModel::class.java)
                    viewModel.unlockAnimation(currentAnimInfo, 1)
                }
            }
        }.let { dialog ->
            dialog.showSingle(fragmentManager, "AnimationSetting")
        }
    }

    /**
     * 处理解锁结果
     */
    fun handleUnlockResult(needToast: Boolean, isAuto: Boolean = false) {
        // With overlay permission the settings dialog opens directly; without it a longer toast is
        // shown (when auto) and the permission dialog follows. needToast only chooses whether the
        // free-animation analytics event is logged, and its boolean records whether permission was
        // present.
        if (PermissionUtils.isFloatWindow(context)) {
            if (isAuto) {
                toast(context.getString(R.string.animation_unlock_success))
            } else {
                FirebaseAnalyticsManager.analyticsAnimationUnlockAction(4)
            }
            if (needToast) {
                FirebaseAnalyticsManager.analyticsFreeAnimationAction(true)
            }
            showAnimationSettings()
        } else {
            if (isAuto) {
                toast(context.getString(R.string.animation_unlock_success_with_permission), 1)
            } else {
                FirebaseAnalyticsManager.analyticsAnimationUnlockAction(5)
            }
            if (needToast) {
                FirebaseAnalyticsManager.analyticsFreeAnimationAction(false)
            }
            showPermissionDialogs()
        }
    }

    /**
     * 显示权限弹窗
     */
    private fun showPermissionDialogs() {
        val activity = context.getActivity() ?: return
        val fragmentManager = activity.supportFragmentManager ?: return

        // Dismissing and clearing any earlier instance first keeps at most one permission dialog
        // referenced by this bar.
        permissionDialog?.dismiss()
        permissionDialog = null

        // The callback runs on dismissal whether or not permission was granted, and it clears the
        // reference before acting.
        permissionDialog = PermissionNewDialog.newInstance().setDismissCallback {
            permissionDialog?.dismiss()
            permissionDialog = null
            val currentAnimInfo = animInfo ?: return@setDismissCallback
            if (mode != 3) {
                // Example: a non-VIP user, price 0, lock true, animType 0, mode 1 gives an unlock
                // first and then the apply; with price 50 the unlock is skipped but the apply
                // still happens.
                if ((UserDataManager.userVip || currentAnimInfo.price == 0) && currentAnimInfo.lock && currentAnimInfo.animType == 0) {
                    context.getActivity()?.let { activity ->
                        val viewModel = ViewModelProvider(activity).get(BottomSettingViewModel::class.java)
                        viewModel.unlockAnimation(currentAnimInfo, 1)
                    }
                }
                // Applied in every mode except 3, even when the animation stays locked.
                AnimationApplier.applyAnimation(context, currentAnimInfo)
            }
        }

        permissionDialog?.let { it.showSingle(fragmentManager, "permission") }
    }

    /**
     * 检查解锁状态并应用动画
     */
    fun checkUnlockAndApply() {
        // Example: preview flag true, non-VIP user, vipExclusive false, price 50, lock true leads
        // to the unlock dialog; the same animation with price 0 reaches handleUnlockResult(true)
        // instead.
        val currentAnimInfo = animInfo ?: return
        // Until the server has sent its preview flag, a tap on the setup icon does nothing.
        val currentVipState = UserDataManager.previewEnabled ?: return

        // When the preview flag is off (locks were checked before the preview), every animation skips the unlock dialog and goes straight
        // to result handling.
        if (currentVipState) {
            if (UserDataManager.userVip) {
                val needToast = currentAnimInfo.price == 0
                handleUnlockResult(needToast)
            } else if (currentAnimInfo.vipExclusive) {
                if (!UserDataManager.userVip) {
                    showUnlockDialog()
                } else {
                    val needToast = currentAnimInfo.price == 0
                    handleUnlockResult(needToast)
                }
            } else if (currentAnimInfo.price != 0 && currentAnimInfo.lock) {
                showUnlockDialog()
            } else {
                val needToast = currentAnimInfo.price == 0
                handleUnlockResult(needToast)
            }
        } else {
            val needToast = currentAnimInfo.price == 0
            handleUnlockResult(needToast)
        }
    }


    /**
     * 显示解锁弹窗
     */
    private fun showUnlockDialog() {
        val currentAnimInfo = animInfo ?: return
        val activity = context.getActivity() ?: return
        val fragmentManager = activity.supportFragmentManager ?: return

        val unlockDialog = AnimationUnlockDialogFragment.Factory.createAnimationFragment(currentAnimInfo).apply {
            // Runs whenever the dialog reports dismissal; it notifies the host and then continues
            // with needToast false, so free-animation analytics are not logged on this path.
            setDismissCallback {
                unlockSuccessCallback?.invoke()
                handleUnlockResult(false)
            }
        }

        unlockDialog.showSingle(fragmentManager, "unlock")
    }

    /**
     * Hiding fades alpha to 0 over 500 ms and sets the root GONE only when the fade ends. Showing
     * makes the root visible right away, and replacing the listener with null stops a pending hide
     * listener from setting the view GONE afterwards.
     */
    fun fadeBar(hidden: Boolean) {
        if (hidden) {
            binding.root.animate().alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.root.gone()
                }
            })
        } else {
            binding.root.animate().alpha(1f).setDuration(500).setListener(null)
            binding.root.visible()
        }
    }

}
