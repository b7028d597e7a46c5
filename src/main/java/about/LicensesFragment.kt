package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.Theme
import app.ui.list.ListComponents
import com.normelio.prod.normelio_app_android.R

class LicensesFragment : BaseFragment2() {

    lateinit var navigator: Navigator2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { Theme { showLicenses() } }
        }
    }

    @Composable
    private fun showLicenses() {
        ListComponents.BackHeader(
            getStringResource(R.string.licenses),
            onClick = { navigator.openFragment(ScreenFactory2.about()) })

        val modifier = Modifier.background(theme.colors.background)
        // The empty WebViewClient keeps link loads inside this WebView instead of handing them to
        // an external browser. The transparent background lets the themed Compose background from
        // the modifier show through.
        AndroidView(factory = { context ->
            val webView = WebView(context)
            webView.webViewClient = object: WebViewClient() {}
            webView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            webView
        }, modifier = modifier)
    }
}
