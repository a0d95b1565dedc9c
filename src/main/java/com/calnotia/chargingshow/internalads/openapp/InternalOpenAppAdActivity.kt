/*
 * Shows a full-screen in-house ad when the app opens. start() saves the listener in the companion
 * object and launches the activity with the ad in the intent. onCreate loads the ad's background
 * image with Coil, sets up the click handlers, starts a six-second countdown and reports onShow.
 * Tapping the button or the image area reports a click and opens actionUrl. The skip button and
 * back press only close the screen once closeEnabled turns true near the end of the countdown, and
 * finish reports onDismiss and clears the shared listener.
 */
package com.calnotia.chargingshow.internalads.openapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.ext.openUrl
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Scale

class InternalOpenAppAdActivity : AppCompatActivity() {

    // 广告信息
    private val adInfo: CarouselAd? by lazy {
        // API 33 and up uses the typed lookup. Older versions use the deprecated untyped overload
        // and cast the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(AD_INFO, CarouselAd::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(AD_INFO) as CarouselAd
        }
    }

    // 控件
    private var countdownView: TextView? = null

    // 状态
    private var countDownTimer: CountDownTimer? = null
    /**
     * Controls both the skip button and back press. It stays false until the countdown shows 2
     * seconds left, and nothing sets it back to false.
     */
    private var closeEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置布局
        setContentView(R.layout.admin_open_app)

        // Draws the ad edge to edge behind the system bars. The cutout mode on P and up, plus the
        // transparent status bar, let the ad cover the notch area too.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.statusBarColor = Color.TRANSPARENT

        // 设置视图
        setupViews()
        
        // 开始计时
        startCountdown()

        // 广告显示回调
        listener?.onShow(adInfo)
    }

    // region === 初始化相关方法 ===

    // 1. 初始化视图（核心方法）
    private fun setupViews() {
        loadBackgroundImage()
        setupClickListeners()
    }

    // 2. 设置所有点击监听器（按钮事件）
    private fun setupClickListeners() {
        findViewById<Button>(R.id.btnToGp).setOnClickListener { handleAdClick() }
        // The whole image area counts as an ad click, just like the button.
        findViewById<View>(R.id.skipBlock).setOnClickListener { handleAdClick() }
        findViewById<View>(R.id.skipButton).setOnClickListener {
            // Taps do nothing until closing is enabled. After that, the timer is stopped before
            // finishing so no tick runs after the close.
            if (closeEnabled) {
                cancelCountdown()
                finish()
            }
        }
    }

    // 3. 加载背景图片（广告内容渲染）
    private fun loadBackgroundImage() {
        // 初始化控件
        countdownView = findViewById<TextView?>(R.id.skipCountdown)

        // 背景图片容器
        val backgroundContainer = findViewById<ViewGroup>(R.id.skipBlock)
        // Clears the container first so the image view is its only child. If backgroundImg is
        // null, the method returns with the container left empty.
        backgroundContainer.removeAllViews()

        // 取得广告的背景图 URI，如果没有则直接返回
        val backgroundUri = adInfo?.backgroundImg ?: return

        // 创建背景图片视图
        val backgroundImageView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            backgroundContainer.addView(
                this,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // 配置图片加载器
        val imageLoaderBuilder = ImageLoader.Builder(this).crossfade(true)
        // Adds an animated-image decoder: the platform ImageDecoder-based one on P and up, and
        // GifDecoder on older versions. A new ImageLoader is built on every call.
        val decoderFactoryBuilder = ComponentRegistry.Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            decoderFactoryBuilder.add(ImageDecoderDecoder(this))
        } else {
            decoderFactoryBuilder.add(GifDecoder())
        }

        // 创建图片加载请求
        val imageRequest = ImageRequest.Builder(this).apply {
            crossfade(true)
            scale(Scale.FILL)
            data(backgroundUri)
            target(backgroundImageView)
        }.build()

        // 执行图片加载
        imageLoaderBuilder
            .componentRegistry(decoderFactoryBuilder.build())
            .build()
            .enqueue(imageRequest)
    }

    // endregion

    // region === 广告点击处理 ===

    // 4. 广告点击处理
    private fun handleAdClick() {
        listener?.onAdClicked(adInfo)

        // With no URL, the click is only reported and nothing opens.
        val actionUrl = adInfo?.actionUrl
        if (actionUrl != null) {
            openUrl(actionUrl)
        }
    }

    // endregion

    // region === 倒计时逻辑 ===

    // 5. 启动倒计时
    private fun startCountdown() {
        // Stops any earlier timer so that calling this twice never leaves two countdowns running.
        countDownTimer?.cancel()
        countDownTimer = null

        val skipButton = findViewById<View>(R.id.skipButton)
        skipButton.visibility = View.VISIBLE

        // 6秒倒计时，每秒回调一次
        countDownTimer = object : CountDownTimer(6_000, 1_000) {
            
            // 倒计时剩余不超过2秒时，解锁关闭功能
            override fun onTick(millisUntilFinished: Long) {
                // Remaining milliseconds are floored to whole seconds and then increased by one.
                // For example, about 5998 ms shows "6s", and about 1998 ms gives 1 + 1 = 2, which
                // enables closing.
                val secondsLeft = (millisUntilFinished / 1_000).toInt() + 1
                countdownView?.text = "${secondsLeft}s"
                
                if (secondsLeft <= 2 && !closeEnabled) {
                    closeEnabled = true
                    highlightSkipButton() // 高亮跳过按钮
                }
            }

            // Drops the finished timer's reference and shows the close mark.
            override fun onFinish() {
                cancelCountdown()
                showCloseLabel() // 显示 "X" 提示可以关闭
            }
        }
        countDownTimer!!.start()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // endregion

    // region === Activity 生命周期 ===

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // super is called only when closing is enabled. Otherwise the back press is dropped, which
        // is why the missing-super-call lint warning is suppressed.
        if (closeEnabled) {
            super.onBackPressed()
        }
        // 否则拦截返回操作
    }

    override fun finish() {
        super.finish()
        // Reports the dismissal on every finish, whether from the skip button or from back press.
        // It then clears the static listener so the callback is not kept after the ad closes.
        listener?.onDismiss(adInfo)
        listener = null
    }

    override fun onDestroy() {
        // Stops the timer so no tick updates the views after the activity is destroyed.
        cancelCountdown()
        super.onDestroy()
    }

    // endregion

    // region === 视图状态 ===

    private fun highlightSkipButton() {
        findViewById<TextView>(R.id.skipLabel).setTextColor(Color.WHITE)
        // Turns the label white and sets the skip button's selected state, to show that it can now
        // be used.
        findViewById<View>(R.id.skipButton).isSelected = true
    }
    private fun showCloseLabel() {
        countdownView?.text = "X"
    }

    // endregion

    companion object {
        private const val AD_INFO: String = "AD_INFO"

        /**
         * Static because only the ad goes into the Intent. It is set by start, read by onShow,
         * onAdClicked and onDismiss, and cleared by finish or clearListener.
         */
        private var listener: InternalOpenAppAd.CustomOpenAppAdShowListener? = null

        fun start(activity: Activity, adsInfo: CarouselAd, adListener: InternalOpenAppAd.CustomOpenAppAdShowListener?) {
            val intent = Intent(activity, InternalOpenAppAdActivity::class.java).apply {
                putExtra(AD_INFO, adsInfo)
                // CLEAR_TOP removes any activities above an existing instance in the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // Set before startActivity so the onShow call in onCreate already sees it.
            listener = adListener

            activity.startActivity(intent)
        }

        /**
         * Lets callers detach the listener without closing the activity.
         */
        fun clearListener() {
            listener = null
        }
    }
}
