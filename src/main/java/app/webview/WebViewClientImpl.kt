/*
 * Adapts Accompanist's WebViewClient to two callbacks: one after each page finishes and one with
 * the error text when a load fails.
 */
package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class WebViewClientImpl(val pageFinished: () -> Unit, val errorReceived: (String) -> Unit) : AccompanistWebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        pageFinished.invoke()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        // A null error yields the text "null", because toString is called on the nullable result.
        val errorMessage = error?.description.toString()
        errorReceived.invoke(errorMessage)
        super.onReceivedError(view, request, error)
    }
}
