/*
 * Runs onLoaded at the first page finish only. The shared loaded flag makes later finishes skip
 * it.
 */
package app.drawer

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class PageFinishedClient(
    private val loaded: MutableState<Boolean>,
    private val onLoaded: () -> Unit,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            if (!loaded.value) {
                onLoaded()
                loaded.value = true
            }
        }
}
