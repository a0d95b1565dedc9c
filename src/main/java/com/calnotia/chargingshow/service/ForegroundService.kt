/*
 * Keeps a foreground service running with a persistent custom notification and registers battery
 * and power receivers while it runs. onCreate builds the RemoteViews first, because the
 * notification embeds them, then enters the foreground state and registers the receivers. The
 * flashlight button routes back into this service through onStartCommand using ACTION_NOTIFICATION
 * plus a button extra, while the scan and calculator buttons open activities directly. Bound
 * clients get an IChargeListener proxy through RemoteBinder that can stop the service or repeat
 * the receiver registration. On destruction the service asks the App instance to sync its state.
 */
package com.calnotia.chargingshow.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.IBinder
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import binder.RemoteBinder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.helper.ControlServiceHelper
import com.calnotia.chargingshow.ui.charge.chargeInterface.IChargeListener
import com.calnotia.chargingshow.ui.charge.json.clearCache
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.microtools.activity.CalculatorActivity
import com.calnotia.chargingshow.ui.microtools.activity.ScanCodeActivity
import com.calnotia.chargingshow.utils.FlashUtils

@SuppressLint("LaunchActivityFromNotification")
class ForegroundService : LifecycleService() {

    /**
     * Built once in setupRemoteViews and used for the collapsed layout and, on Android 12 and
     * later, the expanded layout.
     */
    private lateinit var remoteViews: RemoteViews
    /**
     * Null until buildNotification runs; startForegroundNotification reads it right after that
     * call.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Assigned in buildNotification, which also uses it to create the notification channel.
     */
    private lateinit var notificationManager: NotificationManager

    /**
     * super.onBind is called so LifecycleService records the bind; its return value is discarded
     * and the RemoteBinder proxy is returned instead.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return RemoteBinder.create(
            IChargeListener::class.java,
            object : IChargeListener {
                // stopSelf only takes effect once every bound client has unbound; onDestroy then
                // runs and syncs app state.
                override fun stopForeground() {
                    stopSelf()
                }

                override fun clearAnimationCache() {

                }

                // Runs the same registration as onCreate, so a call after creation repeats it.
                override fun registerBatteryReceiver() {
                    registerReceivers()
                }

                override fun updateWallpaper() {

                }

                // The animation is started by the power receiver, not through this binder.
                override fun showAnimation(level: Int) {
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate() {
        super.onCreate()
        setupRemoteViews()
        // Order matters: remoteViews is lateinit and read by the builder, so setupRemoteViews must
        // run before this call.
        startForegroundNotification()
        registerReceivers()
    }

    private fun registerReceivers() {
        ControlServiceHelper.registerBatteryReceiver()
        ControlServiceHelper.registerPowerReceiver(this)
    }

    /**
     * Id 1000 identifies the foreground notification; build() is called after buildNotification
     * has created the channel it points to.
     */
    private fun startForegroundNotification() {
        buildNotification()
        startForeground(1000, notificationBuilder?.build())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildNotification() {
        // SINGLE_TOP reuses a MainActivity already at the top of its task instead of stacking a
        // new copy.
        val openNotificationIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code 0 keeps this separate from the button intents 1 to 3; CANCEL_CURRENT
        // replaces any earlier PendingIntent with the same identity, and FLAG_IMMUTABLE only
        // exists from API 23, hence the version check.
        val openNotificationPendingIntent = PendingIntent.getActivity(
            this, 0, openNotificationIntent,
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            } else PendingIntent.FLAG_CANCEL_CURRENT

        )
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id and name are both the app_name string, matching the channel created
        // below; IMPORTANCE_LOW and VISIBILITY_SECRET keep the notification quiet and hidden on
        // the lock screen.
        notificationBuilder = NotificationCompat
            .Builder(this, this.getString(R.string.app_name))
            .setChannelId(this.getString(R.string.app_name))
            .setContentTitle(this.getString(R.string.app_name))
            .setCustomContentView(remoteViews)
            .setContentIntent(openNotificationPendingIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(false)
            .setSmallIcon(R.drawable.ic_ltr_settings)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)

        notificationBuilder?.also {
            // The expanded custom view is set only on Android 12 (S) and later, reusing the same
            // RemoteViews.
            if (VERSION.SDK_INT >= VERSION_CODES.S) {
                it.setCustomBigContentView(remoteViews)
            }
        }

        var notification: Notification? = null
        // Channels exist from Android 8; creating one with an id that already exists does not add
        // a duplicate, so calling this on every service creation is allowed.
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                this.getString(R.string.app_name),
                this.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                // Clearing the sound keeps the ongoing notification silent.
                this.setSound(null, null)
            }
            notificationManager.createNotificationChannel(serviceChannel)
        }

        notification = notificationBuilder?.build()

        // 设置通知常驻, 避免通知被滑动删除
        notification?.flags =
            Notification.FLAG_ONGOING_EVENT or Notification.FLAG_FOREGROUND_SERVICE
    }

    /**
     * Wires three buttons with request codes 1, 2 and 3 (flashlight through this service, scan
     * code and calculator activities); distinct codes stop the PendingIntents from replacing one
     * another.
     */
    private fun setupRemoteViews() {
        remoteViews = RemoteViews(packageName, R.layout.layout_notification_media).apply {
            val toggleFlashlightIntent = Intent(
                this@ForegroundService, ForegroundService::class.java
            ).apply {
                // onStartCommand matches this action and BUTTON_INDEX extra to call the flashlight
                // code.
                action = ACTION_NOTIFICATION
                putExtra(BUTTON_INDEX, BUTTON_FLASH)
            }
            val notificationFlashlightIntent =
                if (VERSION.SDK_INT >= VERSION_CODES.O) {
                    // On Android 8 and later getForegroundService is used, so a tap can start this
                    // service while the app is in the background.
                    PendingIntent.getForegroundService(
                        this@ForegroundService,
                        1,
                        toggleFlashlightIntent,
                        if (VERSION.SDK_INT >= VERSION_CODES.M) {
                            // UPDATE_CURRENT keeps an existing PendingIntent for code 1 but
                            // replaces its extras.
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                } else {
                    PendingIntent.getService(
                        this@ForegroundService,
                        1,
                        toggleFlashlightIntent,
                        if (VERSION.SDK_INT >= VERSION_CODES.M) {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                }
            setOnClickPendingIntent(R.id.iv_flashlight, notificationFlashlightIntent)

            val scanCodeIntent = Intent(
                this@ForegroundService, ScanCodeActivity::class.java
            ).apply {
                // CLEAR_TOP brings an existing ScanCodeActivity forward by removing activities
                // above it; the calculator intent below sets no flags.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val notificationScanCodeIntent = PendingIntent.getActivity(
                this@ForegroundService,
                2,
                scanCodeIntent,
                if (VERSION.SDK_INT >= VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            setOnClickPendingIntent(R.id.iv_scan_code, notificationScanCodeIntent)

            val calculatorIntent = Intent(
                this@ForegroundService, CalculatorActivity::class.java
            )
            val notificationCalculatorIntent = PendingIntent.getActivity(
                this@ForegroundService,
                3,
                calculatorIntent,
                if (VERSION.SDK_INT >= VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            setOnClickPendingIntent(R.id.iv_calculator, notificationCalculatorIntent)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The super call lets LifecycleService dispatch its start event; a null intent, as on a
        // sticky restart, skips the button handling.
        super.onStartCommand(intent, flags, startId)
        if (intent?.action == ACTION_NOTIFICATION) {
            // A missing or unknown BUTTON_INDEX value falls through with no action; CLEAR_CACHE is
            // accepted here even though no button in this notification sends it.
            when (intent.getStringExtra(BUTTON_INDEX)) {
                BUTTON_FLASH -> {
                    FlashUtils.open(this)
                }

                CLEAR_CACHE -> {
                    clearCache()
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so LifecycleService has already dispatched ON_DESTROY when
        // the app state is synced.
        App.instance.syncState()
    }

    /**
     * ACTION_NOTIFICATION and BUTTON_INDEX are the routing keys; BUTTON_FLASH and CLEAR_CACHE are
     * the values onStartCommand handles.
     */
    companion object {
        const val ACTION_NOTIFICATION = "ACTION_NOTIFICATION"
        const val BUTTON_INDEX = "BUTTON_INDEX"
        const val BUTTON_FLASH = "BUTTON_FLASH"
        const val CLEAR_CACHE = "CLEAR_CACHE"
    }
}
