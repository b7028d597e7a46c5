/*
 * Shows a web page whose URL and title come from navigation arguments. onViewCreated enables
 * JavaScript and DOM storage, sets the background, installs a client that routes non-http(s) links
 * to an outside app, and only then loads argUrl. onResume fills the app bar from the same
 * arguments.
 */
package eu.normelio.module.myvehicle.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import eu.normelio.module.log.logError
import eu.normelio.module.log.api.Tags
import eu.normelio.module.lynkcotheme.LynkAppBar
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.WebViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WebViewFragment : ModelFragment<WebViewModel>(), KoinComponent {

    override val model: WebViewModel by inject()
    private val args: WebViewFragmentArgs by navArgs()

    override fun layoutResourceId(): Int = R.layout.fragment_web_view

    override fun onResume() {
        super.onResume()
        view?.findViewById<LynkAppBar>(R.id.appBar)?.apply {
            // Runs after super.onResume, so these values replace the title and description that
            // the base setupAppBar wrote from model.appBarInfo.
            description = args.argUrl
            title = args.argTitle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<WebView>(R.id.webView).settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        requireView().findViewById<WebView>(R.id.webView).setBackgroundColor(
            context?.getColor(R.color.background) ?: Color.BLACK
        )

        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request or URL falls through to the default handling.
                request?.url?.let {
                    // Links with other schemes are handed to a matching app, if any
                    if (it.scheme != "http" && it.scheme != "https") {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, it)
                            val isAppOpen = activity?.packageManager?.resolveActivity(
                                intent,
                                0
                            )
                            if (isAppOpen != null) startActivity(intent)
                        } catch (e: Exception) {
                            logError(Tags.CLOUD_UPLOAD, Tags.SENSITIVE, exception = e) {
                                "Error when clicking non-http link. url: ${request.url}"
                            }
                            // The URL is logged and the link is still consumed, so the WebView
                            // does not try to load it.
                            return true
                        }
                        return true
                    }
                }
                // http and https links get the default result, which lets the WebView load them in
                // place.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        // Loaded after the client is installed, so links on the first page are already routed.
        requireView().findViewById<WebView>(R.id.webView).loadUrl(args.argUrl)
    }
}
