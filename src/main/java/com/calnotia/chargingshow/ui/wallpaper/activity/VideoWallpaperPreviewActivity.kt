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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import b9.AdManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseWallpaperPreviewActivity
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import com.calnotia.chargingshow.databinding.ActivityWallpaperVideoPreviewBinding
import com.calnotia.chargingshow.service.WallpaperVideoService
import gc.ServiceLauncher
import gc.WallpaperSetter
import i2.ToastUtils
import k9.VideoWallpaperHelper
import kc.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import n7.ActivityViewBindingProperty
import n9.AppSettings
import o9.AdConfig
import pb.MessageDialog
import q9.gone
import q9.hide
import q9.invisible
import q9.lastClickTime
import q9.show
import q9.visible

class VideoWallpaperPreviewActivity : BaseWallpaperPreviewActivity() {

    private val binding: ActivityWallpaperVideoPreviewBinding by ActivityViewBindingProperty(
        ActivityWallpaperVideoPreviewBinding::class.java,
        this
    )

    private lateinit var mWallpaperInfo: WallpaperVideoInfo

    private val setupLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ServiceLauncher.handleWallpaperResult(
            this,
            WallpaperVideoService::class.java,
            result,
            {
                showSetSuccessDialog()
            }
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        //获取视频信息
        mWallpaperInfo =
            intent.getParcelableExtra<Parcelable>("PARAM_WALLPAPER_INFO") as WallpaperVideoInfo

        initView()

        initWallpaperTools()

        initListeners()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            transparentBar()
            hideBar(BarHide.FLAG_HIDE_BAR)
        }.init()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are hidden again each time focus returns, only on devices with a navigation bar.
        if (ImmersionBar.hasNavigationBar(this) && hasFocus) ImmersionBar.with(this).hideBar(
            BarHide.FLAG_HIDE_BAR
        ).init()
    }

    private fun initListeners() {
        binding.mWallpaperLayout.mPreviewIv.setOnClickListener(::onToggleClick)

        // 关闭按钮：1 秒内的重复点击被忽略
        val closeView: View = binding.mWallpaperLayout.mCloseIv
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the 1 second debounce.
            if (currentTimeMillis - closeView.lastClickTime > 1000L || closeView is Checkable) {
                closeView.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }

    private fun onToggleClick(view: View) {
        // Selected means controls hidden: passing true fades them out.
        view.isSelected = !view.isSelected
        setControlsVisible(view.isSelected)
    }

    private fun setControlsVisible(isVisible: Boolean) {
        if (isVisible) {
            // The tools become gone and the close icon invisible only once the 500 ms fade ends.
            binding.mWallpaperLayout.mWallpaperTools.animate().alpha(0f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.mWallpaperLayout.mWallpaperTools.gone()
                    }
                })
            binding.mWallpaperLayout.mCloseIv.animate().alpha(0f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.mWallpaperLayout.mCloseIv.invisible()
                    }
                })
        } else {
            // Clearing the listener keeps an unfinished fade-out from hiding the view after it is
            // shown again.
            binding.mWallpaperLayout.mWallpaperTools.animate().alpha(1f).setDuration(500).setListener(null)
            binding.mWallpaperLayout.mWallpaperTools.visible()

            binding.mWallpaperLayout.mCloseIv.animate().alpha(1f).setDuration(500).setListener(null)
            binding.mWallpaperLayout.mCloseIv.visible()
        }
    }

    private fun initWallpaperTools() {
        binding.mWallpaperLayout.mWallpaperTools.apply {
            data = mWallpaperInfo
            setupWallpaper = { videoPath ->
                checkAndSetWallpaper(videoPath)
            }
            downloadSuccess = {
                showDownloadSuccessDialog()
            }
        }
    }

    /**
     * 初始化视频播放器
     */
    private fun initView() {
        lifecycle.addObserver(binding.mWallpaperLayout.mWallpaperTools)
        lifecycle.addObserver(binding.mVideoView)

        // The loading layer shows at once; playback waits 1.6 s and then until the activity is
        // resumed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.mWallpaperLayout.root.show()
            delay(1600L)
            lifecycle.withResumed {
                binding.mVideoView.apply {
                    // The loading layer is hidden on any callback; progress -1 means playback
                    // failed.
                    readAction = { progress ->
                        binding.mWallpaperLayout.root.hide()
                        if (progress == -1) {
                            ToastUtils.show(getString(R.string.video_play_error))
                        }
                    }
                    // A null videoPath is passed as an empty string.
                    playVideo(mWallpaperInfo.videoPath ?: "", false, true)
                }
            }
        }
    }

    private fun applyVideoPath(path: String){
        AppSettings.setVideoWallpaperPath(path)
        VideoWallpaperHelper.refresh(this)
        WallpaperSetter.onWallpaperApplied(this, path, mWallpaperInfo.wallpaperType)
    }

    private fun checkAndSetWallpaper(path: String) {
        val serviceClass = WallpaperVideoService::class.java

        // From API 33 the check looks for this service among at most 9 running services; below 33
        // it compares the active live wallpaper's service name.
        val isCurrentWallpaperService = if (Build.VERSION.SDK_INT >= 33) {
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getRunningServices(9)
                .any { it.service.className == serviceClass.name }
        } else
            WallpaperManager.getInstance(this).wallpaperInfo?.serviceName == serviceClass.name

        // If the service is already the wallpaper, saving the new path and refreshing is enough
        // and the picker is skipped. Otherwise the path is saved before the picker opens, and
        // success is shown only from the setupLauncher result.
        if (isCurrentWallpaperService) {
            val dialog = ConfirmDialog(
                this,
                getString(R.string.wallpaper_change_tip),
                "",
                getString(R.string.common_confirm),
                getString(R.string.common_cancel)
            )
            dialog.setConfirmAction {
                //开启视频壁纸
                applyVideoPath(path)
                showSetSuccessDialog()
            }
            dialog.show()
        } else {
            //开启视频壁纸
            applyVideoPath(path)

            // Any launch failure only shows a toast; the path saved above is kept.
            try {
                ServiceLauncher.launchWallpaperPicker(
                    setupLauncher,
                    this,
                    serviceClass
                )
            } catch (e: Exception) {
                ToastUtils.show(getString(R.string.wallpaper_live_wallpaper_error))
            }
        }
    }


    private fun showDownloadSuccessDialog() {
        val dialog = MessageDialog(
            this,
            getString(R.string.wallpaper_download_success)
        )
        dialog.setConfirmAction {
            // The ad shows only after the dialog is confirmed and only when ads are enabled.
            if (AdConfig.isAdEnabled()) {
                AdManager.getInstance().showInterstitial(this)
            }
        }
        dialog.show()
    }

    private fun showSetSuccessDialog() {
        val dialog = MessageDialog(
            this,
            getString(R.string.animation_set_success)
        )
        dialog.setConfirmAction {
            // The interstitial is requested after finish(), with this activity still as its
            // context.
            finish()
            if (AdConfig.isAdEnabled()) {
                AdManager.getInstance().showInterstitial(this)
            }
        }
        dialog.show()
    }

    companion object {
        fun start(context: Context, wallpaperVideoInfo: WallpaperVideoInfo, skipCount: Boolean = false) {
            context.startActivity(
                Intent(
                    context,
                    VideoWallpaperPreviewActivity::class.java
                ).apply {
                    putExtra("PARAM_WALLPAPER_INFO", wallpaperVideoInfo)
                })

            //增加点击数
            if (!skipCount && AdConfig.isAdEnabled()) {
                val openTotal = AppSettings.getOpenTotal()
                var openNum = AppSettings.getOpenNum()
                // Ad counter example: with openTotal 5, openNum steps 0, 1, 2, 3; at 4 the
                // interstitial shows and the count resets to 0, so one ad per 5 opens. If
                // openTotal is 1 or less, every counted open shows the ad. Reaching this branch
                // requires context to be an Activity, or the cast throws.
                openNum = if (openNum >= (openTotal - 1)) {
                    AdManager.getInstance().showInterstitial(context as Activity)
                    0
                } else ++openNum
                AppSettings.setOpenNum(openNum)
            }
        }
    }
}
