/*
 * Previews one animation passed in by its caller, which may be a JSON animation, a still wallpaper
 * or a video, and lets the user adjust sound and the battery overlay. initView sets things up in a
 * fixed order, and initAnimation picks a preview path from animType. Each preview path waits 1600
 * ms and then waits until the activity is resumed before it builds any views. postInit observes
 * the shared LiveData streams, so download progress, failure and success, battery level and ad
 * state all reach the views. The JSON view is held only through jsonAnimViewRef, which the pause,
 * resume, finish and destroy callbacks read and clear.
 */
package com.calnotia.chargingshow.ui.animation.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.gl.baselibrary.base.activity.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.databinding.ActivityAnimationPreviewBinding
import com.calnotia.chargingshow.ui.animation.dialog.AnimationUpdateDialogFragment
import com.calnotia.chargingshow.ui.animation.dialog.PermissionNewDialog
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeViewModel
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.checkAnimExists
import com.calnotia.chargingshow.ext.download
import com.calnotia.chargingshow.ext.finishLoading
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.showLoading
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.calnotia.chargingshow.ui.charge.ChargeStateHandler
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.MD5Utils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.lang.ref.WeakReference

class AnimationPreviewActivity : BaseActivity() {

    companion object {
        /**
         * fromHot is stored under the show-ad extra, while fromGuide only skips the ad counting
         * below; the analytics call runs on every start.
         */
        fun start(context: Activity, anim: AnimationInfoBean, fromGuide: Boolean = false, fromHot: Boolean = false) {
            context.startActivity(Intent(context, AnimationPreviewActivity::class.java).apply {
                putExtra(PARAM_ANIM_INFO, anim)
                putExtra(PARAM_ANIM_NEED_SHOW_AD, fromHot)
            })
            FirebaseAnalyticsManager.analyticsAnimationPreview(0)
            // Every few previews an interstitial ad is shown and the counter starts over
            if (!fromGuide && UserDataManager.canShowAd && !SpDataManager.isFirstApp) {
                // With a threshold of 3 the counter goes 0→1→2, and on the call that finds 2 (≥ 3
                // - 1) the ad is shown and the counter goes back to 0. A threshold of 1 or less
                // makes every counted preview show the ad.
                val count = SpDataManager.openAnimationNumThreshold
                val currentIndex = SpDataManager.openAnimationNum
                SpDataManager.openAnimationNum =
                    if (currentIndex >= count - 1) {
                        SingletonGLInterADHelper.INSTANCE.showInterPageAD(context)
                        0
                    } else {
                        currentIndex + 1
                    }
            }
        }

        private const val PARAM_ANIM_INFO = "PARAM_ANIM_INFO"
        private const val PARAM_ANIM_NEED_SHOW_AD = "PARAM_ANIM_NEED_SHOW_AD"
    }

    /**
     * Assigned in preInit; postInit observes its urlLiveData, so preInit must have run before
     * that.
     */
    private lateinit var mChargeViewModel: ChargeViewModel

    private val binding by ActivityViewBinding(ActivityAnimationPreviewBinding::class.java, this)

    /**
     * Null when the extra is absent; the callers here use ?. or ?: on it.
     */
    private val mAnimInfo by lazy { intent?.getParcelableExtra(PARAM_ANIM_INFO) as AnimationInfoBean? }

    /**
     * Read once and cached, so the sound, battery-location and show-battery callbacks all change
     * this same object.
     */
    private val mConfig by lazy { SpDataManager.animConfig }

    private val mNeedShowAd by lazy { intent.getBooleanExtra(PARAM_ANIM_NEED_SHOW_AD, false) }

    /**
     * Taken once from the sticky battery broadcast in initAnimation and used for the JSON view and
     * the "N%" text; it is 0 when no broadcast is available.
     */
    private var batteryLevel = 0

    /**
     * Null until loadAnim first builds a JSON view; each later loadAnim call points it at the
     * newest view.
     */
    private var jsonAnimViewRef: WeakReference<JsonAnimViewGroup>? = null

    /**
     * Observers are added first so the bottom bar and video view get lifecycle events. onShowStart
     * here is paired with onShowEnd in finish.
     */
    override fun initView(savedInstanceState: Bundle?) {
        addLifecycleObservers()
        ChargeStateHandler.onShowStart()
        initAds()
        initListener()
        initAnimation()
        checkUpdate()
        updateNoAdVisibility()
    }

    private fun initAds() {
        SingletonGLInterADHelper.INSTANCE.loadAllInterPageADSubHelper(App.instance)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentBar()
            .keyboardEnable(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun onDestroy() {
        // The reference is dropped before super.onDestroy. The gc and runFinalization calls that
        // follow are only requests that the runtime may ignore.
        jsonAnimViewRef?.clear()
        jsonAnimViewRef = null
        super.onDestroy()
        System.gc()
        System.runFinalization()
    }

    override fun finish() {
        super.finish()
        // Right after super.finish the activity is not yet destroyed, so this branch normally
        // runs: the JSON view is released with an 800 ms argument, the show ends, and interstitial
        // ads are reloaded for later pages.
        if (!isDestroyed) {
            jsonAnimViewRef?.get()?.release(800L)
            ChargeStateHandler.onShowEnd()
            initAds()
        }
    }

    override fun onPause() {
        super.onPause()
        // Skipped while finishing, because finish has already released the view.
        if (jsonAnimViewRef != null && !isFinishing) {
            jsonAnimViewRef?.get()?.pauseAnimations()
        }
    }

    override fun onResume() {
        super.onResume()
        if (jsonAnimViewRef != null) {
            jsonAnimViewRef?.get()?.resumeAnimations()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs only on devices that have a navigation bar and only when the window regains focus,
        // hiding the bars again each time.
        if (ImmersionBar.hasNavigationBar(this) && hasFocus) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        }
    }

    // Fades the top bar and the no-ad button out when hidden is true, back in otherwise
    private fun setBarHidden(hidden: Boolean) {
        if (hidden) {
            // GONE is set only when the fade ends, so the fade itself stays visible.
            binding.topContainer.animate().alpha(0f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.topContainer.visibility = View.GONE
                    }
                })

            // The no-ad tab is left untouched when ads are off, which matches updateNoAdVisibility
            // keeping it GONE in that case.
            if (UserDataManager.canShowAd) {
                binding.tabContainer.animate().alpha(0f).setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.tabContainer.visibility = View.GONE
                        }
                    })
            }
        } else {
            // ViewPropertyAnimator keeps its listener across animate() calls, so clearing it stops
            // the fade-in from ending with the hide listener setting GONE.
            binding.topContainer.animate().alpha(1f).setDuration(500).setListener(null)
            binding.topContainer.visibility = View.VISIBLE

            if (UserDataManager.canShowAd) {
                binding.tabContainer.animate().alpha(1f).setDuration(500).setListener(null)
                binding.tabContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun updateNoAdVisibility() {
        binding.tabContainer.visibility = if (UserDataManager.canShowAd) View.VISIBLE else View.GONE
    }

    private fun showUpdateDialog(showCancel: Boolean = false) {
        val animInfo = mAnimInfo ?: return

        val dialog = AnimationUpdateDialogFragment.create(animInfo, true, showCancel)
        // The "update" tag check keeps at most one update dialog on screen.
        if (supportFragmentManager.findFragmentByTag("update") != null) {
            return
        }
        AnimationUpdateDialogFragment.create(animInfo, true, showCancel).show(supportFragmentManager, "update")
    }

    private fun initAnimation() {
        // Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
        // registering anything.
        val batteryStatus = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        val level = batteryStatus?.getIntExtra("level", 0) ?: 0

        val currentAnim = SpDataManager.currentAnim
        batteryLevel = level

        // animState is 1 when this animation is the current one, otherwise 0 for animType 0 and 2
        // for any other type. For example, a current id "a" with info id "a" and type 2 gives 1,
        // while id "b" with type 2 gives 2.
        mAnimInfo?.let { info ->
            val animState = if (currentAnim?.animationId == info.animationId) 1
            else if (info.animType == 0) 0 else 2
            binding.bottomSettingBar.root.bindAnimation(info, animState, mConfig)

            when (info.animType) {
                0 -> {
                    // animType 0 is previewed only as contentType 3; any other content shows a
                    // toast and closes the screen. Types other than 0, 1 and 2 load nothing.
                    if (info.contentType == 3) previewByType(info) else showUnsupported()
                }

                1 -> previewWallpaper(true)
                2 -> previewVideo(true)
            }
            // The play icon shows only when the animation has a price, the user is not VIP and
            // lock is true.
            binding.playImage.visibility =
                if (info.price == 0 || UserDataManager.userVip || info.lock.not()) View.GONE else View.VISIBLE
        }
    }

    private fun checkUpdate() {
        val localAddress =
            encodeAddress(SpDataManager.getAnimationUrl(mAnimInfo?.animationId ?: ""))
        // "-1" means no address has been stored, so no dialog appears. Otherwise differing MD5
        // hashes mean the stored URL for this id differs from the current address, so the update
        // dialog opens. A null current address also hashes to "-1" and so differs from any stored
        // URL.
        if (localAddress != "-1" && localAddress != encodeAddress(mAnimInfo?.address)) {
            showUpdateDialog()
        }
    }

    private fun loadAnim(path: String, isLock: Boolean, isDefault: Boolean) {
        // post defers the work to the view's message queue, and the coroutine then shows loading,
        // waits 1600 ms and waits until the activity is resumed.
        binding.root.post {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.root.showLoading()
                delay(1600)
                lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    // Once added to the container, the view is held strongly by the container.
                    // This reference alone does not keep it alive, and onDestroy clears it.
                    jsonAnimViewRef = WeakReference(JsonAnimViewGroup(this@AnimationPreviewActivity))
                    // Each call adds another view to downloadContainer. The view reaches the
                    // container this way, not through the weak reference.
                    jsonAnimViewRef?.get()?.let {
                        binding.downloadContainer.addView(it)
                        // When the animation reports it has loaded, the spinner goes away, the
                        // bottom bar appears and scheduleMain starts. This happens once the
                        // activity is resumed.
                        it.setLoadListener {
                            lifecycleScope.launchWhenResumed {
                                binding.root.finishLoading()

                                binding.bottomSettingBar.root.setVisible(true)
                                binding.bottomSettingBar.root.showBottomButtons()
                                jsonAnimViewRef?.get()?.scheduleMain(true)
                            }
                        }
                        it.initAnimation(path, isLock, batteryLevel, cacheDisabled = true)
                        // The tracker is only switched on here. If sound is off it keeps its
                        // default, and applySound changes it later.
                        if (mConfig.sound) {
                            it.setTrackerEnabled(true)
                        }
                    }
                }
            }
        }
    }

    private fun previewByType(bean: AnimationInfoBean) {
        val path = bean.address ?: ""
        // The "defaultAnimation_address" marker is loaded as-is with lock true. A downloaded
        // animation loads from its stored JSON path. Otherwise download() runs, and the
        // downLoadSuccess observer loads the file later.
        if (path == "defaultAnimation_address") loadAnim(path, true, true)
        else if (bean.checkAnimExists()) loadAnim(SpDataManager.getJsonFilePath(bean.animationId ?: ""), false, true)
        else bean.download()
    }

    private fun previewVideo(isLock: Boolean) {
        // Shows the battery overlay, then plays the address with the sound setting from the stored
        // animation config.
        binding.root.post {
            lifecycleScope.launch {
                delay(1600)
                lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    showBatteryView()
                    binding.videoPreview.visibility = View.VISIBLE
                    val config = SpDataManager.animConfig
                    binding.videoPreview.playVideo(mAnimInfo?.address ?: "", config.sound, true)
                }
            }
        }
    }

    private fun previewWallpaper(isLock: Boolean) {
        binding.root.post {
            lifecycleScope.launch {
                delay(1600)
                lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    showBatteryView()
                    binding.previewContainer.visibility = View.VISIBLE
                    // A full-size, center-cropped ImageView is added only when previewImg is
                    // present; otherwise the container stays empty.
                    mAnimInfo?.previewImg?.let { url ->
                        val imageView = ImageView(this@AnimationPreviewActivity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                        binding.previewContainer.addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        imageView.loadImage(url)
                    }
                }
            }
        }
    }

    private fun showUnsupported() {
        // finish also runs onShowEnd and the ad reload.
        getString(R.string.animation_no_supported).toast()
        finish()
    }

    private fun applySound(sound: Boolean) {
        // Only video (type 2) and JSON (type 0, content 3) previews have sound. If the JSON view
        // does not exist yet, loadAnim applies mConfig.sound when it builds the view.
        when (mAnimInfo?.animType) {
            2 -> binding.videoPreview.setSound(sound)
            0 -> {
                if (mAnimInfo?.contentType == 3) {
                    jsonAnimViewRef?.get()?.setTrackerEnabled(sound)
                }
            }
        }
    }

    private fun addLifecycleObservers() {
        lifecycle.addObserver(binding.bottomSettingBar.root)
        lifecycle.addObserver(binding.videoPreview)
        // Applies the already cached carousel list right away, before postInit's observers are set
        // up.
        SharedHelper.instance.carouselAdList.value?.let {
            updateH5Game(it)
        }
    }

    private fun initListener() {
        binding.run {
            // A tap restores the top bars only while the bottom bar is hidden.
            dividerView.setOnClickListener {
                if (!bottomSettingBar.root.isRootVisible()) {
                    bottomSettingBar.root.fadeBar(false)
                    setBarHidden(false)
                }
            }
            bottomSettingBar.root.apply {
                setAnimSoundSwitchCallback {
                    mConfig.sound = it
                    applySound(it)
                }
                // Location applies only to video and wallpaper, the two modes that show the
                // battery overlay. The mapping is 1 → TOP, 2 → CENTER and anything else, such as 0
                // or 3, → BOTTOM.
                setBatteryLocationCallback { location ->
                    if (mAnimInfo?.animType == 2 || mAnimInfo?.animType == 1) {
                        mConfig.batteryLocation = location
                        val lp = binding.applyText.layoutParams as FrameLayout.LayoutParams
                        lp.gravity = when (location) {
                            1 -> android.view.Gravity.TOP
                            2 -> android.view.Gravity.CENTER
                            else -> android.view.Gravity.BOTTOM
                        }
                        binding.applyText.layoutParams = lp
                    }
                }
                setShowBatterySwitchCallback { isShow ->
                    mConfig.showBattery = isShow
                    // The setting is always saved, but the overlay selection changes only in video
                    // and wallpaper modes.
                    if (mAnimInfo?.animType == 2 || mAnimInfo?.animType == 1) {
                        binding.applyContainer.isSelected = isShow
                    }
                }
                setUnlockSuccessCallback {
                    lifecycleScope.launchWhenResumed {
                        binding.playImage.visibility = View.GONE
                    }
                }
                setHideBarCallback {
                    lifecycleScope.launchWhenResumed {
                        setBarHidden(true)
                    }
                }
            }
            shareImage.setOnClickListener {
                PermissionNewDialog.newInstance().show(supportFragmentManager, "permission")
            }
            noAdTab.root.setOnClickListener {
                val intent = Intent(this@AnimationPreviewActivity, VipDetailActivity::class.java)
                // NEW_TASK with CLEAR_TOP reuses an existing VipDetailActivity in its task rather
                // than stacking another.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
    }

    /**
     * Positions the battery text the same way the location callback does and shows it as
     * "$batteryLevel%", so a level of 57 shows "57%". The selection is only set to true here and
     * is never cleared.
     */
    @SuppressLint("SetTextI18n")
    private fun showBatteryView() {
        binding.bottomSettingBar.root.setVisible(true)
        binding.bottomSettingBar.root.showBottomButtons()
        val lp = binding.applyText.layoutParams as FrameLayout.LayoutParams
        lp.gravity = when (mConfig.batteryLocation) {
            1 -> android.view.Gravity.TOP
            2 -> android.view.Gravity.CENTER
            else -> android.view.Gravity.BOTTOM
        }
        binding.applyText.layoutParams = lp
        binding.applyText.text = "$batteryLevel%"
        binding.applyContainer.visible()
        if (mConfig.showBattery) {
            binding.applyContainer.isSelected = true
        }
    }

    override fun preInit() {
        mChargeViewModel = getViewModel(ChargeViewModel::class.java)
    }

    override fun postInit() {
        SharedHelper.instance.run {
            pageIndex.observe(this@AnimationPreviewActivity) { level ->
                if (!isFinishing && mAnimInfo?.contentType == 3) {
                    jsonAnimViewRef?.get()?.updateBattery(level)
                }
            }
            // Events for other animations are ignored. The bar becomes visible on the first
            // matching event.
            downloadProgressEvent.observe(this@AnimationPreviewActivity) { progressBean ->
                if (mAnimInfo?.animationId == progressBean.downloadRsId) {
                    binding.progressBar.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                        setProgress(progressBean.progress, false)
                    }
                }
            }
            downLoadFail.observe(this@AnimationPreviewActivity) { event ->
                if (mAnimInfo?.animationId == event) {
                    val fragment = supportFragmentManager.findFragmentByTag("unlock")
                    fragment?.let {
                        // commit can throw after state has been saved; such failures are ignored,
                        // so the dialog below still shows.
                        try {
                            supportFragmentManager.beginTransaction().remove(it).commit()
                        } catch (e: Exception) {
                        }
                    }

                    val activity = this@AnimationPreviewActivity
                    CommonTipsDialog(
                        activity,
                        getString(R.string.animation_load_fail),
                        "",
                        getString(R.string.lucky_wheel_retry),
                        getString(R.string.cancel)
                    ).apply {
                        setCanceledOnTouchOutside(false)
                        // Retry starts the download again. Cancel closes the screen once the
                        // activity is resumed and not already finishing.
                        setConfirmAction {
                            mAnimInfo?.download()
                        }
                        setCancelAction {
                            activity.lifecycleScope.launchWhenResumed {
                                if (!activity.isFinishing) activity.finish()
                            }
                        }
                        show()
                    }
                }
            }
            downLoadSuccess.observe(this@AnimationPreviewActivity) { id ->
                if (mAnimInfo?.animationId == id) {
                    binding.progressBar.visibility = View.GONE
                    // For contentType 0 the URL is recorded, which is the value checkUpdate later
                    // compares. Other content loads the downloaded JSON file.
                    mAnimInfo?.let { animInfo ->
                        if (animInfo.contentType == 0) {
                            SpDataManager.setAnimationUrl(animInfo.animationId ?: "", animInfo.address ?: "")
                        } else {
                            val finalPath = SpDataManager.getJsonFilePath(animInfo.animationId ?: "")
                            // An existing view is released and started again with a fresh battery
                            // reading. Without one, loadAnim builds a new view.
                            if (jsonAnimViewRef != null) {
                                jsonAnimViewRef?.get()?.release(800L, true)
                                jsonAnimViewRef?.get()?.initAnimation(
                                    finalPath,
                                    false,
                                    BatteryInfoUtils.getBatteryLevel(this@AnimationPreviewActivity),
                                    cacheDisabled = true,
                                )
                            } else {
                                loadAnim(finalPath, false, false)
                            }
                        }
                    }
                }
            }
            showEvent.observe(this@AnimationPreviewActivity) {
                if (UserDataManager.userVip) {
                    // For VIP users any open "unlock" fragment is removed, ignoring commit
                    // failures.
                    val fragment = supportFragmentManager.findFragmentByTag("unlock")
                    fragment?.let {
                        try {
                            supportFragmentManager.beginTransaction().remove(it).commit()
                        } catch (e: Exception) {
                        }
                    }
                }

                // Ad-related views are refreshed because the VIP or ad state may have changed.
                binding.tabContainer.visibility = if (UserDataManager.canShowAd) View.VISIBLE else View.GONE

                carouselAdList.value?.let { updateH5Game(it) }
            }
            carouselAdList.observe(this@AnimationPreviewActivity) {
                updateH5Game(it)
            }
        }

        // Every path the view model publishes starts a new JSON load through loadAnim.
        mChargeViewModel.urlLiveData.observe(this) { path ->
            loadAnim(path, false, false)
        }
    }

    // "-1" stands for no address; any other address is compared by its MD5.
    private fun encodeAddress(address: String?): String =
        if (address.isNullOrEmpty()) "-1" else MD5Utils.encrypt32(address)

    /**
     * The H5 game tab shows only when the list has entries and ads are allowed.
     */
    private fun updateH5Game(list: List<CarouselAd>) {
        binding.webGameTab.root.visibility =
            if (list.isEmpty() || !UserDataManager.canShowAd) View.GONE else View.VISIBLE
    }

}
