/*
 * Shows one wallpaper full screen and lets the user set it as the app's live wallpaper. After a
 * pause, the image is loaded from a saved local file when one exists; otherwise, or if that load
 * fails, it is loaded from the HD URL. The tools view passes setup and download events back here.
 * Setup stores the path, then either asks for confirmation when the app's wallpaper service
 * already seems active, or opens the live wallpaper picker, whose result leads to a success
 * dialog. Tapping the image fades the tools and close button in or out.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseWallpaperPreviewActivity
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperInfo
import com.calnotia.chargingshow.databinding.ActivityWallpaperPreviewBinding
import com.calnotia.chargingshow.service.WallpaperService
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.base.helper.WallpaperServiceHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.finishLoading
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.inVisible
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.loadWallpaper
import com.calnotia.chargingshow.ext.showLoading
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.utils.WallpaperUtils
import com.calnotia.chargingshow.utils.WallpaperUtils.launcherWallpaper
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.gl.baselibrary.ext.toast
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallpaperPreviewActivity : BaseWallpaperPreviewActivity() {

    /**
     * All view access in this activity goes through this binding, which the delegate builds for
     * this activity.
     */
    private val binding: ActivityWallpaperPreviewBinding by ActivityViewBinding(
        ActivityWallpaperPreviewBinding::class.java,
        this
    )

    /**
     * Set at the start of initView from the launch intent, so every later step can read it.
     * Launching through start puts the extra in place; without it the non-null cast in initView
     * throws.
     */
    private lateinit var wallpaperInfo: WallpaperInfo

    /**
     * Finishes the activity only if more than delayMillis have passed since the view's last
     * accepted click, or if the view is Checkable. With a delay of 1000, a click at 5000 ms after
     * one accepted at 4500 ms is ignored. An ignored click does not update lastClickTime, so the
     * window always counts from the last accepted click.
     */
    private inner class DebouncedClickListener(private val delayMillis: Long) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > this.delayMillis || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. The picker's result is passed to
     * handleSetupResult.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleSetupResult(result)
        }
        
    override fun initView(savedInstanceState: Bundle?) {
        // This read must come first, because the loading, tools and callback setup below all use
        // wallpaperInfo.
        wallpaperInfo = intent.getParcelableExtra<Parcelable>(PARAM_WALLPAPER_INFO) as WallpaperInfo

        initView()
        initCallbacks()
        initClickListeners()
    }

    override fun initImmersionBar() {
        // Draws content behind transparent bars and hides both the status bar and the navigation
        // bar.
        ImmersionBar.with(this)
            .transparentBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    private fun initClickListeners() {
        // The selected state records whether the controls are hidden: the first tap selects the
        // view and fades them out, and the next tap brings them back.
        binding.previewLayout.overlayImage.setOnClickListener { view: View ->
            view.isSelected = !view.isSelected
            animateControls(view.isSelected)
        }
        val closeView: View = binding.previewLayout.imageView
        // Taps within one second of an accepted tap do nothing.
        closeView.setOnClickListener(DebouncedClickListener(1000L))
    }

    private fun initCallbacks() {
        binding.previewLayout.wallpaperTools.setData(wallpaperInfo)
        // The tools view hands over a wallpaper path when the user chooses to set it, and that
        // path starts the service check and apply flow.
        binding.previewLayout.wallpaperTools.setSetupWallpaper { path: String ->
            checkWallpaperService(path)
        }
        binding.previewLayout.wallpaperTools.setDownloadSuccess {
            showDownloadSuccess()
        }
    }

    private fun initView() {
        // The tools view is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        this.lifecycle.addObserver(binding.previewLayout.wallpaperTools)
        lifecycleScope.launch(Dispatchers.Main) {
            binding.root.showLoading()
            // 等转场动画过渡动画完成再去加载图片
            delay(1600L)
            // Suspends until the activity is resumed before touching any views, so a user who left
            // during the delay does not trigger loading in the background.
            lifecycle.withResumed {
                // A null wallpaperId gives a null path, which takes the HD branch below.
                val wallpaperPath = wallpaperInfo.wallpaperId?.let {
                    SpDataManager.getWallpaperPath(it)
                }

                // The HD URL is used in three cases: no saved path, a saved path whose file is
                // missing, or a local load that reports failure.
                if (wallpaperPath.isNullOrEmpty()) {
                    loadHdWallpaper()
                } else {
                    val localFile = File(wallpaperPath)
                    if (localFile.exists()) {
                        binding.imageView.loadWallpaper(wallpaperPath) { success: Boolean ->
                            if (!success) {
                                loadHdWallpaper()
                            } else {
                                binding.root.finishLoading()
                                binding.imageView.requestLayout()
                            }
                        }
                    } else {
                        loadHdWallpaper()
                    }
                }
            }
        }
    }

    /**
     * If hd is null, nothing is loaded and finishLoading is not called here. Otherwise,
     * finishLoading runs whether the load succeeds or fails, and only a success triggers a new
     * layout pass.
     */
    private fun loadHdWallpaper() {
        wallpaperInfo.hd?.let { hdUrl: String ->
            binding.imageView.loadWallpaper(hdUrl) { success: Boolean ->
                if (success) {
                    binding.imageView.requestLayout()
                }
                binding.root.finishLoading()
            }
        }
    }

    /**
     * Both fades take 500 ms. On hiding, the tools become gone and the close button becomes
     * invisible, so the close button keeps its place in the layout. On showing, setListener(null)
     * removes the hide listener, so a fade-out that is still running cannot hide the view at its
     * end.
     */
    private fun animateControls(shouldHide: Boolean) {
        if (shouldHide) {
            binding.previewLayout.wallpaperTools.animate()
                .alpha(0.0f)
                .setDuration(500L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.previewLayout.wallpaperTools.gone()
                    }
                })
            binding.previewLayout.imageView.animate()
                .alpha(0.0f)
                .setDuration(500L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.previewLayout.imageView.inVisible()
                    }
                })
        } else {
            binding.previewLayout.wallpaperTools.animate()
                .alpha(1.0f)
                .setDuration(500L)
                .setListener(null)
            binding.previewLayout.wallpaperTools.visible()
            binding.previewLayout.imageView.animate()
                .alpha(1.0f)
                .setDuration(500L)
                .setListener(null)
            binding.previewLayout.imageView.visible()
        }
    }

    private fun showDownloadSuccess() {
        val message = getString(R.string.wallpaper_download_success)

        val messageDialog = CommonTipsDialog(this@WallpaperPreviewActivity, message, "", getString(R.string.common_confirm), null)
        // After a download, confirming only offers an interstitial when ads are allowed; the
        // preview stays open.
        messageDialog.setConfirmAction {
            if (UserDataManager.canShowAd) {
                SingletonGLInterADHelper.INSTANCE.showInterPageAD(this)
            }
        }
        messageDialog.show()
    }

    private fun showSetSuccess() {
        val text = getString(R.string.animation_set_success)

        val messageDialog = CommonTipsDialog(this@WallpaperPreviewActivity, text, "", getString(R.string.common_confirm), null)
        // The activity is finished before the ad is requested, and it is still passed as the ad's
        // host.
        messageDialog.setConfirmAction {
            finish()
            if (UserDataManager.canShowAd) {
                SingletonGLInterADHelper.INSTANCE.showInterPageAD(this)
            }
        }
        messageDialog.show()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars are hidden again each time the window regains focus, but only on devices that
        // report a navigation bar.
        if (ImmersionBar.hasNavigationBar(this) && hasFocus) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Saves the path first, then notifies the helper, then records the path as the current
     * wallpaper together with its type.
     */
    private fun applyWallpaper(path: String) {
        SpDataManager.setWallpaperPath(path)
        WallpaperServiceHelper.notifyUpdateWallpaper(this)
        FileUtils.setCurrentWallpaper(this, path, wallpaperInfo.wallpaperType)
    }

    private fun checkWallpaperService(path: String) {
        // On Android 13 and later, this checks the running services list, capped at 9 entries, for
        // the app's wallpaper service. On earlier versions, it compares the current live
        // wallpaper's service name with that class.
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

        // When the service is active, a confirm dialog asks before replacing the wallpaper;
        // cancelling changes nothing.
        if (isRunning) {
            val confirmDialog = CommonTipsDialog(
                this,
                getString(R.string.wallpaper_change_tip),
                "",
                getString(R.string.common_confirm),
                getString(R.string.common_cancel)
            )
            confirmDialog.setConfirmAction {
                applyWallpaper(path)
                showSetSuccess()
            }
            confirmDialog.show()
        } else {
            // The path is stored before the picker opens, so it stays saved even if the picker
            // cannot be launched.
            applyWallpaper(path)
            // if not running, launch the live wallpaper service picker
            try {
                resultLauncher.launcherWallpaper(this, WallpaperService::class.java)
            } catch (e: Exception) {
                getString(R.string.wallpaper_live_wallpaper_error).toast()
            }
        }
    }

    /**
     * 处理动态壁纸设置页返回的结果
     */
    private fun handleSetupResult(result: ActivityResult) {
        // The helper receives the picker's result, and the lambda shows the success dialog.
        WallpaperUtils.handlerSetupWallpaperFinish(
            this,
            WallpaperService::class.java,
            result,
            {
                showSetSuccess()
            }
        )
    }

    companion object {
        private const val PARAM_WALLPAPER_INFO = "PARAM_WALLPAPER_INFO"

        /**
         * Starts the preview. With showInsert true, ad counting is skipped entirely, so the open
         * counter does not change.
         */
        fun start(context: Context, info: WallpaperInfo, showInsert: Boolean = false) {
            val intent = Intent(context, WallpaperPreviewActivity::class.java)
            intent.putExtra(PARAM_WALLPAPER_INFO, info)
            context.startActivity(intent)

            if (!showInsert && UserDataManager.canShowAd) {
                // With a threshold of 1, the condition is 0 >= 0, so every open shows an ad. With
                // a threshold of 0 or less, an ad also shows on every open.
                val threshold = SpDataManager.openAnimationNumThreshold
                val openCount = SpDataManager.openWallpaperNum
                // Counts preview opens and shows an ad every threshold-th open. With threshold 3,
                // the stored count goes 0, 1, 2; at 2 the ad shows and the count resets to 0. The
                // cast requires context to be an Activity whenever this branch runs.
                val nextCount = if (openCount >= (threshold - 1)) (SingletonGLInterADHelper.INSTANCE.showInterPageAD(context as Activity).let { 0 }) else (openCount + 1)
                // The ad is requested right after startActivity, and the new count is saved on
                // every counted open.
                SpDataManager.openWallpaperNum = nextCount
            }
        }
    }
}
