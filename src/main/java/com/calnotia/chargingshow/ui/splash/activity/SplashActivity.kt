/*
 * Splash screen that holds startup until the privacy agreement exists, then starts loading through
 * SplashViewModel and moves on to MainActivity. startLoading sets progress to 30. A true
 * loadingLiveData value raises it to 80 and runs checkOpenAppAd, and openMain then sets 100 and
 * launches the main screen. retryLiveData shows a blocking dialog whose confirm button calls
 * loadSplash again. mViewModel is lateinit, so preInit must assign it before startLoading runs.
 */
package com.calnotia.chargingshow.ui.splash.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.databinding.ActivitySplashBinding
import com.calnotia.chargingshow.base.helper.ControlServiceHelper
import com.calnotia.chargingshow.base.helper.ForegroundServiceHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.calnotia.chargingshow.ui.splash.viewmodel.SplashViewModel
import com.calnotia.chargingshow.widget.dialog.PrivacyPolicyDialog
import com.umeng.commonsdk.UMConfigure
import util.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class SplashActivity : BaseActivity() {
    private val binding: ActivitySplashBinding by ActivityViewBinding(ActivitySplashBinding::class.java, this)
    private lateinit var mViewModel: SplashViewModel

    override fun initView(bundle: Bundle?) {
        AnalyticsHelper.init(SpDataManager.isPrivacyAgreed)
        binding.tvBattery.text = "${BatteryInfoUtils.getBatteryLevel(this)}%"
        // Without a stored agreement, loading waits for the dialog's agree callback, and nothing
        // else in this class starts loading on that path.
        if (!SpDataManager.isPrivacyAgreed) {
            val dialog = PrivacyPolicyDialog()
            dialog.setAgreeCallback {
                // Reports the grant to the Umeng SDK and runs the App setup that waits for privacy
                // consent, both before loadSplash is called.
                UMConfigure.submitPolicyGrantResult(App.instance.applicationContext, true)
                App.instance.initAfterPrivacy()
                startLoading()
            }
            dialog.show(supportFragmentManager, "PrivacyPolicy")
        } else {
            startLoading()
        }
    }

    override fun preInit() {
        mViewModel = getViewModel(SplashViewModel::class.java)
    }

    override fun postInit() {
        mViewModel.loadingLiveData.observe(this) {
            // Only true moves on to the next step. A false value is ignored.
            if (it) {
                runOnUiThread { binding.progressBar.setProgressCompat(80, true) }
                checkOpenAppAd()
            }
        }
        mViewModel.retryLiveData.observe(this) {
            CommonTipsDialog(
                this,
                getString(R.string.network_error),
                getString(R.string.network_error_auth_device),
                getString(R.string.network_error_retry),
                null
            ).apply {
                // Back press and outside touch cannot dismiss the dialog, so confirming, which
                // retries, is the only way out that this code sets up.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setConfirmAction { mViewModel.loadSplash() }
            }.show()
        }
    }

    private fun initSdks() {
        ControlServiceHelper.registerPowerReceiver(this)
        ForegroundServiceHelper.startPikaControlService(this)
    }

    /**
     * If a token is stored, clears the saved user info and starts the control service again. A
     * null or empty token does nothing.
     */
    private fun restoreSession() {

        val token = UserDataManager.userToken
        if (!token.isNullOrEmpty()) {
            UserDataManager.removeUserInfo()
            ForegroundServiceHelper.startPikaControlService(this)
        }
    }

    private fun checkOpenAppAd() {
        // Both conditions must hold for the 2500 ms wait. With the wait, openMain adds 650 ms,
        // making about 3150 ms from load success to MainActivity; without it, about 650 ms.
        if (SpDataManager.isPrivacyAgreed && UserDataManager.canShowAd) {
            // Runs on Dispatchers.Default, which is why openMain switches to the UI thread itself.
            lifecycleScope.launch(Dispatchers.Default) {
                delay(2500L)
                openMain()
            }
        } else {
            openMain()
        }
    }

    /**
     * Progress is set first, then the load is requested. Service setup and session restore then
     * run at once, without waiting for the load result.
     */
    private fun startLoading() {
        binding.progressBar.setProgressCompat(30, true)
        mViewModel.loadSplash()
        initSdks()
        restoreSession()
    }

    /**
     * Sets progress to 100 on the UI thread. After 650 ms on Main, it starts MainActivity with
     * CLEAR_TOP and NEW_TASK and finishes this activity, so back does not return to the splash.
     */
    private fun openMain() {
        runOnUiThread {
            binding.progressBar.setProgressCompat(100, true)
            lifecycleScope.launch(Dispatchers.Default) {
                delay(650)
                withContext(Dispatchers.Main) {
                    Intent(this@SplashActivity, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK).let {
                            startActivity(it)
                            finish()
                        }
                }
            }
        }
    }
}
