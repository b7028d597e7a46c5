/*
 * Configures each newly created WebView: enables JavaScript, content-provider access and DOM
 * storage, and clears its background.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object WebViewSettingsInitializer : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        view.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
        }
        // Transparent, so whatever is drawn behind the WebView shows through.
        view.setBackgroundColor(Color.Transparent.toArgb())
    }
}
