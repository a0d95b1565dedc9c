// Stand-in for AgentWeb (io.github.justson:agentweb-core), which Maven Central does not serve: a plain WebView.
package com.just.agentweb

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

/** A WebView placed in a parent, with JavaScript on, calls into the page and lifecycle hooks. */
class AgentWeb private constructor(val webView: WebView) {

    /** Calls a function of the page's JavaScript with string arguments. */
    class JsAccessEntrace(private val webView: WebView) {
        fun quickCallJs(method: String, vararg params: String) {
            val args = params.joinToString(",") { JSONObject.quote(it) }
            webView.evaluateJavascript("$method($args)", null)
        }
    }

    /** Passes the host's pause, resume and destroy on to the WebView. */
    class WebLifeCycle(private val webView: WebView) {
        fun onPause() = webView.onPause()

        fun onResume() = webView.onResume()

        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    class Builder(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        private var webView: WebView? = null
        private var webViewClient: WebViewClient? = null

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        /** This stand-in draws no loading indicator, so there is none to close. */
        fun closeIndicator() = this

        fun setWebView(webView: WebView) = apply { this.webView = webView }

        fun setWebViewClient(client: WebViewClient) = apply { webViewClient = client }

        fun createAgentWeb(): AgentWeb {
            val view = webView ?: WebView(activity)
            @Suppress("SetJavaScriptEnabled")
            view.settings.javaScriptEnabled = true
            view.settings.domStorageEnabled = true
            view.settings.allowFileAccess = true
            webViewClient?.let { view.webViewClient = it }
            parent?.addView(view, layoutParams ?: ViewGroup.LayoutParams(-1, -1))
            return AgentWeb(view)
        }
    }

    val jsAccessEntrace = JsAccessEntrace(webView)
    val webLifeCycle = WebLifeCycle(webView)

    fun ready() = this

    fun go(url: String): AgentWeb = apply { webView.loadUrl(url) }

    companion object {
        fun with(activity: Activity) = Builder(activity)
    }
}
