/*
 * WebViewClient for the licenses web view that overrides only the page-start callback.
 */
package about

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class LicensesWebViewClient: WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        view.canGoBack()
    }
}
