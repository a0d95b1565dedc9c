package com.calnotia.chargingshow.ui.charge

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands the battery level, the mute flag ("1" muted) and the play-once flag to the HTML animation
 * once its page has loaded, through the page's updateBattery and setMuted functions.
 */
class ChargeWebViewClient(
    private val battery: Int,
    private val muted: String,
    private val playOnce: String
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.evaluateJavascript("javascript:updateBattery('$battery','$playOnce')", null)
        view.evaluateJavascript("javascript:setMuted('$muted')", null)
    }
}
