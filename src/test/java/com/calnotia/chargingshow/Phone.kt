package com.calnotia.chargingshow

import android.content.ComponentName
import android.content.Intent
import com.calnotia.chargingshow.service.PiKaControlService
import com.calnotia.chargingshow.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/**
 * What a phone gives the app before it starts: the server (the stand-in on this machine, at the
 * address the app reads from its setting), the sticky battery broadcast, and the app's own
 * control service answering a bind.
 */
object Phone {
    val port = ServerSocket(0).use { it.localPort }

    fun start() {
        System.setProperty("chargingshow.baseUrl", "http://127.0.0.1:$port/")
        StubServer.start(port)
        val app = RuntimeEnvironment.getApplication()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100))
        val bind = Intent("intent.action.controlService").setPackage(app.packageName)
        val service = Robolectric.buildService(PiKaControlService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, PiKaControlService::class.java), service.onBind(bind)
        )
    }
}
