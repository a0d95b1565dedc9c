/*
 * Shows either a remote page or an HTML fragment in a WebView built at runtime and added to
 * flLayout. The start helper puts the text and a link flag in the intent. initView wires the close
 * and reload buttons, then creates and configures the WebView and loads the content. A custom
 * client toggles the loading overlay and intercepts every navigation, sending store and non-http
 * links to external apps and keeping http links in the same WebView. Lifecycle callbacks forward
 * pause, resume and destroy to the WebView.
 */
package com.calnotia.chargingshow.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityWebViewBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.lang.ref.SoftReference

class WebViewActivity : BaseActivity() {
    /**
     * WebView用软引用包裹并保存
     */
    private var webView: SoftReference<WebView>? = null

    private val url: String? by lazy {
        intent.getStringExtra(PARAM_URL)
    }

    /**
     * Defaults to true, so an intent without the flag treats PARAM_URL as an address to load.
     */
    private val isLink: Boolean by lazy {
        intent.getBooleanExtra(PARAM_IS_LINK, true)
    }

    private val binding by ActivityViewBinding(ActivityWebViewBinding::class.java, this)

    /**
     * 初始化公共UI
     */
    private fun initListeners() {
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.tvPlay.setOnClickListener {
            webView?.get()?.reload()
        }
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The WebView is reached only through this soft reference, and every later use calls get()
        // null-safely. If the reference is cleared, reload, pause and resume do nothing.
        webView = SoftReference(WebView(this))
        binding.flLayout.addView(webView?.get())
        webView?.get()?.let {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            //Следует ли устанавливать содержимое веб-просмотра, чтобы соответствовать содержимому веб-просмотра и шириной экрана WebView
            it.settings.loadWithOverviewMode = true
            //Настройки разрешения доступа к файлу
            it.settings.allowFileAccess = true
            it.settings.cacheMode = WebSettings.LOAD_DEFAULT
            //устанавливает WebViewClient, который помогает WebView обрабатывать уведомления о ответах / ошибках
            it.webViewClient = createWebViewClient()
        }
        val url = this.url
        if (isLink) {
            if (url != null) {
                webView?.get()?.loadUrl(url)  //Load a web page
            }
        } else {
            // In non-link mode the extra is HTML text rather than an address, so it is wrapped and
            // loaded with a null base URL.
            if (url != null) {
                webView?.get()?.loadDataWithBaseURL(
                    null,
                    wrapHtml(url).toString(),
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }
    }

    /**
     * The content is appended as given, after an empty paragraph, in a page whose head declares
     * UTF-8.
     */
    private fun wrapHtml(content: String): StringBuffer { //body中加入style, 使内容字体足够大
        val htmlContent = StringBuffer()
        htmlContent.append("<html><head>")
        htmlContent.append("<meta http-equiv='content-type' content='text/html; charset=utf-8'>")
        htmlContent.append("<meta charset='utf-8'  content='1'>")
        htmlContent.append("</head>")
        htmlContent.append("<body style='color: black;font-size:20px;'>")
        htmlContent.append("<p></p>")
        htmlContent.append(content)
        htmlContent.append("</body>")
        htmlContent.append("</html>")
        return htmlContent
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListeners()
        initWebView()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }


    override fun onDestroy() {
        // destroy runs before super.onDestroy while the view is still reachable. The reference is
        // then cleared and dropped.
        webView?.get()?.destroy()       //отменить загрузку и удалить все внутренние представления, используемые экземпляром WebView
        super.onDestroy()
        webView?.clear()
        webView = null
    }

    override fun onPause() {
        webView?.get()?.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView?.get()?.onResume()
        super.onResume()
    }

    private fun createWebViewClient() : WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.loadingLayout.root.isGone = true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.loadingLayout.root.isVisible = true
        }

        // Both overloads return true, so the WebView never follows a link on its own and handleUrl
        // decides. A null view or URL simply cancels the navigation.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url
            if (view != null && url != null) {
                handleUrl(view, url)
            }
            return true
        }

        // This string overload is used on older platform versions; it converts the string with
        // toUri and then applies the same routing.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view != null && url != null) {
                handleUrl(view, url.toUri())
            }
            return true
        }
    }

    private fun handleUrl(view: WebView, uri: Uri) {
        val urlString = uri.toString()

        when {
            // 处理market://跳转
            urlString.contains("market://details", true) -> {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.android.vending")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(intent)
            }
            // 跳转到 play.google.com
            urlString.contains("play.google.com/store/apps/details", true) -> {
                openExternal(uri, view)
            }
            // 普通跳转
            urlString.startsWith("http", false) -> {
                view.loadUrl(urlString)
            }
            else -> openExternal(uri, view)
        }
    }

    /**
     * If startActivity throws, for example because no app handles the URI, the exception is
     * swallowed and the page stays as it is.
     */
    private fun openExternal(uri: Uri, view: WebView) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
        } catch (e: Exception) {
            // do nothing
        }
    }


    companion object {
        private const val PARAM_URL = "PARAM_URL"
        private const val PARAM_IS_LINK = "PARAM_IS_LINK"

        /**
         * NEW_TASK allows a non-activity context to start the screen. CLEAR_TOP removes activities
         * above an existing instance in the task.
         */
        fun start(context: Context, url: String, isLink: Boolean = true) {

            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(PARAM_IS_LINK, isLink)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
