/*
 * Ties the agreement web view's page lifecycle to the owning fragment's loader overlay and sends
 * link navigation out of the web view. It reads the overlay through the fragment's binding, so
 * that binding must be inflated before any page starts loading.
 */
package agreement.ui

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay

class AgreementWebViewClient(
    private val fragment: AgreementWebViewFragment
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.binding.loaderOverlay.hide()
        view?.visibility = View.VISIBLE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.binding.loaderOverlay.showLoadingOverlay()
    }

    // Every navigation is handed to an external app instead of loading inside the web view.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // requireView throws if the fragment has no view at the moment a link is followed.
        val context = fragment.requireView().context
        context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        // Returning true tells the web view the load is handled, so the current page stays in
        // place.
        return true
    }
}
