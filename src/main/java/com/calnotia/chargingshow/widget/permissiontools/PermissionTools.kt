/*
 * A panel of three permission switches: overlay window, wallpaper service, and battery
 * optimization whitelist, the last only on API 23 and up. Turning a switch on starts that
 * permission's request flow. Turning it off posts a refresh that re-reads the real permission and
 * resets the switch, so the switch always falls back to the actual state. As a LifecycleObserver,
 * the panel syncs all switches on resume and starts a blinking error icon for each missing
 * permission, then stops those animations on stop. The helpers live in the companion and take the
 * view explicitly.
 */
package com.calnotia.chargingshow.widget.permissiontools

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.bingoogolapple.transformerstip.SimpleTextTip
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.LayoutPermissionToolsBinding
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton

import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.utils.PermissionUtils

import viewbinding.BindingProperty

class PermissionTools @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),LifecycleObserver {

    private val binding: LayoutPermissionToolsBinding by BindingProperty(
        LayoutPermissionToolsBinding::class.java,
        LayoutInflater.from(getContext())
    )

    /**
     * The whitelist row is revealed before the listeners are attached, so the row and its API-23
     * listener guard match.
     */
    init {
        showWhiteListSection()
        setupListeners()
    }

    fun showWhiteListSection() {
        // Battery optimization exemption only exists from API 23, so the row stays in its
        // layout-default visibility on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.linearLayout.visible()
        }
    }

    fun setupListeners() = with(binding) {
        firstSwitch.setOnCheckedChangeListener { button, on ->
            when {
                // This listener only ever passes true to onFloatSwitchChanged. Turning the switch
                // off goes straight to a posted refresh.
                on -> onFloatSwitchChanged(this@PermissionTools, this, button, true)
                else -> button.post { refreshFloatSwitch(this@PermissionTools, button, this) }
            }
        }
        secondSwitch.setOnCheckedChangeListener { button, on ->
            when {
                on -> onWallpaperSwitchChanged(this@PermissionTools, this, button, true)
                else -> button.post { refreshWallpaperSwitch(this@PermissionTools, button, this) }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same API-23 guard as showWhiteListSection, so the third switch has no listener on
            // older devices.
            binding.thirdSwitch.setOnCheckedChangeListener { button, on ->
                onWhiteListSwitchChanged(button, on)
            }
        }

        arrowImage.setOnClickListener { onFloatHelpClick(this@PermissionTools, it) }
        thirdIcon.setOnClickListener { onWallpaperHelpClick(this@PermissionTools, it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeStatus() = with(binding) {
        // Permissions are read at resume time. The values captured here are applied 300 ms later,
        // even if the permission changed in between.
        val hasFloatPermission = PermissionUtils.isFloatWindow(context)
        val hasWallpaperPermission = PermissionUtils.isWallpaperService(context)
        firstSwitch.postDelayed({
            applyFloatPermissionState(
                binding = this,
                granted = hasFloatPermission,
                tools = this@PermissionTools,
            )
        }, 300L)
        secondSwitch.postDelayed({
            applyWallpaperPermissionState(
                binding = this,
                granted = hasWallpaperPermission,
                tools = this@PermissionTools,
            )
        }, 300L)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Unlike the first two switches, the whitelist state is read when this delayed step
            // runs, 1000 ms after resume, not at resume.
            binding.thirdSwitch.postDelayed({
                refreshWhiteListSwitch(this@PermissionTools)
            }, 1000L)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopStatus() {
        // The listener is removed before clearing, so ending the animation here cannot reach a
        // blink listener and schedule another blink 2 s later.
        binding.iconImage.animation?.setAnimationListener(null)
        binding.iconImage.clearAnimation()
        binding.secondThirdIcon.animation?.setAnimationListener(null)
        binding.secondThirdIcon.clearAnimation()
    }

    fun showFloatHelpTip() {
        // The tooltip is anchored to the arrow icon and closes on a touch outside it.
        SimpleTextTip(binding.arrowImage)
            .setTextContent(context.getString(R.string.tips_toast_permission))
            .setTextSizeSp(18)
            .setBgColorRes(R.color.black)
            .setTextGravity(Gravity.CENTER)
            .setTextPaddingDp(14)
            .setRadiusDp(10)
            .setTextColorRes(R.color.white)
            .setDismissOnTouchOutside(true)
            .show()
    }

    fun showWallpaperHelpTip() {
        // The tooltip is anchored to the wallpaper row's icon and closes on a touch outside it.
        SimpleTextTip(binding.thirdIcon)
            .setTextContent(context.getString(R.string.tips_toast_notification_permission))
            .setBgColorRes(R.color.black)
            .setTextSizeSp(18)
            .setTextGravity(Gravity.CENTER)
            .setTextPaddingDp(14)
            .setRadiusDp(10)
            .setTextColorRes(R.color.white)
            .setDismissOnTouchOutside(true)
            .show()
    }

    companion object {
        private fun applyFloatPermissionState(
            binding: LayoutPermissionToolsBinding,
            granted: Boolean,
            tools: PermissionTools
        ) {
            // The switch mirrors the permission. A missing permission also shows the error icon
            // and starts a blink that repeats through FloatErrorBlinkListener, and a granted one
            // hides the icon and stops the blink.
            binding.firstSwitch.setCheckedNoPost(granted)
            when {
                granted -> {
                    binding.iconImage.gone()
                    binding.iconImage.clearAnimation()
                }
                else -> {
                    binding.iconImage.visible()
                    AnimationUtils.loadAnimation(tools.context, R.anim.blink_animation)
                        .also {
                            binding.iconImage.startAnimation(it)
                            it.setAnimationListener(FloatErrorBlinkListener(binding))
                        }
                }
            }
        }

        private fun applyWallpaperPermissionState(
            binding: LayoutPermissionToolsBinding,
            granted: Boolean,
            tools: PermissionTools
        ) {
            // Same as the float case, but for the wallpaper switch and secondThirdIcon, with
            // WallpaperErrorBlinkListener looping the blink.
            binding.secondSwitch.setCheckedNoPost(granted)
            when {
                granted -> {
                    binding.secondThirdIcon.gone()
                    binding.secondThirdIcon.clearAnimation()
                }
                else -> {
                    binding.secondThirdIcon.visible()
                    AnimationUtils.loadAnimation(tools.context, R.anim.blink_animation)
                        .also {
                            binding.secondThirdIcon.startAnimation(it)
                            it.setAnimationListener(WallpaperErrorBlinkListener(binding))
                        }
                }
            }
        }

        private fun refreshWhiteListSwitch(tools: PermissionTools) {
            tools.binding.thirdSwitch.isChecked = PermissionUtils.isIgnoredBattery()
        }

        private fun onFloatSwitchChanged(
            tools: PermissionTools,
            binding: LayoutPermissionToolsBinding,
            button: SwitchButton,
            on: Boolean
        ) {
            when {
                // A request starts only when the permission is missing. If it is already held,
                // nothing happens and the switch simply stays on. The grant and deny callbacks
                // later post the final switch state.
                on && !PermissionUtils.isFloatWindow(tools.context) -> {
                    PermissionUtils.setFloatWindow(
                        context = tools.context,
                        grantedListener = FloatGrantCallback(button, binding),
                        deniedListener = FloatDenyCallback(button, binding),
                    )
                }
                !on -> button.post { refreshFloatSwitch(tools, button, binding) }
            }
        }

        private fun refreshFloatSwitch(
            tools: PermissionTools,
            button: SwitchButton,
            binding: LayoutPermissionToolsBinding
        ) {
            // Example: the user turns the switch off while permission is held, so granted is true,
            // the switch goes back on and the icon hides. If permission is missing, the switch
            // stays off and the icon shows without blinking.
            val granted = PermissionUtils.isFloatWindow(tools.context)
            button.setCheckedNoPost(granted)
            when {
                granted -> binding.iconImage.gone()
                else -> binding.iconImage.visible()
            }
        }

        private fun onWallpaperSwitchChanged(
            tools: PermissionTools,
            binding: LayoutPermissionToolsBinding,
            button: SwitchButton,
            on: Boolean
        ) {
            when {
                // Opens the wallpaper preview with the bundled default image. The switch stays on
                // until the next resume re-reads isWallpaperService.
                on && !PermissionUtils.isWallpaperService(tools.context) -> {
                    WallpaperExampleActivity.start(
                        tools.context,
                        "file:///android_asset/image_default_wallpaper.jpg",
                        true,
                    )
                }
                !on -> button.post { refreshWallpaperSwitch(tools, button, binding) }
            }
        }

        private fun refreshWallpaperSwitch(
            tools: PermissionTools,
            button: SwitchButton,
            binding: LayoutPermissionToolsBinding
        ) {
            // Same re-check as refreshFloatSwitch: an off switch snaps back on whenever the
            // wallpaper service permission is actually held.
            val granted = PermissionUtils.isWallpaperService(tools.context)
            button.setCheckedNoPost(granted)
            when {
                granted -> binding.secondThirdIcon.gone()
                else -> binding.secondThirdIcon.visible()
            }
        }

        private fun onWhiteListSwitchChanged(button: SwitchButton, on: Boolean) {
            // Cases: on and whitelisted, post the switch on. On and not whitelisted, request the
            // exemption, and the switch is corrected by the resume refresh 1000 ms later. Off and
            // whitelisted, force it back on. Off and not whitelisted, keep it off.
            when {
                on -> when {
                    PermissionUtils.isIgnoredBattery() -> button.post {
                        switchOnWhenEnabled(button)
                    }
                    else -> {
                        PermissionUtils.ignoreBatteryOptimization()
                    }
                }
                PermissionUtils.isIgnoredBattery() -> button.post {
                    switchOnWhenWhiteListed(button)
                }
                else -> button.post { switchOffWhenNotWhiteListed(button) }
            }
        }

        private fun switchOnWhenEnabled(button: SwitchButton) {
            button.setCheckedNoPost(true)
        }

        private fun switchOnWhenWhiteListed(button: SwitchButton) {
            button.setCheckedNoPost(true)
        }

        private fun switchOffWhenNotWhiteListed(button: SwitchButton) {
            button.setCheckedNoPost(false)
        }

        private fun onFloatHelpClick(tools: PermissionTools, view: View) {
            tools.showFloatHelpTip()
        }

        private fun onWallpaperHelpClick(tools: PermissionTools, view: View) {
            tools.showWallpaperHelpTip()
        }
    }
}
