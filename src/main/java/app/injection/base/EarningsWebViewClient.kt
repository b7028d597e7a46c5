/*
 * Drives the earnings web view: it reveals the page once loading ends, and it stops navigation to
 * the view model's return URL, setting the loading state instead.
 */
package app.injection.base

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EarningsAccountViewModel

internal class EarningsWebViewClient(
    private val fragment: EarningsAccountFragment
) : WebViewClient() {

    /**
     * Counterpart to WebViewStateObserver, which hides the web view and shows the loader while
     * loading.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        fragment.binding.webView.visibility = View.VISIBLE
        fragment.binding.loaderOverlay.hide()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        val viewModel = fragment.viewModelDelegate
        val url = request.url.toString()
        // Reaching the redirect URL is reported to the view model instead of being loaded
        return if (url == viewModel.returnUrl) {
            viewModel.isLoadingState.setValue(true)
            true
        } else {
            false
        }
    }
}
