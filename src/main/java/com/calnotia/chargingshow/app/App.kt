/*
 * Sets up a single app-wide Application that stores itself as a static instance in
 * attachBaseContext, before onCreate runs. onCreate first prepares file access, the view-model
 * store and key-value storage in every process. Non-main processes then only give WebView its own
 * data directory and return. The main process goes on to start analytics, the database, ads
 * (unless the user is SVip or review mode is on), third-party SDKs, the install referrer, Flurry,
 * billing and an activity counter that backs isBackground.
 */
package com.calnotia.chargingshow.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.webkit.WebView
import androidx.lifecycle.ViewModelStore
import com.gl.baselibrary.base.application.BaseApplication
import ando.file.core.FileOperator
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.ad.openapp.singletonHelper.SingleOpenAppAdHelper
import com.calnotia.chargingshow.base.helper.GooglePayHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.manager.ThirdPartSdkManager
import com.calnotia.chargingshow.ui.charge.json.clearCache
import com.calnotia.chargingshow.utils.AppInstallReferUtils
import com.calnotia.chargingshow.utils.MMKVUtils
import com.flurry.android.FlurryAgent
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.litepal.LitePal
import unnamed.AdLogger
import unnamed.AppConfig

class App : BaseApplication() {

    // 主应用任务运行前台的Activity个数
    private var foregroundActivities = 0

    companion object {
        // 全局静态实例
        lateinit var instance: App
            /**
             * Set in attachBaseContext, which runs before onCreate. Reading it earlier throws,
             * because it is lateinit.
             */
            private set

        fun getContext(): Context = instance
    }

    // Set before a system screen opens, so coming back from it shows no open-app ad.
    var blockOpenAppAd = false
    var forceBlockOpenAppAd = false
    // Set before leaving for a screen whose return is not a real resume.
    var ignoreOnResume = false
    /**
     * Changed only by syncState, so it stays false until that is called.
     */
    private var serviceConnected = false

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onPreAttach() {}

    override fun createInstance(): BaseApplication = this

    // Everything runs in onCreate below.
    override fun initApp() {}

    /**
     * Returns the store made in initViewModelStore, so it cannot be read before onCreate has run.
     */
    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    private lateinit var mAppViewModelStore: ViewModelStore

    fun isBackground(): Boolean {
        // For example, two activities started and one stopped gives 1, so the app is foreground.
        // Only 0 counts as background.
        return foregroundActivities < 1
    }

    override fun onCreate() {
        super.onCreate()
        // These three steps run in every process, before the main-process check, so code in any
        // process can use file access, the store and MMKV.
        initFileOperator()
        initViewModelStore()
        initMMKV()
        // From Android P on, processes may not share one WebView data directory, so each secondary
        // process gets a suffix named after it.
        if (!isMainProcess()) {
            configWebViewCacheDirWithAndroidP()
            return
        }

        // only in main process
        initUm()
        initLitePal()
        // Ad SDK setup and preloading are skipped entirely for SVip users and in review mode.
        if(!UserDataManager.userSVip && !SpDataManager.isReviewMode) {
            initAdSdk()
            preLoadNative()
        }
        initThirdPartSdk()
        AppInstallReferUtils.get().start(this)
        initFlurry()
        initGooglePay()
        initLifecycle()
    }

    private fun configWebViewCacheDirWithAndroidP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The suffix must be set before the first WebView is created in that process.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }

    private fun handleWebViewForAndroidP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            val packname = packageName
            AdLogger.log("get name ---->  progressname： $processName， packname： $packname")
            if (packname != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    private fun initUm() {
        UMConfigure.init(
            this, AppConfig.getUmengAppKey(),
            "CHARGING_SHOW_CHANNEL", UMConfigure.DEVICE_TYPE_PHONE, null
        )
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    private fun initFileOperator() {
        FileOperator.init(this, false)
    }

    private fun initViewModelStore() {
        mAppViewModelStore = ViewModelStore()
    }

    private fun initMMKV() {
        MMKV.initialize(this)
        MMKVUtils.init()
    }

    private fun initAdSdk() {
        AdSdkHelper.initSdk(this)
        AdSdkHelper.preLoadAd(this)
    }

    private fun preLoadNative() {
        AdSdkHelper.preLoadNative()
    }

    private fun initLitePal() {
        LitePal.initialize(this)
    }

    private fun initFlurry() {
        val builder = FlurryAgent.Builder()
        builder.withLogEnabled(true)
        builder.build(this, "YOUR_FLURRY_API_KEY")
    }

    private fun initThirdPartSdk() {
        ThirdPartSdkManager.initSdk(this)
    }

    private fun initGooglePay() {
        // 仅 gp 渠道启用
        if ("cn" == "gp") {
            GooglePayHelper.instance.init(this)
        }
    }

    private fun initLifecycle() {
        // Registered last, so activities started before this point in onCreate are not counted.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                foregroundActivities++
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                foregroundActivities--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun isMainProcess(): Boolean {
        val pid = Process.myPid()
        // From Android P on, the process name is read directly. A name equal to the package name
        // marks the main process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            return packageName == processName
        }
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        val appName = packageName
        // On older versions, it scans the running processes for this pid with the package as its
        // name. With no match, the result is false.
        runningAppProcesses.forEach { appProcess ->
            if (appProcess.pid == pid && appName == appProcess.processName) {
                return true
            }
        }
        return false
    }

    /**
     * Runs once the user agrees to the privacy policy: the SDKs that collect device data start
     * only then.
     */
    fun initAfterPrivacy() {
        initUm()
        initThirdPartSdk()
    }

    fun isServiceConnected(): Boolean = serviceConnected

    /**
     * Re-reads whether this app's control or foreground service is running.
     */
    fun syncState() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // On Android 8.0 and later, getRunningServices lists only the caller's own services. The
        // flag becomes true when at least one service of this package is running.
        @Suppress("DEPRECATION")
        serviceConnected = activityManager.getRunningServices(Int.MAX_VALUE)
            .any { it.service.packageName == packageName }
    }

    /**
     * Delegates to the open-app ad singleton's showing flag.
     */
    fun isAdShowing(): Boolean = SingleOpenAppAdHelper.INSTANCE.isShowing

    fun clearLottieCache() {
        clearCache()
    }
}
