/*
 * Keeps Accompanist's base progress handling and also logs each progress value reported while a
 * page loads.
 */
package app.webview

import android.webkit.WebView
import logging.Logger2
import com.google.accompanist.web.AccompanistWebChromeClient

class WebChromeClientImpl : AccompanistWebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        Logger2.log("Page onProgressChanged $newProgress")
    }
}
