/*
 * Shows a full-screen panorama preview that the user can look around by tilting the device, and
 * lets them set it as a live wallpaper or download it. Loading starts after a short delay, from a
 * cached local file if one exists and otherwise from the HD address. A successful load is what
 * lets the gyroscope listener run. Gyroscope readings are integrated into two clamped angles that
 * drive the panorama view. The sensor is registered on resume and dropped on pause and destroy.
 * The static start entry point refuses devices without gyroscopes and counts opens to decide when
 * to show an interstitial ad.
 */
package com.calnotia.chargingshow.ui.wallpaper.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseWallpaperPreviewActivity
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperPanoramaInfo
import com.calnotia.chargingshow.databinding.ActivityWallpaperPanoramaPreviewBinding
import com.calnotia.chargingshow.service.WallpaperPanoramaService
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * Listens to the gyroscope itself, so the activity is the listener passed to the sensor manager
 * and removed in unregisterSensor.
 */
class PanoramaWallpaperPreviewActivity : BaseWallpaperPreviewActivity(), SensorEventListener {

    private val binding: ActivityWallpaperPanoramaPreviewBinding by ActivityViewBinding(
        ActivityWallpaperPanoramaPreviewBinding::class.java,
        this
    )

    /**
     * Read from the launch intent in initView and used by later loading and tool setup, so nothing
     * may touch it before initView runs.
     */
    private lateinit var mWallpaperInfo: WallpaperPanoramaInfo
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    /**
     * Set only after a successful image load; onResume checks it so the gyroscope is not started
     * while no panorama is shown.
     */
    private var isImageLoaded = false
    /**
     * Zero means no reading has been seen since the last registration, so the next event only
     * seeds the time base.
     */
    private var lastTimestamp: Long = 0
    /**
     * Accumulated tilt angles, reset on each registration so every resume starts from the centre
     * of the panorama.
     */
    private var rotationX: Double = 0.0
    private var rotationY: Double = 0.0

    /**
     * Registered as a property initializer because result launchers must be created before the
     * activity reaches STARTED.
     */
    private val wallpaperSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onSettingResult(result)
    }

    /**
     * Handles the system wallpaper picker's result for the panorama service and shows the success
     * dialog through the callback passed here.
     */
    private fun onSettingResult(result: ActivityResult) {
        WallpaperUtils.handlerSetupWallpaperFinish(
            this,
            WallpaperPanoramaService::class.java,
            result,
            { showSetSuccessDialog() }
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The extra must be present and be a WallpaperPanoramaInfo, as start puts it; otherwise
        // the cast throws.
        mWallpaperInfo = intent.getParcelableExtra<Parcelable>("PARAM_WALLPAPER_INFO") as WallpaperPanoramaInfo
        // Both calls below read mWallpaperInfo, so the assignment above has to come first.
        initView()
        initWallpaperTools()
        bindClickListeners()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    /**
     * The selected state doubles as the hidden flag: the first tap hides the controls, the next
     * shows them.
     */
    private fun onToggleClick(view: View) {
        view.isSelected = !view.isSelected
        animateControls(view.isSelected)
    }

    private fun animateControls(shouldHide: Boolean) {
        if (shouldHide) {
            // The fade-out ends by taking each view out of display, so hidden controls stop
            // receiving taps.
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
            // Clearing the listener matters because a view's animator keeps its last listener, and
            // the hide callback would otherwise run at the end of this fade-in.
            binding.previewLayout.wallpaperTools.animate().alpha(1f).setDuration(500)
                .setListener(null)
            // Made visible right away so the fade-in from alpha 0 can be seen.
            binding.previewLayout.wallpaperTools.visible()
            binding.previewLayout.imageView.animate().alpha(1f).setDuration(500).setListener(null)
            binding.previewLayout.imageView.visible()
        }
    }

    private fun bindClickListeners() {
        with(binding.previewLayout) {
            overlayImage.setOnClickListener { onToggleClick(it) }
            imageView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated clicks within one second
                if (currentTimeMillis - imageView.lastClickTime > 1000L || imageView is Checkable) {
                    imageView.lastClickTime = currentTimeMillis
                    finish()
                }
            }
        }
    }

    private fun initWallpaperTools() {
        binding.previewLayout.wallpaperTools.apply {
            setData(mWallpaperInfo)

            // The tools view supplies the file path to install, and setLiveWallpaper decides
            // between a direct update and the system picker.
            setSetupWallpaper { path ->
                setLiveWallpaper(path)
            }

            setDownloadSuccess {
                showDownloadSuccessDialog()
            }
        }
    }

    private fun initView() {
        // The tools view observes this activity's lifecycle, so it receives the same start, pause
        // and destroy events.
        lifecycle.addObserver(binding.previewLayout.wallpaperTools)
        lifecycleScope.launch(Dispatchers.Main) {
            binding.root.showLoading()
            // The loading indicator stays up for 1.6 s before any image is requested.
            delay(1600L)
            // The load is deferred until the activity is resumed, so a user who leaves during the
            // delay does not trigger it in the background.
            lifecycle.withResumed {
                // A null wallpaperId leaves path null, which sends loading straight to the HD
                // address.
                val path = mWallpaperInfo.wallpaperId?.let {
                    SpDataManager.getWallpaperPath(it)
                }

                if (!path.isNullOrEmpty() && File(path).exists()) {
                    binding.panoramaView.loadWallpaper(path) {
                        // A cached file that fails to load falls back to the HD address instead of
                        // ending the loading state.
                        if (!it) {
                            loadHdImage()
                        } else {
                            binding.root.finishLoading()
                            binding.panoramaView.requestLayout()
                            isImageLoaded = true
                            // The callback can arrive after onPause; registering only while
                            // resumed leaves the later onResume to start the sensor through
                            // isImageLoaded.
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) registerSensor()
                        }
                    }
                } else {
                    loadHdImage()
                }
            }
        }
    }

    /**
     * Does nothing when hd is null. The loading indicator is dismissed whether or not the load
     * succeeds, but only success enables the sensor.
     */
    private fun loadHdImage() {
        mWallpaperInfo.hd?.let { url ->
            binding.panoramaView.loadWallpaper(url) {
                if (it) {
                    binding.panoramaView.requestLayout()
                    isImageLoaded = true
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) registerSensor()
                }
                binding.root.finishLoading()
            }
        }
    }

    /**
     * The manager is fetched again after unregisterSensor cleared it, while the sensor reference
     * is kept between registrations.
     */
    private fun registerSensor() {
        if (sensorManager == null)
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        if (sensor == null)
            sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        sensorManager!!.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        // Resetting here makes the first event after registration seed lastTimestamp instead of
        // integrating across the paused gap.
        lastTimestamp = 0
        rotationX = 0.0
        rotationY = 0.0
    }

    /**
     * Stores the chosen path, tells the running wallpaper service to reload, and records it as the
     * current wallpaper for its type.
     */
    private fun applyWallpaper(path: String) {
        SpDataManager.wallpaperPanoramaPath = path
        WallpaperServiceHelper.notifyUpdateWallpaper(this)
        FileUtils.setCurrentWallpaper(
            this,
            path,
            mWallpaperInfo.wallpaperType
        )
    }

    private fun setLiveWallpaper(path: String) {
        // On API 33 and above the check looks for the panorama service among running services;
        // below that it compares the active live wallpaper's service name. A static wallpaper
        // gives a null wallpaperInfo, which counts as not running.
        val isRunning = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Only the first nine running services returned are examined.
            val services = manager.getRunningServices(9)
            services.any {
                it.service.className == WallpaperPanoramaService::class.java.name
            }
        } else {
            val wallpaperManager = WallpaperManager.getInstance(this)
            val wallpaperInfo = wallpaperManager.wallpaperInfo
            wallpaperInfo?.serviceName == WallpaperPanoramaService::class.java.name
        }
        // When the panorama service is already active, only the path is swapped after
        // confirmation, with no trip through the system picker.
        if (isRunning) {
            val dialog = CommonTipsDialog(
                this,
                getString(R.string.wallpaper_change_tip),
                "",
                getString(R.string.common_confirm),
                getString(R.string.common_cancel)
            )
            dialog.setConfirmAction {
                applyWallpaper(path)
                showSetSuccessDialog()
            }
            dialog.show()
        } else {
            // The path is stored before the picker opens, so the service finds it when the picker
            // starts it.
            applyWallpaper(path)

            try {
                wallpaperSettingLauncher.launcherWallpaper(
                    this,
                    WallpaperPanoramaService::class.java
                )
            } catch (e: Exception) {
                getString(R.string.wallpaper_live_wallpaper_error).toast()
            }
        }
    }

    private fun showDownloadSuccessDialog() {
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
            // The activity is finished before the ad call, and the ad is still shown with this
            // activity.
            finish()
            // ---------------广告-----------------
            if (UserDataManager.canShowAd) {
                SingletonGLInterADHelper.INSTANCE.showInterPageAD(this)
            }
            // ---------------广告-----------------
        }
        dialog.show()
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The first reading after registration has no earlier time to measure from, so it is only
        // recorded.
        if (lastTimestamp == 0L) {
            lastTimestamp = event.timestamp
            return
        }
        // Angular speed in rad/s times elapsed seconds gives the angle change; for example 1.0
        // rad/s over 20,000,000 ns adds 0.02 to rotationX.
        rotationX += event.values[0] * (event.timestamp - lastTimestamp) * NS2S
        rotationY += (event.values[1] * (event.timestamp - lastTimestamp) * NS2S).toDouble()
        // Both angles are clamped to the range between MIN_ROATATION and MAX_ROATATION, so tilting
        // past either limit does not build up extra rotation.
        if (rotationX > MAX_ROATATION) {
            rotationX = MAX_ROATATION
        }
        if (rotationX < MIN_ROATATION) {
            rotationX = MIN_ROATATION
        }
        if (rotationY > MAX_ROATATION) {
            rotationY = MAX_ROATATION
        }
        if (rotationY < MIN_ROATATION) {
            rotationY = MIN_ROATATION
        }
        // Dividing by the limit maps each angle to −1..1, and the Y angle is passed as the first
        // argument with X second.
        binding.panoramaView.update(
            rotationY / MAX_ROATATION,
            rotationX / MAX_ROATATION
        )
        lastTimestamp = event.timestamp
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Clearing the manager makes a second call do nothing, so running after both onPause and
     * onDestroy is harmless.
     */
    private fun unregisterSensor() {
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
            sensorManager = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterSensor()
    }

    override fun onPause() {
        super.onPause()
        unregisterSensor()
    }

    /**
     * Hides the bars again whenever focus returns on devices that report a navigation bar.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (ImmersionBar.hasNavigationBar(this) && hasFocus) {
            // 有些部分设备可能显示导航栏
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isImageLoaded) registerSensor()
    }

    companion object {
        private const val MAX_ROATATION = 2.5132741228718345
        private const val MIN_ROATATION = -2.5132741228718345
        /**
         * Multiplies nanosecond sensor timestamps into seconds.
         */
        private const val NS2S = 1.0f / 1000000000.0f

        /**
         * Opens the preview only when both the gyroscope and the uncalibrated gyroscope exist; if
         * either is missing, an alert is shown and nothing starts.
         */
        fun start(context: Context, wallpaperInfo: WallpaperPanoramaInfo, isTransPerant: Boolean = false) {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

            if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null ||
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED) == null
            ) {
                AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.the_phone_not_available))
                    .setMessage(context.getString(R.string.the_sensor_not_available))
                    .setPositiveButton(context.getString(R.string.wallpaper_dialog_confirm), null)
                    .show()
                return
            }
            val intent = Intent(context, PanoramaWallpaperPreviewActivity::class.java)
            intent.putExtra("PARAM_WALLPAPER_INFO", wallpaperInfo)
            context.startActivity(intent)
            // ---------------广告-----------------
            if (!isTransPerant && UserDataManager.canShowAd) {
                val maxOpenNum = SpDataManager.openAnimationNumThreshold
                var openNum = SpDataManager.openWallpaperNum
                // With a threshold of 3, stored counts go 0→1, 1→2, and at 2 the ad shows and the
                // count resets to 0, so every third open shows an ad.
                if (openNum < maxOpenNum - 1) {
                    SpDataManager.openWallpaperNum = ++openNum
                } else {
                    // The context must be an Activity whenever this branch runs, or the cast
                    // throws.
                    SingletonGLInterADHelper.INSTANCE.showInterPageAD(context as Activity)
                    SpDataManager.openWallpaperNum = 0
                }
            }
            // ---------------广告-----------------
        }
    }
}
