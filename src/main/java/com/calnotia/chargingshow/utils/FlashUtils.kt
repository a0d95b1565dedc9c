/*
 * Toggles the camera torch: on Android M and later through CameraManager.setTorchMode on camera id
 * "0", on older versions by opening the legacy Camera, setting torch mode and running a preview on
 * an off-screen SurfaceTexture. open and close share the status flag, camera and params. status is
 * set before the background threads run, so it records the requested state, not confirmed hardware
 * state, and calling open while status is true turns the torch off instead.
 */
package com.calnotia.chargingshow.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.Build

object FlashUtils {

    // Camera变量
    private var camera: Camera? = null

    /**
     * Cached by initCamera and reused by open; close reads fresh parameters from the camera
     * instead.
     */
    private var params: Camera.Parameters? = null

    // 闪光灯状态
    private var status = false

    /**
     * 初始化相机
     */
    private fun initCamera() {
        try {
            // Any failure here is swallowed, leaving camera or params null, so the later safe
            // calls in open do nothing.
            @Suppress("DEPRECATION") camera = Camera.open()
            params = camera?.parameters
            params?.flashMode = Camera.Parameters.FLASH_MODE_OFF
            camera?.parameters = params
        } catch (e: Exception) {
        }
    }

    /**
     * 启动闪光灯
     * 先初始化相机，需要SurfaceTexture配合，但没有界面，所以使用虚拟的预览。
     */
    fun open(context: Context) {
        // 判断闪光灯状态
        if (status) {
            // This makes open act as a toggle.
            close(context)
            return
        }
        // 判断设备是否支持闪光灯
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The torch call runs on a new thread and needs no open camera.
            Thread {
                try {
                    // 得到CameraManager
                    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    // 启动闪光灯
                    cameraManager.setTorchMode("0", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } else {
            if (camera == null) {
                initCamera()
            }
            Thread {
                // 设置闪光灯模式
                params?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                camera?.parameters = params
                try {
                    // The legacy camera lights the torch only while a preview runs, and a
                    // SurfaceTexture gives the preview a target with no view.
                    val surfaceTexture = SurfaceTexture(1)
                    camera?.setPreviewTexture(surfaceTexture)
                    camera?.startPreview()
                } catch (e: Exception) {
                }
            }.start()
        }
        // Reached on every path past the feature check, even when the legacy camera failed to
        // open.
        status = true
    }

    /**
     * 关闭闪光灯
     */
    fun close(context: Context) {
        if (!status) return
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Thread {
                try {
                    // 得到CameraManager
                    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    // 关闭闪光灯
                    cameraManager.setTorchMode("0", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } else {
            try {
                // Reading parameters can throw on a released camera, hence the catch; returning
                // here leaves status true.
                if (camera == null || params == null || camera?.parameters == null) {
                    return
                }
            } catch (e: Exception) {
                return
            }

            try {
                val parameters = camera?.parameters
                parameters?.flashMode = Camera.Parameters.FLASH_MODE_OFF
                camera?.parameters = parameters
                // Stopping preview and releasing frees the camera for others, and nulling it makes
                // the next legacy open call initCamera again.
                camera?.setPreviewCallback(null)
                camera?.stopPreview()
                camera?.release()
                camera = null
            } catch (ignored: Exception) {
                // If any step above throws, release is still tried and the reference dropped.
                try {
                    camera?.release()
                } catch (e: Exception) {
                }
                camera = null
            }
        }
        status = false
    }
}
