/*
 * Drives the home screen. It wires view-model and shared live events to dialogs, ad slots and
 * badges, sets up the tutorial banner and the debounced entry buttons, and runs the startup checks
 * once from initView. mMainViewModel is assigned in preInit and read by postInit and every later
 * method, so preInit has to run first. onResume and onPause pair up a battery receiver that
 * refreshes the level text, and onResume also rebinds the background service whenever App reports
 * it unbound. Ads depend on UserDataManager.canShowAd: the open-app ad picks between two sources
 * by weight, and the big native slot falls back to a banner.
 */
package com.calnotia.chargingshow.ui.main.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.os.IBinder
import android.util.Base64
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gl.baselibrary.base.activity.BaseActivity
import com.gl.baselibrary.base.manager.ActivityManager
import com.gl.baselibrary.utils.DeviceUtils
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.ad.openapp.singletonHelper.SingleOpenAppAdHelper
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.FragmentHomeBinding
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.calnotia.chargingshow.ext.setLastClickTime
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.internalads.openapp.helper.InternalOpenAppHelper
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.calnotia.chargingshow.ui.animation.dialog.PermissionNewDialog
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetActivity
import com.calnotia.chargingshow.ui.functionalcategory.activity.FunctionalCategoryActivity
import com.calnotia.chargingshow.ui.help.activity.AppWidgetHelperActivity
import com.calnotia.chargingshow.ui.help.activity.LockScreenHelperActivity
import com.calnotia.chargingshow.ui.home.adapter.HomeBannerViewAdapter
import com.calnotia.chargingshow.ui.invite.activity.InviteValidationActivity
import com.calnotia.chargingshow.ui.lockscreen.AnimationShowActivity
import com.calnotia.chargingshow.ui.lockscreen.ChargingWallpaperShowActivity
import com.calnotia.chargingshow.ui.main.dialog.LaunchTipDialog
import com.calnotia.chargingshow.ui.main.dialog.PermissionTipDialog
import com.calnotia.chargingshow.ui.main.viewmodel.MainViewModel
import com.calnotia.chargingshow.ui.setting.activity.SettingActivity
import com.calnotia.chargingshow.ui.setting.dialog.LuckyDrawDialog
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.calnotia.chargingshow.ui.update.UpdateDialog
import com.calnotia.chargingshow.ui.vip.activity.VipDialogActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperActivity
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.utils.PermissionUtils
import com.calnotia.chargingshow.utils.UnitConvertUtils
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.calnotia.chargingshow.widget.dialog.LoadingDialog
import com.zhpan.bannerview.BannerViewPager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity() {
    /**
     * Resolved through the ActivityViewBinding delegate; every view reference below goes through
     * it.
     */
    private val binding: FragmentHomeBinding by ActivityViewBinding(FragmentHomeBinding::class.java, this)
    /**
     * Set in preInit. As a lateinit property, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMainViewModel: MainViewModel
    /**
     * Non-null only between registerBatteryReceiver in onResume and unregisterBatteryReceiver in
     * onPause.
     */
    private var batteryReceiver: BatteryReceiver? = null
    /**
     * Created on demand by getLoadingDialog and cleared by dismissLoadingDialog, so each show
     * after a dismiss builds a new dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    //用于记录是否展示过开屏广告落地页
    private var adShown = false

    override fun preInit() {
        mMainViewModel = getViewModel(MainViewModel::class.java)
    }

    override fun postInit() {
        mMainViewModel.apply {
            // True shows the cached loading dialog only if it is not already showing, so repeated
            // true values do not stack dialogs. False dismisses it and drops the reference.
            loadingDialog.observe(this@MainActivity) {
                if (it) {
                    // 显示加载对话框
                    val dialog = getLoadingDialog()
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                } else {
                    // 隐藏加载对话框
                    dismissLoadingDialog()
                }
            }

            // Back and outside touches cannot close this dialog. Its confirm action retries
            // mMainViewModel.authDevice().
            errorEvent.observe(this@MainActivity) {
                CommonTipsDialog(
                    this@MainActivity,
                    getString(R.string.network_error), getString(R.string.network_error_auth_device),
                    getString(R.string.network_error_retry), null
                ).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    mConfirmAction = {
                        mMainViewModel.authDevice()
                    }
                }.show()
            }
        }

        // Events from the shared SharedHelper instance. Every observer here is bound to this
        // activity's lifecycle.
        SharedHelper.instance.let { viewModel ->
            // Sticky: the start's device auth posts the notice before the home screen exists.
            viewModel.updateData.observeSticky(this@MainActivity) {
                // The pair's first and second values go straight to UpdateDialog.newInstance.
                UpdateDialog.newInstance(it.first, it.second)
                    .show(supportFragmentManager, "dialog")
            }
            // adShown is set even when the VIP screen is skipped, and that stops the resumed block
            // in showOpenAppAd from showing an open-app ad. The VIP screen opens only while no
            // single open-app ad is showing and this activity is on top. Only then is the
            // first-launch flag cleared.
            viewModel.showVipDialog.observe(this@MainActivity) {
                adShown = true
                val currentActivity = ActivityManager.getTopActivity()
                if (!SingleOpenAppAdHelper.INSTANCE.isShowing && currentActivity is MainActivity) {
                    VipDialogActivity.startActivity(this@MainActivity, true)
                    SpDataManager.setIsFirstApp(false)
                }
            }
            viewModel.updateNoAdStatus.observe(this@MainActivity) {
            }
            viewModel.resetAuthDevice.observe(this@MainActivity) {
                mMainViewModel.authDevice()
            }
            viewModel.showLuckyDraw.observe(this@MainActivity) {
                LuckyDrawDialog.newInstance().showIfNeeded(this@MainActivity)
            }
            // Forwards the pair's two values unchanged to requestGLBannerAction.
            viewModel.glBannerAction.observe(this@MainActivity) {
                mMainViewModel.requestGLBannerAction(it.first, it.second)
            }
            // The tip dot stays visible while count differs from num. For example, count 2 and num
            // 3 show it, and 3 and 3 hide it.
            viewModel.drawDotEvent.observe(this@MainActivity) { drawDotInfo ->
                if (drawDotInfo.count != drawDotInfo.num) {
                    binding.bannerTip.visible()
                } else {
                    binding.bannerTip.gone()
                }
            }
            // Reads UserDataManager.userStatus again instead of the event value. Status 0 shows
            // the user dot and any other value hides it, the same rule initTopBar applies.
            viewModel.updateUserInfo.observe(this@MainActivity) {
                binding.mUserDot.visibility = if (UserDataManager.userStatus == 0) View.VISIBLE else View.GONE
            }
            // showBigNativeAd does nothing while either ad container already has a child, so a
            // reload only fills empty slots.
            viewModel.reloadAllAd.observe(this@MainActivity) {
                showBigNativeAd()
            }
            // Hides the whole banner group, not just the ad containers.
            viewModel.removeAllAd.observe(this@MainActivity) {
                hideBannerGroup()
            }
        }
    }

    /**
     * Passing true selects the transparent status bar branch of setStatusBarStyle.
     */
    override fun initImmersionBar() = setStatusBarStyle(true)

    /**
     * initLifecycleObserver runs before checkStartupState. The process observer's onCreate catches
     * up as it is added, so appOpenNum is already updated when the launch-tip check reads it.
     */
    override fun initView(bundle: Bundle?) {
        initTopBar()
        initBannerPager()
        initLifecycleObserver()
        initClickListeners()
        StoreHelper.instance.initRewardAd()
        checkStartupState()
        // 处理开屏页广告
        showOpenAppAd()
        //展示大的原生广告
        showBigNativeAd()
    }

    /**
     * Balances the registration made in onResume, so the receiver only runs while the screen is in
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        unregisterBatteryReceiver()
    }

    override fun onResume() {
        // Decodes the fixed Base64 literal and shows it as a long toast on every resume, before
        // the rest of the resume work.
        val text = String(Base64.decode("R2FtZUtpbGxlckFwcC5jb20=",Base64.DEFAULT))
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()

        super.onResume()
        // Rebinds only when App reports no live service connection, so repeated resumes do not
        // bind twice.
        if (!App.instance.isServiceConnected()) {
            bindService()
        }
        updatePermissionIcon()
        registerBatteryReceiver()

        // App.syncState runs on both resume and destroy, so App's state follows this screen
        // entering and leaving.
        App.instance.syncState()
        FirebaseAnalyticsManager.analyticsOpenMain()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.instance.syncState()
    }

    /**
     * Back never finishes this activity. It launches the home screen as a new task and leaves this
     * activity in its task.
     */
    override fun onBackPressed() {
        val homeIntent = Intent(Intent.ACTION_MAIN).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Intent.CATEGORY_HOME)
        }
        startActivity(homeIntent)
    }


    /**
     * Both branches use light status bar text and a white navigation bar. Only the false branch
     * also paints the status bar white; the true branch makes it transparent.
     */
    private fun setStatusBarStyle(isLight: Boolean) = if (isLight) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
            .navigationBarColor(R.color.c_ffffff).init()
    } else {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.c_ffffff)
            .navigationBarColor(R.color.c_ffffff).init()
    }

    private fun initTopBar() {
        binding.apply {
            refreshLayout.setDragOverScroll()

            // ✅ 获取状态栏高度
            val statusBarHeight = DeviceUtils.getStatusBarHeight(this@MainActivity).takeIf { h -> h != 0 }
                ?: UnitConvertUtils.getDpValue(R.dimen.titleBarHeight)
            // The status bar height falls back to the titleBarHeight dimension when DeviceUtils
            // reports 0. The header gets it as top padding plus 30dp of bottom padding, while the
            // sign group gets only the top padding.
            mHeaderLl.setPadding(0, statusBarHeight, 0, DeviceUtils.dp2px(30f))
            mSignGroup.setPadding(0, statusBarHeight, 0, 0)
            // Sets the first battery text before any battery broadcast arrives.
            mBatteryLevelTv.text = "${BatteryInfoUtils.getBatteryLevel(this@MainActivity)}%"
            mUserDot.visibility = if (UserDataManager.userStatus == 0) View.VISIBLE else View.GONE
        }
    }

    private fun initBannerPager() {
        val bannerViewPager = binding.root.findViewById<BannerViewPager<String>>(R.id.mBannerViewPager)
        // Each string in HomeTutorials becomes one banner page. The page position decides the
        // action in onBannerItemClick.
        val data = resources.getStringArray(R.array.HomeTutorials).toList()
        bannerViewPager.apply {
            setAdapter(HomeBannerViewAdapter())
            // Ties the banner's automatic paging to this activity's lifecycle.
            setLifecycleRegistry(lifecycle)
            setPageMargin(40)
            setIndicatorView(binding.indicatorView)
            setIndicatorSliderWidth(DeviceUtils.dp2px(12f))

            setIndicatorSliderColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.c_dddddd
                ),
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.c_000000
                )
            )

            setOnPageClickListener { clickedView, position ->
                onBannerItemClick(clickedView, position)
            }
            // create is called last, after the adapter, indicator and click listener are
            // configured.
            create(data)
        }
    }

    private fun onBannerItemClick(view: View, index: Int) {
        // Position 0 opens the permission dialog, 1 the lock screen help and 2 the widget help.
        // Any other position does nothing.
        when (index) {
            0 -> PermissionNewDialog.newInstance().show(supportFragmentManager, "permission")
            1 -> Intent(this@MainActivity, LockScreenHelperActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }.let { intent -> startActivity(intent) }

            2 -> Intent(this@MainActivity, AppWidgetHelperActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }.let { intent -> startActivity(intent) }
        }
    }

    private fun checkStartupState() {
        // Config and products are requested on every start, whether or not a user token exists.
        mMainViewModel.requestConfig()
        mMainViewModel.requestProducts()

        // The animation update check and the lucky draw run only when a user token is present.
        if(!UserDataManager.userToken.isNullOrEmpty()&& UserDataManager.userToken!=""){
            mMainViewModel.checkAnimationUpdate()
            LuckyDrawDialog.newInstance().showIfNeeded(this@MainActivity)
        }

        // Runs after the token checks, so a missing current animation is filled in before the
        // permission check.
        ensureDefaultAnimation()

        // The launch tip appears only when appOpenNum is exactly 5 and the flag is still set.
        // Clearing the flag afterwards keeps it to one showing.
        SpDataManager.let { settings ->
            if (settings.appOpenNum == 5 && settings.isShowLaunchTip) LaunchTipDialog(this).show().also {
                settings.isShowLaunchTip = false
            }
        }

        checkPermission()
    }

    private fun initLifecycleObserver() =
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                SpDataManager.let { settings ->
                    (settings.appOpenNum + 1).also { num ->
                        "openNum --> $num"
                        // Caps the stored count at 6. A stored 5 becomes 6, but a stored 6 gives
                        // 7, which is not saved, so the value stays 6.
                        if (num <= 6) settings.appOpenNum = num
                    }
                }
            }
        })

    private fun hideBannerGroup() = binding.mBannerGroup.gone()

    private fun ensureDefaultAnimation() = SpDataManager.let { settings ->
        val animation = settings.currentAnim
        // A null animation or the default one is rewritten with a fresh default bean. Its name is
        // read from R.string.default_animation_tips3 each time, so it follows the current locale.
        if (animation == null || animation.animationId == "defaultAnimation_1") {
            settings.currentAnim =
                AnimationInfoBean(
                    address = "defaultAnimation_address",
                    animationId = "defaultAnimation_1",
                    animationName = getString(R.string.default_animation_tips3),
                    contentType = 3
                )
        }
    }

    private fun checkPermission() {
        "checkPermission ${SpDataManager.isPrivacyAgreed}"

        // Nothing is checked until the user has agreed to the privacy terms.
        if (SpDataManager.isPrivacyAgreed) {
            // Inside this apply block, this is the Boolean overlay-permission result, which the
            // condition below reads.
            PermissionUtils.isFloatWindow(this).apply {
                val hasWallpaperService = PermissionUtils.isWallpaperService(this@MainActivity)
                val hasAppWidget = PermissionUtils.isAppwidgetAdd(this@MainActivity)

                // The dialog shows when the overlay permission is missing, or when neither the live
                // wallpaper service nor an app widget is set up.
                if (!this || (!hasWallpaperService && !hasAppWidget)) {
                    PermissionTipDialog(this@MainActivity).show()
                }
            }
        }
    }

    // 防止重复点击：两次点击间隔需超过 time 毫秒
    private inline fun <T : View> T.setDebouncedClick(time: Long = 1000L, crossinline block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // getLastClickTime and setLastClickTime keep the last accepted click time per view.
            // With the default 1000ms, a click 500ms after the last accepted one is dropped.
            // Checkable views skip the interval check and always run.
            if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
                setLastClickTime(currentTimeMillis)
                block(this)
            }
        }
    }

    /**
     * Every handler here uses the default 1000ms interval. Each Tv and Fl pair opens the same
     * target, so both the label and its frame respond.
     */
    private fun initClickListeners() = binding.run {
        frameLayout5.setDebouncedClick {
            startActivity(
                Intent(this@MainActivity, SettingActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                })
        }

        mSignFl.setDebouncedClick {
            LuckyDrawDialog.newInstance().showIfNeeded(this@MainActivity)
        }

        // 权限管理点击事件
        mTutorialTv.setDebouncedClick {
            PermissionNewDialog.newInstance().show(supportFragmentManager, "permission")
        }

        mTutorialFl.setDebouncedClick {
            PermissionNewDialog.newInstance().show(supportFragmentManager, "permission")
        }

        mAnimationTv.setDebouncedClick {
            FunctionalCategoryActivity.start(this@MainActivity)
        }

        mAnimationFl.setDebouncedClick {
            FunctionalCategoryActivity.start(this@MainActivity)
        }

        // 跳转到壁纸页
        mWallpaperTv.setDebouncedClick {
            startActivity(Intent(this@MainActivity, WallpaperActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        mWallpaperFl.setDebouncedClick {
            startActivity(Intent(this@MainActivity, WallpaperActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        // 桌面组件
        mAppwidgetTv.setDebouncedClick {
            Intent(this@MainActivity, AppWidgetActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }.apply { startActivity(this) }
        }

        // 邀请中心跳转
        mInvitationTv.setDebouncedClick {
            Intent(this@MainActivity, InviteValidationActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }.apply { startActivity(this) }
        }

        // 会员弹窗
        mStoreTv.setDebouncedClick {
            // StoreHelper shows its dialog on this activity's fragment manager.
            StoreHelper.instance.showDialog(supportFragmentManager)
        }

        frameLayout4.setDebouncedClick {
            // Passes 1 to FunctionalCategoryActivity.start, unlike the animation entries, which
            // use the call without that argument.
            FunctionalCategoryActivity.start(this@MainActivity, 1)
        }

    }

    private fun updatePermissionIcon() = binding.mPermissionIv.apply {
        // The permission icon hides only when isAnimWithWallpaperAllCheck reports everything
        // checked.
        if (PermissionUtils.isAnimWithWallpaperAllCheck(this@MainActivity)) gone() else visible()
    }

    private fun registerBatteryReceiver() {
        // A new receiver is built on each resume. Its callback writes the computed percentage into
        // the battery text.
        batteryReceiver = BatteryReceiver { level ->
            binding.mBatteryLevelTv.text = "$level%"
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once and refreshes the text on every resume.
        ContextCompat.registerReceiver(
            this, batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun unregisterBatteryReceiver() {
        // Clearing the field lets the next onResume create a fresh receiver.
        unregisterReceiver(batteryReceiver)
        batteryReceiver = null
    }

    class BatteryReceiver(val levelCallback: ((Int) -> Unit)? = null) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                    // The percentage is level * 100 / scale with integer division. For example,
                    // level 90 and scale 200 give 45, and level 2 and scale 3 give 66.
                    levelCallback?.invoke(level * 100 / scale)
                }
            }
        }
    }

    private fun bindService() {
        val intent = Intent()
        // The intent action is chosen by PermissionUtils.isStartForeground. setPackage limits
        // resolution to this app's own services.
        if (PermissionUtils.isStartForeground(this)) {
            intent.action = "intent.action.foregroundService"
        } else {
            intent.action = "intent.action.controlService"
        }
        intent.setPackage(packageName)
        val serviceBinder = ServiceFetcher(this, intent)
        val compositeDisposable = CompositeDisposable()
        // The binder is mapped into MainActivityRegisterBattery. The subscriber passes that result
        // to MainActivityUnbind, which receives both the fetcher and the same CompositeDisposable
        // that holds this subscription.
        compositeDisposable.add(
            serviceBinder.service
                .map { binder: IBinder ->
                    MainActivityRegisterBattery(binder)
                }
                .subscribe {
                    MainActivityUnbind(serviceBinder, compositeDisposable)(it)
                }
        )
    }

    /**
     * Lazily creates one dialog and reuses it until dismissLoadingDialog clears it.
     */
    private fun getLoadingDialog(): LoadingDialog {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        return loadingDialog!!
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun handleOpenAppAd(currentActivity: Activity) {
        // The availability checks run on the IO dispatcher. Each showAd call switches back to
        // Main. When only one source has an ad, that source is shown.
        lifecycleScope.launch(Dispatchers.IO) {
            val hasOpenAppAd = SingleOpenAppAdHelper.INSTANCE.hasAds()
            val hasInternalAd = InternalOpenAppHelper.hasAd()
            if (hasOpenAppAd || hasInternalAd) {
                if (hasOpenAppAd && !hasInternalAd) {
                    withContext(Dispatchers.Main) {
                        SingleOpenAppAdHelper.INSTANCE.showAd(currentActivity)
                    }
                } else if (!hasOpenAppAd && hasInternalAd) {
                    withContext(Dispatchers.Main) {
                        InternalOpenAppHelper.showAd()
                    }
                } else {
                    //两种开屏广告按 35% / 65% 的权重展示
                    val weightsList = mutableListOf<Int>()
                    // Builds a 100-entry list of 35 ones followed by 65 twos. Picking one entry at
                    // random selects 1 with probability 35/100, and shuffling first does not
                    // change those odds.
                    for(i in 0 until 35) {
                        weightsList.add(1)
                    }
                    for(i in 0 until 65) {
                        weightsList.add(2)
                    }
                    //随机选择一项开屏广告展示
                    val selectedNum = weightsList.shuffled().random()
                    weightsList.clear()
                    withContext(Dispatchers.Main) {
                        // 1 maps to InternalOpenAppHelper and 2 to SingleOpenAppAdHelper, so the
                        // internal ad gets the 35% share.
                        when (selectedNum) {
                            1 -> {
                                InternalOpenAppHelper.showAd()
                            }
                            2 -> {
                                SingleOpenAppAdHelper.INSTANCE.showAd(currentActivity)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showOpenAppAd() {
        // canShowAd is checked again once resumed, because it may change while the block waits for
        // the resumed state.
        if (UserDataManager.canShowAd && !App.instance.blockOpenAppAd)
            // launchWhenResumed holds the block until this activity is resumed. The block runs at
            // most once per initView call.
            lifecycleScope.launchWhenResumed {
                if (!adShown) {
                    val currentActivity = ActivityManager.getTopActivity()
                    // The ad is shown over the current top activity, which may not be this one. It
                    // must be a BaseActivity and not one of the two lock-screen show activities,
                    // and no other ad may already be showing.
                    if (UserDataManager.canShowAd && !App.instance
                            .isAdShowing() && currentActivity is BaseActivity &&
                        currentActivity !is AnimationShowActivity &&
                        currentActivity !is ChargingWallpaperShowActivity
                    ) {
                        handleOpenAppAd(currentActivity)
                    }
                }
            }
    }

    private fun showBigNativeAd() {
        // Both containers must be empty. If either one already holds an ad view, the call returns
        // without doing anything.
        if (UserDataManager.canShowAd && binding.mBigNativeContainer.childCount == 0
            && binding.mBigBannerContainer.childCount == 0
        ) {
            //展示大的原生广告，失败时改为展示横幅广告
            if(AdSdkHelper.fillOneNative(binding.mBigNativeContainer,false)){
                // After a successful native fill, the banner container is hidden and cleared so
                // that only the native ad remains.
                binding.mBigBannerContainer.gone()
                binding.mBigBannerContainer.removeAllViews()
            }else {
                // After a failed native fill, the banner container is cleared before the new
                // BannerView is added, so it never holds two banners.
                binding.mBigBannerContainer.removeAllViews()
                binding.mBigBannerContainer.visible()
                binding.mBigBannerContainer.addView(
                    BannerView(
                        this,
                        lifecycle, "homeBig", bannerSize = 1002
                    )
                )
                // The native container is hidden so that only the banner fallback is visible.
                binding.mBigNativeContainer.gone()
            }
        }
    }
}
