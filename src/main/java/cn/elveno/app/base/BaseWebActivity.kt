/*
 * Base for activities that host a WebView. bindWebView stores the view, configures its settings
 * and viewport, then calls the onWebViewReady hook, so subclasses should start loading content
 * there. Each navigation request goes to UrlRouter.dispatchUrl, and the page loads inside the view
 * only when that call returns true. Back presses step through the WebView's history before leaving
 * the activity. Pause, resume and destroy are passed on to the WebView, which is detached and
 * destroyed on teardown.
 */
package cn.elveno.app.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.LifecycleListener
import unnamed.Logger
import unnamed.UrlRouter

abstract class BaseWebActivity <P : LifecycleListener> : BaseActivity<P>() {

    /**
     * Null until bindWebView runs and null again after onDestroy, so every method that uses it
     * checks for null first.
     */
    var webView: WebView? = null

    /** The main frame's address, set as each page starts; the bridge's thread reads it. */
    @Volatile
    var pageUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebSettings() {
        if (webView == null) return
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.setSupportZoom(false)
        webView!!.settings.blockNetworkImage = false
        webView!!.settings.builtInZoomControls = false
        webView!!.settings.domStorageEnabled = true
        // Together with the disabled app cache, each load goes to the network instead of a local
        // copy.
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.settings.setAppCacheEnabled(false)
        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.databaseEnabled = true
        webView!!.settings.savePassword = true
        webView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                webView: WebView,
                url: String
            ): Boolean {
                // Returning true in every case stops the WebView from navigating on its own, so a
                // URL is loaded here only when the router returns true.
                if (UrlRouter.dispatchUrl(this@BaseWebActivity, url)) {
                    webView.loadUrl(url)
                }

                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                pageUrl = url
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                Logger.error(tag, error.toString())
            }
        }
    }

    fun initViewport() {
        if (webView == null) return
        // A 1 percent initial scale, with the wide viewport and overview mode below, lets the
        // WebView choose the zoom that fits the page width.
        webView!!.setInitialScale(1)
        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.useWideViewPort = true
    }

    fun bindWebView(webView: WebView) {
        this.webView = webView
        initWebSettings()
        initViewport()
        // Runs last, so subclass code always sees a configured WebView.
        onWebViewReady()
    }

    open fun onWebViewReady() {}

    override fun onBackPressed() {
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        } else
            super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        if (webView != null) webView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (webView != null) webView!!.onResume()
    }

    override fun onDestroy() {
        if (webView != null) {
            // The view is taken out of its parent before destroy, so the destroyed view no longer
            // sits in the layout.
            val parent = webView!!.parent as ViewGroup
            parent.removeView(webView)
            webView!!.removeAllViews()
            webView!!.destroy()
            webView = null
        }
        super.onDestroy()
    }
}
