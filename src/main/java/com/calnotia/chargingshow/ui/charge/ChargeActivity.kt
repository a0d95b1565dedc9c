/*
 * Shows a full-screen charging animation over the lock screen, choosing a video, a still wallpaper
 * or a web page from the saved current animation and its config in SpDataManager. For web
 * animations, the local HTML path reaches ChargeViewModel.urlLiveData, either directly or after
 * startDownload. The observer in observe() then hosts the activity's WebView inside AgentWeb and
 * passes battery and mute state to the page through JavaScript calls. Battery level changes from
 * the application-scoped ShareViewModel are forwarded to the page. A configured duration closes
 * the activity on a timer.
 */
package com.calnotia.chargingshow.ui.charge

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.calnotia.chargingshow.base.activity.BaseActivity
import com.calnotia.chargingshow.base.viewmodel.ShareViewModel
import com.calnotia.chargingshow.databinding.ActivityChargeBinding
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.visible
import com.gl.baselibrary.ext.logger
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class ChargeActivity : BaseActivity() {

    private val binding: ActivityChargeBinding by ActivityViewBinding(ActivityChargeBinding::class.java, this)
    private lateinit var mChargeViewModel: ChargeViewModel
    private lateinit var mShareViewModel: ShareViewModel
    /**
     * Read once, on first access; later writes to SpDataManager are not seen through these fields.
     */
    private val mCurrentAnim by lazy { SpDataManager.currentAnim }
    private val mAnimConfig by lazy { SpDataManager.animConfig }
    private var mCurrentBattery: Int = 0
    /**
     * Stays null for the video and wallpaper paths, so every later use is null-safe.
     */
    private var mAgentWeb: AgentWeb? = null

    private fun addFlags() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    private fun initData() {
        // The launching intent's "battery" extra, defaulting to 0 when it is absent.
        mCurrentBattery = intent?.getIntExtra("battery", 0) ?: 0
        mCurrentAnim?.let {
            // 1: 壁纸, 2: 视频, 其他: 网页动画
            when (it.animType) {
                2 -> previewVideo()
                1 -> showWallpaper()
                else -> showWeb()
            }
        }
        // Runs for every animation type, and also when no current animation is saved.
        setupAnimationConfig()
    }

    private fun previewVideo() = binding.mVideoView.run {
        visibility = View.VISIBLE
        // A missing address is passed as an empty string.
        playVideo(mCurrentAnim?.address ?: "", mAnimConfig.sound, true)
    }

    private fun showWallpaper() = binding.mAnimWallpaper.run {
        visibility = View.VISIBLE
        mCurrentAnim?.previewImg?.let { loadImage(it) }
    }

    private fun showWeb() = loadAnimation()

    /**
     * 加载网页动画的html路径
     */
    private fun loadAnimation() {
        // Reads SpDataManager.currentAnim again rather than the cached mCurrentAnim field.
        SpDataManager.currentAnim?.let { it ->
            if (it.address == "android_asset/defaultAnimation.html" && it.animationId == "defaultAnimation_1") {
                // The bundled default page is used directly by its asset path. Any other id is
                // looked up through SpDataManager.getHtmlFilePath, and if that is empty the view model's startDownload is
                // called with the address and id.
                mChargeViewModel.urlLiveData.postValue(it.address)
            } else {
                // A null id is looked up as an empty string.
                val result = SpDataManager.getHtmlFilePath(it.animationId ?: "")
                if (result.isNotEmpty()) {
                    mChargeViewModel.urlLiveData.postValue(result)
                } else {
                    mChargeViewModel.startDownload(it.address ?: "", it.animationId ?: "")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupAnimationConfig() = SpDataManager.animConfig.run {
        // Because && binds tighter than ||, the label is shown for a video only when showBattery
        // is set, but for a wallpaper always.
        if (showBattery && mCurrentAnim?.animType == 2 || mCurrentAnim?.animType == 1) {
            binding.mLocalChargeTv.visible()
            binding.mLocalChargeTv.text = "$mCurrentBattery%"
        }
        // -1 keeps the activity open; any other value is a delay in milliseconds. For example,
        // 5000 finishes the activity after five seconds. The coroutine is cancelled with the
        // lifecycle if the activity is destroyed first.
        if (duration != -1L) {
            lifecycleScope.launch {
                delay(duration)
                finish()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Window flags are added before content is chosen, so the screen wakes and shows over the
        // keyguard.
        addFlags()
        initData()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    override fun initViewModel() {
        mChargeViewModel = getActivityViewModel(ChargeViewModel::class.java)
        mShareViewModel = getApplicationScopeViewModel(ShareViewModel::class.java)
    }

    override fun observe() {
        mChargeViewModel.urlLiveData.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(t: String) {
                logger("get html path ---> $t")
                binding.mWebView.run {
                    // Sets the WebView's background from a color resource id.
                    setBackgroundColor(ContextCompat.getColor(this@ChargeActivity, 2131099681))
                    (parent as? ViewGroup)?.removeView(this)
                    mAgentWeb =
                        AgentWeb.with(this@ChargeActivity).setAgentWebParent(binding.mWebViewLl, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                            .closeIndicator().setWebView(this)
                            .setWebViewClient(
                                ChargeWebViewClient(
                                    mCurrentBattery,
                                    if (mAnimConfig.sound) "0" else "1",
                                    "0"
                                )
                            )
                            .createAgentWeb().ready().go("file:///$t")
                    val animBean = SpDataManager.animConfig
                    mAgentWeb?.jsAccessEntrace?.quickCallJs("batteryVisible", if (animBean.showBattery) "1" else "0")
                    mAgentWeb?.jsAccessEntrace?.quickCallJs("setMuted", if (animBean.sound) "0" else "1")
                }
            }
        })
        mShareViewModel.updateBatteryInfo.observe(this, androidx.lifecycle.Observer {
            // Only a changed level is sent, so repeated broadcasts of the same level trigger no
            // JavaScript call.
            if (it.level != mCurrentBattery) {
                mCurrentBattery = it.level
                mAgentWeb?.jsAccessEntrace?.quickCallJs("updateBattery", "$mCurrentBattery", "0")
            }
        })
    }

    /**
     * The lifecycle overrides forward to AgentWeb's WebView lifecycle before the superclass call,
     * and do nothing when no web animation was loaded.
     */
    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }
}
