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
    // Back is disabled on the base page even when history exists, so this button never leaves it.
    NavIconButton(
        icon = R.drawable.ic_arrow_back,
        enabled = navigator.canGoBack && state.content.currentUrl != baseUrl,
        onClick = { navigator.navigateBack() }
    )

    NavIconButton(
        icon = R.drawable.ic_arrow_forward_24px,
        enabled = navigator.canGoForwardState.value,
        onClick = { navigator.navigateForward() }
    )

    NavIconButton(
        icon = R.drawable.ic_explore,
        onClick = {
          val uri = state.content.currentUrl ?: baseUrl
          uriHandler.openUri(uri.stripAppSuffix())
        }
    )

    NavIconButton(
        icon = R.drawable.ic_share_alt,
        onClick = {
          val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, (state.content.currentUrl ?: baseUrl).stripAppSuffix())
            type = "text/plain"
          }

          val shareIntent = Intent.createChooser(sendIntent, null)
          context.startActivity(shareIntent)
        }
    )
  }
}
