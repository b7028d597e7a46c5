/*
 * Draws a row of four icon buttons over an Accompanist WebViewNavigator and WebViewState: back,
 * forward, open the current page outside the app, and share it. Back and forward read the
 * navigator's history flags. The open and share buttons fall back to baseUrl when the WebView
 * reports no current URL, and pass the URL through stripAppSuffix first.
 */
package app.webview

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import android.content.Intent
import app.webview2.NavIconButton
import app.webview2.stripAppSuffix
import com.normelio.prod.normelio_app_android.R
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState

@Composable
fun BrowserToolbar(
    modifier: Modifier,
    navigator: WebViewNavigator,
    baseUrl: String,
    state: WebViewState
) {
  val context = LocalContext.current
  val uriHandler = LocalUriHandler.current

  Row(
      modifier = modifier
  ) {
    // Back stays disabled while the current URL equals baseUrl, even with history present, so the
    // user cannot step back from the start page.
    NavIconButton(
        iconRes = R.drawable.ic_arrow_back,
        enabled = navigator.canGoBack && state.content.getCurrentUrl() != baseUrl,
        onClick = { navigator.navigateBack() }
    )

    NavIconButton(
        iconRes = R.drawable.ic_arrow_forward_24px,
        enabled = navigator.canGoForward,
        onClick = { navigator.navigateForward() }
    )

    // Hands the URL to the platform URI handler rather than loading it in the embedded WebView.
    NavIconButton(
        iconRes = R.drawable.ic_explore,
        onClick = {
          val uri = state.content.getCurrentUrl() ?: baseUrl
          uriHandler.openUri(stripAppSuffix(uri))
        }
    )

    // Wraps a plain-text ACTION_SEND intent in a chooser so the user picks the target app.
    NavIconButton(
        iconRes = R.drawable.ic_share_alt,
        onClick = {
          val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, stripAppSuffix(state.content.getCurrentUrl() ?: baseUrl))
            type = "text/plain"
          }

          val shareIntent = Intent.createChooser(sendIntent, null)
          context.startActivity(shareIntent)
        }
    )
  }
}
