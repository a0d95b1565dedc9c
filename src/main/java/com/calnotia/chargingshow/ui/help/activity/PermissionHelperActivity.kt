/*
 * Presents a checklist of permission groups: the battery optimization whitelist, a notification
 * group met by either the live wallpaper service or a widget, and the floating window. Each group
 * has a header row, a collapsible detail section, a title style that marks it done, and a share of
 * a combined progress bar. onResume reads each permission again through PermissionUtils, restyles
 * the titles, computes a 0–100 score and then opens or closes each section through its height
 * animator. A section's View.isSelected flag means "expanded or expanding"; setPermissionWidget
 * and the three animators both read and write it, and expanding one section collapses the other
 * selected ones. A separate button clears the live charging wallpaper, waits for
 * WallpaperAnimService to leave the running-service list, and relaunches wallpaper setup through
 * an activity-result launcher whose callback notifies other processes and shows a success dialog.
 */
package com.calnotia.chargingshow.ui.help.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.transformerstip.SimpleTextTip
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.LanguageUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseActivity
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.config.Configs
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.ActivityPermissionHelperBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.isVisible
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.openUrl
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.calnotia.chargingshow.service.WallpaperAnimService
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale
import com.calnotia.chargingshow.ui.permissionsettings.dialog.SelfStartTipDialog
import com.calnotia.chargingshow.ui.setting.dialog.SuccessDialog
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity
import com.calnotia.chargingshow.utils.PermissionUtils
import com.calnotia.chargingshow.utils.WallpaperUtils
import com.calnotia.chargingshow.utils.WallpaperUtils.launcherWallpaper
import kotlinx.coroutines.delay

class PermissionHelperActivity : BaseActivity() {

    /**
     * Bound view hierarchy from the ActivityViewBinding delegate; every view lookup in this class
     * goes through it.
     */
    private val binding by ActivityViewBinding(ActivityPermissionHelperBinding::class.java, this)

    /**
     * Holds the current height animation for the notification section. Each toggle pauses it and
     * builds a new animator that starts from its last animatedValue, so reversing midway continues
     * from the current height instead of jumping. The battery and float fields below follow the
     * same pattern for their own sections.
     */
    private var serviceAnimator: ValueAnimator? = null
    private var batteryOptimizationAnimator: ValueAnimator? = null
    private var floatAnimator: ValueAnimator? = null

    override fun initStatusBar() {
        applyImmersiveBar()
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    /**
     * Registered as a property initializer so that it exists before the activity starts, which the
     * Activity Result API requires. resetChargingWallpaper launches it through launcherWallpaper.
     * The returned result goes to WallpaperUtils.handlerSetupWallpaperFinish together with the
     * service class and the lambda below.
     */
    private val setUpWallpaperService =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            WallpaperUtils.handlerSetupWallpaperFinish(
                this@PermissionHelperActivity,
                WallpaperAnimService::class.java,
                result,
                {
                    // launchWhenResumed holds the cross-process notice and the success dialog
                    // until this activity is resumed again after the wallpaper screen returns.
                    lifecycleScope.launchWhenResumed {
                        notifyUpdateChargingWallpaper()
                        showSuccessDialog()
                    }
                }
            )
        }

    private fun initListener() {
        binding.let { bind ->
            bind.headerBinding.mCloseIv.setOnClickListener {
                finish()
            }

            bind.textViewThird.setOnClickListener {
                SelfStartTipDialog(this@PermissionHelperActivity).show()
            }

            bind.headerBinding.mProblemHelp.setOnClickListener {
                openUrl(Configs.CONTACT_ME_URL)
            }

            // Header rows map to detail sections by an offset. constraintLayoutFirst toggles the
            // battery section linearLayoutSecond, constraintLayoutSecond toggles the float section
            // linearLayoutThird, and constraintLayoutThird toggles the notification section
            // linearLayoutFourth. The arrow is chosen before the toggle, from the section's
            // current visibility.
            bind.constraintLayoutSecond.setOnClickListener {
                permissionWidgetStatus(bind.linearLayoutThird, bind.imageViewSecond)
                floatAnimation(bind.linearLayoutThird)
            }

            bind.constraintLayoutFirst.setOnClickListener {
                permissionWidgetStatus(bind.linearLayoutSecond, bind.imageViewFirst)
                batteryOptimizationAnimator(bind.linearLayoutSecond)
            }

            bind.constraintLayoutThird.setOnClickListener {
                permissionWidgetStatus(bind.linearLayoutFourth, bind.imageViewThird)
                serviceAnimation(bind.linearLayoutFourth)
            }

            // Opens the wallpaper example screen with the bundled default wallpaper asset and a
            // true flag.
            bind.linearLayoutFifth.setOnClickListener {
                WallpaperExampleActivity.start(
                    this@PermissionHelperActivity,
                    "file:///android_asset/image_default_wallpaper.jpg",
                    true
                )
            }
            bind.linearLayoutSixth.setOnClickListener {
                // CLEAR_TOP brings an existing AppWidgetHelperActivity in the task to the front
                // and removes the activities above it, instead of stacking a second copy.
                Intent(this@PermissionHelperActivity, AppWidgetHelperActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }.run {
                    startActivity(this)
                }
            }

            bind.imageViewFifth.setOnClickListener {
                showSimpleTextTip()
            }
            // Debounce: a click less than 1000 ms after the time stored in lastClickTime is
            // dropped. For example, clicks at t=0 and t=600 ms run once, and a third click at
            // t=1200 ms runs again. A view that is Checkable skips this gate.
            bind.textViewSecond.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    if (now - bind.textViewSecond.lastClickTime > 1000 || bind.textViewSecond is Checkable) {
                        bind.textViewSecond.lastClickTime = now
                    } else {
                        return
                    }

                    // Acts only while the charging wallpaper service is the active wallpaper;
                    // otherwise a toast reports that it is not running. The loading animation
                    // stays visible for the whole clear-and-wait coroutine.
                    if (PermissionUtils.isChargingWallpaperService()) {
                        bind.lottieAnimationView.visible()
                        lifecycleScope.launchWhenResumed {
                            val result = runCatching {
                                PermissionUtils.clearWallpaper()

                                //由于上面的操作并不同步，所以最多等待8秒
                                var i = 0
                                // Polls every 100 ms for as long as WallpaperAnimService still
                                // appears among the running services.
                                while (isProcessRunning() && i < 80) {
                                    i++
                                    delay(100)
                                }
                            }

                            bind.lottieAnimationView.gone()
                            // runCatching fails only if clearWallpaper or the wait throws. Using
                            // up all 80 polls while the service is still listed still counts as
                            // success, so wallpaper setup is relaunched in that case too.
                            if (result.isSuccess) {
                                resetChargingWallpaper()
                            }
                        }
                    } else {
                        getString(R.string.setting_service_un_running).toast()
                    }
                }
            })
        }
    }

    private fun initView() {
        binding.let { bind ->
            bind.refreshLayout.setDragOverScroll()

            // A SpannableStringBuilder is used so that append below adds to the same object that
            // is passed to setText.
            val title = SpannableStringBuilder(
                getString(R.string.permission_to_set_wallpaper_title2)
            )
            val notificationText = SpannableString(
                getString(R.string.text_permission_notification2)
            )

            val white =
                ContextCompat.getColor(this@PermissionHelperActivity, R.color.white)
            // The span covers all of notificationText. Appending it to title keeps the span, so
            // only the second part gets the color.
            notificationText.setSpan(ForegroundColorSpan(white), 0, notificationText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            bind.customTextView.setText(title.append(notificationText))
            bind.customTextView.invalidate()
            bind.headerBinding.mProblemHelp.visible()

            // Turning the float switch on while the permission is missing calls
            // PermissionUtils.setFloatWindow, and the switch state is set from its two callbacks
            // (first true, then false). Each change is posted to the view's queue. Turning the
            // switch off cannot revoke anything here, so the switch returns to the real permission
            // state.
            bind.switchButtonSecond.setOnCheckedChangeListener { view, isChecked ->
                if (isChecked) {
                    if (!PermissionUtils.isFloatWindow(this@PermissionHelperActivity)) {
                        PermissionUtils.setFloatWindow(this@PermissionHelperActivity, {
                            view.post {
                                view.setCheckedNoPost(true)
                            }
                        }, {
                            view.post {
                                view.setCheckedNoPost(false)
                            }
                        })
                    }
                } else {
                    view.post {
                        view.setCheckedNoPost(
                            PermissionUtils.isFloatWindow(this@PermissionHelperActivity)
                        )
                    }
                }
            }

            // The battery whitelist check exists only from Android 6.0 (API 23). Below that, no
            // listener is attached, and onResume hides the section.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bind.switchButtonFirst.setOnCheckedChangeListener { view, isChecked ->
                    if (isChecked) {
                        if (PermissionUtils.isIgnoredBattery()) {
                            view.post {
                                view.setCheckedNoPost(true)
                            }
                        } else {
                            PermissionUtils.ignoreBatteryOptimization()
                        }
                    } else {
                        if (PermissionUtils.isIgnoredBattery()) {
                            view.post {
                                view.setCheckedNoPost(true)
                            }
                        } else {
                            view.post {
                                view.setCheckedNoPost(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to this screen, including after the system permission pages close, so
     * all permission state is recomputed here rather than in init.
     */
    override fun onResume() {
        super.onResume()
        val hasFloatWindow = PermissionUtils.isFloatWindow(this)
        val hasLiveWallpaper = PermissionUtils.isWallpaperService(this)
        val hasWidget = PermissionUtils.isAppwidgetAdd(this)
        // Score out of 100: battery 20, notification (live wallpaper or widget) 40, floating
        // window 40. Below Android 6.0 the battery 20 points are added without any check.
        var count = 0

        binding.let { bind ->
            bind.switchButtonSecond.postDelayed({
                bind.switchButtonSecond.setCheckedNoPost(hasFloatWindow)
            }, 300)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bind.switchButtonFirst.postDelayed({
                    bind.switchButtonFirst.isChecked = PermissionUtils.isIgnoredBattery()
                }, 1000)
            }

            /*电池白名单*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setPermissionWidget marks a granted section as selected, so the
                // batteryOptimizationAnimator call below collapses it. An ungranted section is
                // marked unselected, so the same call expands it.
                bind.constraintLayoutFirst.visible()
                val isIgnoredBattery = PermissionUtils.isIgnoredBattery()
                setPermissionWidget(
                    bind.linearLayoutSecond, bind.imageViewFirst,
                    status = isIgnoredBattery
                )
                setPermissionTitleIcon(3, status = isIgnoredBattery)
                if (isIgnoredBattery) {
                    FirebaseAnalyticsManager.analyticsPermissionAction(3)
                    count += 20
                }

                batteryOptimizationAnimator(bind.linearLayoutSecond)
            } else {
                bind.constraintLayoutFirst.gone()
                count += 20
            }

            // Shows the check mark beside the live wallpaper option and logs analytics action 2
            // when that service is set.
            when (hasLiveWallpaper) {
                true -> {
                    FirebaseAnalyticsManager.analyticsPermissionAction(2)
                    bind.imageViewNinth.visible()
                }

                false -> {
                    bind.imageViewNinth.gone()
                }
            }

            // The widget check mark follows the same rule; its analytics action number is 3.
            when (hasWidget) {
                true -> {
                    FirebaseAnalyticsManager.analyticsPermissionAction(3)
                    bind.imageViewTenth.visible()
                }

                false -> {
                    bind.imageViewTenth.gone()
                }
            }

            /*通知栏权限*/
            if (!hasLiveWallpaper && !hasWidget) {
                setPermissionWidget(bind.linearLayoutFourth, bind.imageViewThird, status = false)
                setPermissionTitleIcon(2, status = false)
            } else {
                setPermissionWidget(bind.linearLayoutFourth, bind.imageViewThird, status = true)
                setPermissionTitleIcon(2, status = true)
                count += 40
            }
            // When one of these animator calls expands its section, it also collapses any other
            // section that is currently selected. The call order here (battery, notification,
            // float) therefore affects which ungranted sections end up open.
            serviceAnimation(bind.linearLayoutFourth)

            /*悬浮窗权限*/
            setPermissionWidget(bind.linearLayoutThird, bind.imageViewSecond, status = hasFloatWindow)
            setPermissionTitleIcon(1, status = hasFloatWindow)
            when (hasFloatWindow) {
                true -> {
                    FirebaseAnalyticsManager.analyticsPermissionAction(1)
                    count += 40
                }

                false -> {}
            }
            floatAnimation(bind.linearLayoutThird)

            //进度条
            bind.progressBar.progress = count
            // Sends the final score to analytics under action 5.
            FirebaseAnalyticsManager.analyticsPermissionAction(5, count)
            // Worked cases: on Android 6.0+, float and notification granted but battery not gives
            // 40+40=80 and hint2. All three granted gives 100 and hint3. Float alone gives 40,
            // shown as hint1 followed by " 40%". Scores of 100 and 80 share the full progress
            // drawable and show imageViewFourth; all other scores hide it.
            when (bind.progressBar.progress) {
                100 -> {
                    bind.textViewFirst.text = getString(R.string.permission_battery_hint3)
                    bind.progressBar.progressDrawable = ContextCompat.getDrawable(
                        this@PermissionHelperActivity, R.drawable.bg_progress_bar
                    )
                    bind.imageViewFourth.visible()
                }
                80 -> {
                    bind.textViewFirst.text = getString(R.string.permission_battery_hint2)
                    bind.progressBar.progressDrawable = ContextCompat.getDrawable(
                        this@PermissionHelperActivity, R.drawable.bg_progress_bar
                    )
                    bind.imageViewFourth.visible()
                }
                else -> {
                    bind.textViewFirst.text =
                        getString(R.string.permission_battery_hint1) + " " + count + "%"
                    bind.progressBar.progressDrawable = ContextCompat.getDrawable(
                        this@PermissionHelperActivity, R.drawable.bg_progress_course_bar
                    )
                    bind.imageViewFourth.gone()
                }
            }
        }
    }

    /**
     * Sets a section's expanded flag from a permission result. Granted means selected, so the next
     * animator call collapses the section, and the arrow points down. Not granted means
     * unselected, with the up arrow. This method neither animates nor changes visibility.
     */
    fun setPermissionWidget(view: View, imageView: ImageView, status: Boolean) {
        when (status) {
            true -> {
                imageView.setImageResource(R.drawable.icon_back_down)
                view.isSelected = true
            }

            false -> {
                imageView.setImageResource(R.drawable.icon_back_up)
                view.isSelected = false
            }
        }
    }

    /**
     * Chooses the arrow from visibility rather than from isSelected. It is called just before a
     * toggle, so the arrow shows where the section is heading: visible (about to collapse) gets
     * the down arrow, and hidden (about to expand) gets the up arrow.
     */
    fun permissionWidgetStatus(view: View, imageView: ImageView) {
        when (view.isVisible()) {
            true -> {
                imageView.setImageResource(R.drawable.icon_back_down)
            }

            false -> {
                imageView.setImageResource(R.drawable.icon_back_up)
            }
        }
    }

    /**
     * 处理权限图标的样式
     */
    private fun setPermissionTitleIcon(type: Int, status: Boolean) {
        // Type 1 styles the float title (imageViewSixth, textViewFourth), type 2 the notification
        // title (imageViewSeventh, textViewFifth) and type 3 the battery title (imageViewEighth,
        // textViewSixth); any other value changes nothing. Granted gives the ok icon and grey
        // strike-through text. Not granted gives the numbered icon and white text. paint.flags is
        // assigned outright in both cases, which replaces the whole flag set.
        binding.let {
            when (status) {
                true -> when (type) {
                    1 -> {
                        it.imageViewSixth.setImageResource(R.drawable.icon_permission_ok)
                        it.textViewFourth.setTextColor(
                            ContextCompat.getColor(
                                this@PermissionHelperActivity,
                                R.color.color_878787
                            )
                        )
                        it.textViewFourth.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    2 -> {
                        it.imageViewSeventh.setImageResource(R.drawable.icon_permission_ok)
                        it.textViewFifth.setTextColor(
                            ContextCompat.getColor(
                                this@PermissionHelperActivity,
                                R.color.color_878787
                            )
                        )
                        it.textViewFifth.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    3 -> {
                        it.imageViewEighth.setImageResource(R.drawable.icon_permission_ok)
                        it.textViewSixth.setTextColor(
                            ContextCompat.getColor(
                                this@PermissionHelperActivity,
                                R.color.color_878787
                            )
                        )
                        it.textViewSixth.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    else -> {}
                }

                false -> when (type) {
                    1 -> {
                        it.imageViewSixth.setImageResource(R.drawable.icon_permission_one)
                        it.textViewFourth.setTextColor(
                            ContextCompat.getColor(
                                this@PermissionHelperActivity,
                                R.color.white
                            )
                        )
                        it.textViewFourth.paint.flags = 0
                    }
                    2 -> {
                        it.imageViewSeventh.setImageResource(R.drawable.icon_permission_two)
                        it.textViewFifth.setTextColor(
                            ContextCompat.getColor(
                                this@PermissionHelperActivity,
                                R.color.white
                            )
                        )
                        it.textViewFifth.paint.flags = 0
                    }
                    3 -> {
                        it.imageViewEighth.setImageResource(R.drawable.icon_permission_three)
                        it.textViewSixth.setTextColor(
                            ContextCompat.getColor(
                                this@PermissionHelperActivity,
                                R.color.white
                            )
                        )
                        it.textViewSixth.paint.flags = 0
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Both branches build the same tip anchored to imageViewFifth and closed by a touch outside
     * it. They differ only in arrow gravity: Gravity.BOTTOM for the listed locale tags, and a
     * numeric gravity value for every other language.
     */
    private fun showSimpleTextTip() {
        when (LanguageUtils.getSystemLanguage()) {
            "zh-HK", "zh-TW", "zh-CN", "ru-RU" -> {
                SimpleTextTip(binding.imageViewFifth)
                    .setTextContent(getString(R.string.permission_lock_screen_content_one2))
                    .setTextColorRes(R.color.white)
                    .setTextPaddingDp(18)
                    .setTextGravity(Gravity.CENTER)
                    .setTextSizeSp(14)
                    .setRadiusDp(10)
                    .setBgColorRes(R.color.color_676767)
                    .setArrowGravity(Gravity.BOTTOM)
                    .setDismissOnTouchOutside(true)
                    .show()
            }

            else -> {
                SimpleTextTip(binding.imageViewFifth)
                    .setTextContent(getString(R.string.permission_lock_screen_content_one2))
                    .setTextColorRes(R.color.white)
                    .setTextPaddingDp(18)
                    .setTextGravity(Gravity.CENTER)
                    .setTextSizeSp(14)
                    .setRadiusDp(10)
                    .setBgColorRes(R.color.color_676767)
                    .setArrowGravity(144)
                    .setDismissOnTouchOutside(true)
                    .show()
            }
        }
    }

    /* - ---------------------------------------------------------------------------------------- */
    /* - 动画代码 -----------------------------------------------------------------------------------*/
    /* - ---------------------------------------------------------------------------------------- */
    //通知栏任务带下拉箭头的动画
    private fun serviceAnimation(view: View) {
        // The old animator is paused, not cancelled, so its end listeners do not run. Its
        // animatedValue is read below as the starting height of the new animator.
        serviceAnimator?.pause()
        // Measures with an unbounded height and a zero width spec to get the section's full
        // content height as measuredHeight. This is the target when expanding and the start when
        // nothing is in flight while collapsing.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(0, heightSpec)
        // isSelected true means expanded or expanding, so this branch collapses the section.
        if (view.isSelected) {
            // Starts from the interrupted animator's current value if there is one, otherwise from
            // the full height. For example, an expansion toward 300 px that is interrupted at 120
            // px collapses from 120 to 0 over 500 ms.
            serviceAnimator =
                ValueAnimator.ofInt(
                    serviceAnimator?.animatedValue as? Int ?: view.measuredHeight, 0
                )
            serviceAnimator?.run {
                duration = 500
                this.resetDurationScale(contentResolver)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // The flag is cleared as soon as the collapse starts, so a tap during the
                        // collapse is treated as an expand.
                        view.isSelected = false
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // When the collapse ends, the section is hidden and its layout height is
                        // set from heightSpec.
                        view.gone()
                        view.layoutParams.height = heightSpec
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                // Each frame writes the animated height into layoutParams and requests layout,
                // which produces the visible slide.
                addUpdateListener {
                    view.layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
                start()
            }
        } else {
            serviceAnimator =
                ValueAnimator.ofInt(
                    serviceAnimator?.animatedValue as? Int ?: 0, view.measuredHeight
                )
            serviceAnimator?.run {
                duration = 500
                this.resetDurationScale(contentResolver)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // The expansion sets height 0 before the view becomes visible, so it does
                        // not appear at full height before the first frame.
                        view.layoutParams.height = 0
                        view.isSelected = true
                        view.visible()
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                addUpdateListener {
                    view.layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
                start()
            }

            // Accordion rule: expanding the notification section also collapses the float and
            // battery sections if they are selected. Their arrows are set after their animators
            // start, while they are still visible, so they get the down arrow.
            if (binding.linearLayoutThird.isSelected) {
                floatAnimation(binding.linearLayoutThird)
                permissionWidgetStatus(binding.linearLayoutThird, binding.imageViewSecond)
            }
            if (binding.linearLayoutSecond.isSelected) {
                batteryOptimizationAnimator(binding.linearLayoutSecond)
                permissionWidgetStatus(binding.linearLayoutSecond, binding.imageViewFirst)
            }
        }
    }

    //杀死后台进程任务
    private fun batteryOptimizationAnimator(view: View) {
        // Same pause, measure and toggle sequence as serviceAnimation, applied to the battery
        // section with its own animator field.
        batteryOptimizationAnimator?.pause()
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(0, heightSpec)
        // Selected means expanded, so this branch collapses from the in-flight height or from the
        // full measured height down to 0.
        if (view.isSelected) {
            batteryOptimizationAnimator =
                ValueAnimator.ofInt(
                    batteryOptimizationAnimator?.animatedValue as? Int ?: view.measuredHeight, 0
                )
            batteryOptimizationAnimator?.run {
                duration = 500
                this.resetDurationScale(contentResolver)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        view.isSelected = false
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        view.gone()
                        view.layoutParams.height = heightSpec
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                addUpdateListener {
                    view.layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
                start()
            }
        } else {
            // Expands from the interrupted height, or from 0, up to the measured content height.
            batteryOptimizationAnimator =
                ValueAnimator.ofInt(
                    batteryOptimizationAnimator?.animatedValue as? Int ?: 0, view.measuredHeight
                )
            batteryOptimizationAnimator?.run {
                duration = 500
                this.resetDurationScale(contentResolver)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        view.layoutParams.height = 0
                        view.isSelected = true
                        view.visible()
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                addUpdateListener {
                    view.layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
                start()
            }

            // Expanding the battery section collapses the float and notification sections if they
            // are selected, and then updates their arrows.
            if (binding.linearLayoutThird.isSelected) {
                floatAnimation(binding.linearLayoutThird)
                permissionWidgetStatus(binding.linearLayoutThird, binding.imageViewSecond)
            }
            if (binding.linearLayoutFourth.isSelected) {
                serviceAnimation(binding.linearLayoutFourth)
                permissionWidgetStatus(binding.linearLayoutFourth, binding.imageViewThird)
            }
        }
    }

    /**
     * Same toggle logic for the floating-window section, using floatAnimator so that its
     * interruptions stay separate from the other two sections.
     */
    private fun floatAnimation(view: View) {
        floatAnimator?.pause()
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(0, heightSpec)
        if (view.isSelected) {
            floatAnimator =
                ValueAnimator.ofInt(
                    floatAnimator?.animatedValue as? Int ?: view.measuredHeight, 0
                )
            floatAnimator?.run {
                duration = 500
                this.resetDurationScale(contentResolver)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        view.isSelected = false
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        view.gone()
                        view.layoutParams.height = heightSpec
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                addUpdateListener {
                    view.layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
                start()
            }
        } else {
            // Expands from the current height of the paused animator, or from 0, up to the
            // measured height.
            floatAnimator =
                ValueAnimator.ofInt(
                    floatAnimator?.animatedValue as? Int ?: 0, view.measuredHeight
                )
            floatAnimator?.run {
                duration = 500
                this.resetDurationScale(contentResolver)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        view.layoutParams.height = 0
                        view.isSelected = true
                        view.visible()
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                addUpdateListener {
                    view.layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
                start()
            }

            // Expanding the float section collapses the battery and notification sections if they
            // are selected.
            if (binding.linearLayoutSecond.isSelected) {
                batteryOptimizationAnimator(binding.linearLayoutSecond)
                permissionWidgetStatus(
                    binding.linearLayoutSecond, binding.imageViewFirst
                )
            }
            if (binding.linearLayoutFourth.isSelected) {
                serviceAnimation(binding.linearLayoutFourth)
                permissionWidgetStatus(binding.linearLayoutFourth, binding.imageViewThird)
            }
        }
    }

    /**
     * Asks ActivityManager for up to 9 running services. Returns true when any of their class
     * names contains WallpaperAnimService, ignoring case. A null list leaves the result false.
     */
    private fun isProcessRunning(): Boolean {
        val mActivityManager: ActivityManager =
            (this.getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager
        val mServiceList = mActivityManager.getRunningServices(9)
        var isRunning = false
        mServiceList?.forEach {
            if (it.service.className.contains("WallpaperAnimService", true)) {
                isRunning = true
            }
        }

        return isRunning
    }

    /**
     * Posts an empty String under the key updateChargingWallpaperSetup through
     * LiveEventBus.postAcrossProcess, so subscribers to that key in other processes are notified.
     */
    private fun notifyUpdateChargingWallpaper() {
        LiveEventBus.get("updateChargingWallpaperSetup", String::class.java)
            .postAcrossProcess("")
    }

    /**
     * Any Exception thrown while launching wallpaper setup is caught and shown as the
     * charging_wallpaper_no_support toast instead of ending the activity.
     */
    private fun resetChargingWallpaper() {
        try {
            setUpWallpaperService.launcherWallpaper(this, WallpaperAnimService::class.java)
        } catch (e: Exception) {
            getString(R.string.charging_wallpaper_no_support).toast()
        }
    }

    /**
     * The interstitial ad is requested only when the user confirms the dialog, and only if
     * UserDataManager.canShowAd is true at that moment.
     */
    private fun showSuccessDialog() {
        val info = getString(R.string.animation_set_success)
        val dialog = SuccessDialog(this, info)
        dialog.setConfirmAction {
            when (UserDataManager.canShowAd) {
                true ->
                    SingletonGLInterADHelper.INSTANCE.showInterPageAD(this)

                false -> {}
            }
        }
        dialog.show()
    }
}
