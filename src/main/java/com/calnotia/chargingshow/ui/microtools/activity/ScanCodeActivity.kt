/*
 * Runs a camera QR-code scanning screen that also decodes a picture picked from the gallery. The
 * screen registers itself as the scanner's delegate. The camera starts only once camera permission
 * is held; if the user denies it, the screen closes. Each decoded text makes the phone vibrate, is
 * passed to openUrl and is saved as a record. The record is type 1 when the text is a network URL
 * and type 0 otherwise. The camera stops in onStop and restarts in onRestart, and flashOn tracks
 * the flashlight toggle.
 */
package com.calnotia.chargingshow.ui.microtools.activity

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Checkable
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.gl.baselibrary.base.activity.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.microtools.ScanCodeRecordBean
import com.calnotia.chargingshow.databinding.ActivityScanCodeBinding
import com.calnotia.chargingshow.ext.openUrl
import com.calnotia.chargingshow.ui.microtools.dialog.ScanRecordDialog
import android.Manifest
import android.webkit.URLUtil
import com.calnotia.chargingshow.base.helper.PictureSelectorHelper
import com.calnotia.chargingshow.db.DbManager
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScanCodeActivity : BaseActivity(), QRCodeView.Delegate {

    private val binding by ActivityViewBinding(ActivityScanCodeBinding::class.java, this)

    /**
     * Mirrors the flashlight state, because the toggle button only knows which call to make from
     * this flag.
     */
    private var flashOn = false

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().autoStatusBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupScanner()
        // Camera start depends on the delegate set just above, so setupScanner must run first.
        checkCameraPermission()
        bindClickListeners()
    }

    private fun setupScanner() {
        binding.scanView.setDelegate(this)
    }

    private fun checkCameraPermission() {
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            resetScanner()
        } else {
            XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) = resetScanner()
                // Denial closes the screen, since a scanner without a camera has nothing to show.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) = finish()
            })
        }
    }

    private fun resetScanner() {
        binding.scanView.startCamera()
        // startSpot is what begins decoding frames; starting the camera alone only shows the
        // preview.
        binding.scanView.startSpot()
    }

    private fun bindClickListeners() = with(binding) {
        imageViewSecond.setOnClickListener { finish() }
        imageViewFirst.setOnClickListener {
            // Ignore repeated clicks within 1000 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A view that is Checkable skips the 1000 ms debounce, so every click on it opens the
            // gallery.
            if (currentTimeMillis - imageViewFirst.getLastClickTime() > 1000L || imageViewFirst is Checkable) {
                imageViewFirst.setLastClickTime(currentTimeMillis)
                PictureSelectorHelper.openGallery(this@ScanCodeActivity) { results: List<LocalMedia> ->
                    if (results.isNotEmpty()) {
                        // Only the first picked image is decoded, and its result arrives through
                        // onScanQRCodeSuccess like a camera scan.
                        scanView.decodeQRCode(results[0].realPath)
                    }
                }
            }
        }
        imageViewFourth.setOnClickListener {
            // Ignore repeated clicks within 1000 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imageViewFourth.getLastClickTime() > 1000L || imageViewFourth is Checkable) {
                imageViewFourth.setLastClickTime(currentTimeMillis)
                ScanRecordDialog.create().show(supportFragmentManager, "scanCodeDialog")
            }
        }
        imageViewThird.setOnClickListener {
            if (!flashOn) {
                scanView.openFlashlight()
                flashOn = true
            } else {
                scanView.closeFlashlight()
                flashOn = false
            }
        }
    }

    /**
     * A null result means decoding failed; either way the scanner is restarted at the end so it
     * keeps reading codes.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        if (result == null) {
            val error = getString(R.string.scan_error)
            binding.scanView.scanBoxView.tipText = error
            lifecycleScope.launch {
                delay(3500)
                // The tip is cleared only if it still shows this error, so a tip set during the
                // 3.5 s wait is kept.
                if (binding.scanView.scanBoxView.tipText == error) {
                    binding.scanView.scanBoxView.tipText = ""
                }
            }
        } else {
            runOnUiThread { vibrate() }
            val type = if (URLUtil.isNetworkUrl(result)) "link" else "str"
            if (type == "link") {
                openUrl(result)
                saveRecord(result, 1)
            } else {
                openUrl(result)
                saveRecord(result, 0)
            }
        }
        resetScanner()
    }

    private fun saveRecord(content: String, type: Int) {
        // The timestamp is stored as formatted text, such as "2020-01-02 03:04:05", not as a
        // number.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(Date())
        DbManager.saveScanCodeRecord(
            ScanCodeRecordBean().also {
                it.createTime = time
                it.content = content
                it.type = type
                // The title string depends on the type: 0 gets the text-scan string and any other
                // value gets the link string.
                it.title = getString(if (type == 0) R.string.str_scan else R.string.link_scan)
            }
        )
    }

    override fun onScanQRCodeOpenCameraError() {}

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val currentTip = binding.scanView.scanBoxView.tipText
        val tip = getString(R.string.scan_open_flash)
        if (isDark) {
            // The flash hint is appended to the current tip at most once.
            if (!currentTip.contains(tip)) {
                binding.scanView.scanBoxView.tipText = currentTip + tip
            }
        } else {
            if (currentTip.contains(tip)) {
                // Cutting at the hint's start removes the hint and anything after it. For example,
                // "Align" + hint becomes "Align".
                binding.scanView.scanBoxView.tipText = currentTip.substring(0, currentTip.indexOf(tip))
            }
        }
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This gives a 200 ms pulse at the lowest amplitude, 1 on the 1 to 255 scale.
                vibrator.vibrate(VibrationEffect.createOneShot(200, 1))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(200)
            }
        }
    }

    override fun onDestroy() {
        // The scanner view is released before the activity finishes its own teardown.
        binding.scanView.onDestroy()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        binding.scanView.startCamera()
        binding.scanView.startSpot()
    }

    override fun onStop() {
        super.onStop()
        binding.scanView.stopCamera()
    }
}
