package com.calnotia.chargingshow.ui.wallpaper.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import ads.InterstitialAdManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseWallpaperPreviewActivity
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperInfo
import com.calnotia.chargingshow.databinding.ActivityWallpaperPreviewBinding
import com.calnotia.chargingshow.service.WallpaperService
import config.AdConfig
import dialog.ConfirmDialog
import extensions.animateContentIn
import extensions.gone
import extensions.invisible
import extensions.lastClickTime
import extensions.loadImage
import extensions.startShimmerAnimation
import extensions.visible
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.LiveWallpaperHelper
import prompt.MessageDialog
import settings.AppSettings
import toast.ToastUtils
import utils.ServiceLauncher
import utils.WallpaperSetter
import viewbinding.ActivityViewBindingProperty

class WallpaperPreviewActivity : BaseWallpaperPreviewActivity() {

    private val binding: ActivityWallpaperPreviewBinding by ActivityViewBindingProperty(
        ActivityWallpaperPreviewBinding::class.java,
        this
    )

    private lateinit var wallpaperInfo: WallpaperInfo

    private inner class DebouncedClickListener(private val delayMillis: Long) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within delayMillis of the last one on the same view are ignored; Checkable
            // views always pass.
            if (currentTimeMillis - view.lastClickTime > this.delayMillis || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleSetupResult(result)
        }
        
    override fun n(bundle: Bundle?) {
        // The extra must be present, as start() puts it; a missing extra makes the cast throw.
        wallpaperInfo = intent.getParcelableExtra<Parcelable>(PARAM_WALLPAPER_INFO) as WallpaperInfo

        initView()
        initCallbacks()
        initClickListeners()
    }

    override fun o() {
        ImmersionBar.with(this)
            .transparentBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    private fun initClickListeners() {
        // Selected means the controls are hidden; each tap flips the state.
        binding.mWallpaperLayout.mTouchView.setOnClickListener { view: View ->
            view.isSelected = !view.isSelected
            setControlsVisible(view.isSelected)
        }
        val closeView: View = binding.mWallpaperLayout.mCloseIv
        closeView.setOnClickListener(DebouncedClickListener(1000L))
    }

    private fun initCallbacks() {
        binding.mWallpaperLayout.mWallpaperTools.data = wallpaperInfo
        binding.mWallpaperLayout.mWallpaperTools.setSetupWallpaper { path: String ->
            checkWallpaperService(path)
        }
        binding.mWallpaperLayout.mWallpaperTools.setDownloadSuccess {
            showDownloadSuccess()
        }
    }

    private fun initView() {
        // The tools view is registered to receive this activity's lifecycle events.
        this.lifecycle.addObserver(binding.mWallpaperLayout.mWallpaperTools)
        lifecycleScope.launch(Dispatchers.Main) {
            binding.root.animateContentIn()
            // 等转场动画过渡动画完成再去加载图片
            delay(1600L)
            // Suspends until the activity is resumed, so the image is not loaded while paused.
            lifecycle.withResumed {
                val wallpaperPath = wallpaperInfo.wallpaperId?.let {
                    AppSettings.getWallpaperPath(it)
                }

                // Tries the stored local file first. A missing path, a missing file or a failed
                // local load falls back to the HD URL.
                if (wallpaperPath.isNullOrEmpty()) {
                    loadHdWallpaper()
                } else {
                    val localFile = File(wallpaperPath)
                    if (localFile.exists()) {
                        binding.mWallpaperPreView.loadImage(wallpaperPath) { success: Boolean ->
                            if (!success) {
                                loadHdWallpaper()
                            } else {
                                binding.root.startShimmerAnimation()
                                binding.mWallpaperPreView.requestLayout()
                            }
                        }
                    } else {
                        loadHdWallpaper()
                    }
                }
            }
        }
    }

    private fun loadHdWallpaper() {
        // With no HD URL, nothing is loaded and the shimmer is never started.
        wallpaperInfo.hd?.let { hdUrl: String ->
            binding.mWallpaperPreView.loadImage(hdUrl) { success: Boolean ->
                if (success) {
                    binding.mWallpaperPreView.requestLayout()
                }
                // The shimmer starts whether or not the HD load succeeded.
                binding.root.startShimmerAnimation()
            }
        }
    }

    /**
     * true fades the tools and close button out; false fades them back in. Tools become GONE,
     * while the close button only becomes INVISIBLE.
     */
    private fun setControlsVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.mWallpaperLayout.mWallpaperTools.animate()
                .alpha(0.0f)
                .setDuration(500L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.mWallpaperLayout.mWallpaperTools.gone()
                    }
                })
            binding.mWallpaperLayout.mCloseIv.animate()
                .alpha(0.0f)
                .setDuration(500L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.mWallpaperLayout.mCloseIv.invisible()
                    }
                })
        } else {
            // The animator keeps its last listener, so clearing it stops the fade-out's
            // gone()/invisible() callbacks from firing at the end of this fade-in.
            binding.mWallpaperLayout.mWallpaperTools.animate()
                .alpha(1.0f)
                .setDuration(500L)
                .setListener(null)
            binding.mWallpaperLayout.mWallpaperTools.visible()
            binding.mWallpaperLayout.mCloseIv.animate()
                .alpha(1.0f)
                .setDuration(500L)
                .setListener(null)
            binding.mWallpaperLayout.mCloseIv.visible()
        }
    }

    private fun showDownloadSuccess() {
        val message = getString(R.string.wallpaper_download_success)

        val messageDialog = MessageDialog(this@WallpaperPreviewActivity, message)
        messageDialog.setOnConfirmClick {
            if (AdConfig.isAdEnabled()) {
                InterstitialAdManager.getInstance().show(this)
            }
        }
        messageDialog.show()
    }

    private fun showSetSuccess() {
        val text = getString(R.string.animation_set_success)

        val messageDialog = MessageDialog(this@WallpaperPreviewActivity, text)
        messageDialog.setOnConfirmClick {
            finish()
            if (AdConfig.isAdEnabled()) {
                InterstitialAdManager.getInstance().show(this)
            }
        }
        messageDialog.show()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are hidden again each time focus returns, but only on devices with a navigation
        // bar.
        if (ImmersionBar.hasNavigationBar(this) && hasFocus) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun applyWallpaper(path: String) {
        AppSettings.setWallpaperPath(path)
        LiveWallpaperHelper.reset(this)
        WallpaperSetter.setWallpaper(this, path, wallpaperInfo.wallpaperType)
    }

    private fun checkWallpaperService(path: String) {
        // From TIRAMISU on, the running-service list is checked; below it, the current live
        // wallpaper's service name is compared instead.
        val isRunning = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            @Suppress("DEPRECATION")
            am.getRunningServices(9).any {
                it.service.className == WallpaperService::class.java.name
            }
        } else {
            val wm = WallpaperManager.getInstance(this)
            wm.wallpaperInfo?.serviceName == WallpaperService::class.java.name
        }

        if (isRunning) {
            val confirmDialog = ConfirmDialog(
                this,
                getString(R.string.wallpaper_change_tip),
                "",
                getString(R.string.common_confirm),
                getString(R.string.common_cancel)
            )
            // When the service is already running, no picker is launched; confirming applies the
            // path and reports success directly.
            confirmDialog.setOnConfirmClick {
                applyWallpaper(path)
                showSetSuccess()
            }
            confirmDialog.show()
        } else {
            // The path is stored and set before the picker opens. If the launch throws, it stays
            // stored and only a toast is shown.
            applyWallpaper(path)
            // if not running, launch the live wallpaper service picker
            try {
                ServiceLauncher.launch(resultLauncher, this, WallpaperService::class.java)
            } catch (e: Exception) {
                val str = getString(R.string.wallpaper_live_wallpaper_error)
                ToastUtils.show(str)
            }
        }
    }

    /**
     * 处理动态壁纸设置页返回的结果
     */
    private fun handleSetupResult(result: ActivityResult) {
        ServiceLauncher.handleResult(
            this,
            WallpaperService::class.java,
            result,
            {
                // Success is shown only through this callback, after the picker returns.
                showSetSuccess()
            }
        )
    }

    companion object {
        private const val PARAM_WALLPAPER_INFO = "PARAM_WALLPAPER_INFO"

        fun start(context: Context, info: WallpaperInfo, showInsert: Boolean = false) {
            val intent = Intent(context, WallpaperPreviewActivity::class.java)
            intent.putExtra(PARAM_WALLPAPER_INFO, info)
            context.startActivity(intent)

            // Only opens with showInsert false advance the counter; other opens leave it
            // untouched.
            if (!showInsert && AdConfig.isAdEnabled()) {
                val value = AppSettings.getPreviewAdInterval()
                val index = AppSettings.getPreviewOpenNum()
                // Counts preview opens and shows an ad every value-th open. With value 3, the
                // stored count goes 0, 1, 2; at 2 the ad shows and the count resets to 0. The cast
                // requires context to be an Activity whenever this branch runs.
                val newIndex = if (index >= (value - 1)) (InterstitialAdManager.getInstance().show(context as Activity).let { 0 }) else (index + 1)
                AppSettings.setPreviewOpenNum(newIndex)
            }
        }
    }
}
