/*
 * Shows a full-screen preview of the video wallpaper passed in the launching intent, starts
 * playback after a short loading delay, and lets the user install the video as the live wallpaper.
 * initView reads the WallpaperVideoInfo first, then wires up the player, the tools panel and the
 * click listeners. The tools panel hands a chosen video path to checkAndSetWallpaper, which saves
 * the path and then either asks the user to confirm a change to the already-running service or
 * opens the system picker through setupLauncher. Both routes end in the success dialog, whose
 * confirmation finishes the activity and may show an interstitial ad.
 */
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
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseWallpaperPreviewActivity
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import com.calnotia.chargingshow.databinding.ActivityWallpaperVideoPreviewBinding
import com.calnotia.chargingshow.service.WallpaperVideoService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.base.helper.WallpaperServiceHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.finishLoading
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.inVisible
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.showLoading
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.utils.WallpaperUtils
import com.calnotia.chargingshow.utils.WallpaperUtils.launcherWallpaper
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.gl.baselibrary.ext.toast
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class VideoWallpaperPreviewActivity : BaseWallpaperPreviewActivity() {

    private val binding: ActivityWallpaperVideoPreviewBinding by ActivityViewBinding(
        ActivityWallpaperVideoPreviewBinding::class.java,
        this
    )

    /**
     * Assigned at the start of initView(savedInstanceState), so any read before that throws.
     */
    private lateinit var mWallpaperInfo: WallpaperVideoInfo

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the result is passed to WallpaperUtils together with the
     * service class and the success-dialog callback.
     */
    private val setupLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        WallpaperUtils.handlerSetupWallpaperFinish(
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

        // mWallpaperInfo must be set before this call and before initWallpaperTools, because both
        // read it.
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
        // Hides the bars again each time the window regains focus, and only on devices that report
        // a navigation bar.
        if (ImmersionBar.hasNavigationBar(this) && hasFocus) ImmersionBar.with(this).hideBar(
            BarHide.FLAG_HIDE_BAR
        ).init()
    }

    private fun initListeners() {
        binding.previewLayout.overlayImage.setOnClickListener(::onToggleClick)

        // 关闭按钮：1 秒内的重复点击被忽略
        val closeView: View = binding.previewLayout.imageView
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, if the last recorded click was at 5000 ms, a click at 5800 is ignored
            // and a click at 6100 finishes the activity; a Checkable view skips the time check.
            if (currentTimeMillis - closeView.lastClickTime > 1000L || closeView is Checkable) {
                closeView.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }

    private fun onToggleClick(view: View) {
        // The selected state doubles as the "controls hidden" flag: the first tap hides the
        // controls, the next tap shows them again.
        view.isSelected = !view.isSelected
        animateControls(view.isSelected)
    }

    private fun animateControls(shouldHide: Boolean) {
        // Hiding fades both views to 0 over 500 ms. At the end the tools become gone and stop
        // taking layout space, while the close button becomes invisible and keeps its space.
        if (shouldHide) {
            binding.previewLayout.wallpaperTools.animate().alpha(0f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.previewLayout.wallpaperTools.gone()
                    }
                })
            binding.previewLayout.imageView.animate().alpha(0f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.previewLayout.imageView.inVisible()
                    }
                })
        } else {
            // A ViewPropertyAnimator keeps its last listener, so the listener is cleared here;
            // otherwise the fade-in's end would run the hide callback and hide the view again. The
            // view is made visible at once so the fade-in can be seen.
            binding.previewLayout.wallpaperTools.animate().alpha(1f).setDuration(500).setListener(null)
            binding.previewLayout.wallpaperTools.visible()

            binding.previewLayout.imageView.animate().alpha(1f).setDuration(500).setListener(null)
            binding.previewLayout.imageView.visible()
        }
    }

    private fun initWallpaperTools() {
        binding.previewLayout.wallpaperTools.apply {
            setData(mWallpaperInfo)
            // Setting the wallpaper hands the chosen local video path to checkAndSetWallpaper, and
            // a finished download opens its own dialog.
            setSetupWallpaper { videoPath ->
                checkAndSetWallpaper(videoPath)
            }
            setDownloadSuccess {
                showDownloadSuccessDialog()
            }
        }
    }

    /**
     * 初始化视频播放器
     */
    private fun initView() {
        // Both views are lifecycle observers, so they receive the activity's lifecycle events
        // directly.
        lifecycle.addObserver(binding.previewLayout.wallpaperTools)
        lifecycle.addObserver(binding.videoView)

        lifecycleScope.launch(Dispatchers.Main) {
            binding.previewLayout.root.showLoading()
            // Keeps the loading view up for 1600 ms; withResumed then waits until the activity is
            // resumed, so playback never starts while the activity is in the background.
            delay(1600L)
            lifecycle.withResumed {
                binding.videoView.apply {
                    setReadAction { progress ->
                        binding.previewLayout.root.finishLoading()
                        // Loading ends on any reported progress, and a value of -1 also shows an
                        // error toast. A null videoPath is passed as an empty string.
                        if (progress == -1) {
                            getString(R.string.video_play_error).toast()
                        }
                    }
                    playVideo(mWallpaperInfo.videoPath ?: "", false, true)
                }
            }
        }
    }

    private fun applyVideoPath(path: String){
        // The preference is written first, then the service helper is notified, then the
        // current-wallpaper record is saved with the info's type.
        SpDataManager.wallpaperVideoPath = path
        WallpaperServiceHelper.notifyUpdateWallpaper(this)
        FileUtils.setCurrentWallpaper(this, path, mWallpaperInfo.wallpaperType)
    }

    private fun checkAndSetWallpaper(path: String) {
        val serviceClass = WallpaperVideoService::class.java

        // On Android 13 and later, looks for this service by class name among at most 9 running
        // services. Earlier versions compare the live wallpaper's service name, and a null
        // wallpaperInfo, as with a static wallpaper, gives false.
        val isCurrentWallpaperService = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getRunningServices(9)
                .any { it.service.className == serviceClass.name }
        } else
            WallpaperManager.getInstance(this).wallpaperInfo?.serviceName == serviceClass.name

        // When the service is already the wallpaper, confirming only saves the new path and shows
        // success, without opening the system picker.
        if (isCurrentWallpaperService) {
            val dialog = CommonTipsDialog(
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

            // The path is already saved before the picker opens; a failure to launch it only shows
            // a toast and leaves the saved path in place.
            try {
                setupLauncher.launcherWallpaper(
                    this,
                    serviceClass
                )
            } catch (e: Exception) {
                getString(R.string.wallpaper_live_wallpaper_error).toast()
            }
        }
    }


    private fun showDownloadSuccessDialog() {
        // A null cancel text gives a dialog with only the confirm action; confirming shows an ad
        // when ads are allowed.
        val dialog = CommonTipsDialog(
            this,
            getString(R.string.wallpaper_download_success), "", getString(R.string.common_confirm), null
        )
        dialog.setConfirmAction {
            if (UserDataManager.canShowAd) {
                SingletonGLInterADHelper.INSTANCE.showInterPageAD(this)
            }
        }
        dialog.show()
    }

    private fun showSetSuccessDialog() {
        val dialog = CommonTipsDialog(
            this,
            getString(R.string.animation_set_success), "", getString(R.string.common_confirm), null
        )
        dialog.setConfirmAction {
            // The activity is finished before the ad is requested, with the same activity passed
            // as its host.
            finish()
            if (UserDataManager.canShowAd) {
                SingletonGLInterADHelper.INSTANCE.showInterPageAD(this)
            }
        }
        dialog.show()
    }

    companion object {
        /**
         * Opens the preview, then counts opens unless skipCount is set or ads are off. With a
         * threshold of 3, stored counts go 0 to 1, then 1 to 2, and at 2 the ad shows and the
         * count resets to 0, so one ad shows on every third counted open.
         */
        fun start(context: Context, wallpaperVideoInfo: WallpaperVideoInfo, skipCount: Boolean = false) {
            context.startActivity(
                Intent(
                    context,
                    VideoWallpaperPreviewActivity::class.java
                ).apply {
                    putExtra("PARAM_WALLPAPER_INFO", wallpaperVideoInfo)
                })

            //增加点击数
            if (!skipCount && UserDataManager.canShowAd) {
                val openTotal = SpDataManager.openAnimationNumThreshold
                var openNum = SpDataManager.openWallpaperNum
                openNum = if (openNum >= (openTotal - 1)) {
                    // The context must be an Activity when this branch runs, or the cast throws.
                    SingletonGLInterADHelper.INSTANCE.showInterPageAD(context as Activity)
                    0
                } else ++openNum
                SpDataManager.openWallpaperNum = openNum
            }
        }
    }
}
