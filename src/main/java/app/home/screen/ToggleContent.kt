/*
 * Shows the label URL in a WebViewOverlay with its controls hidden. It is packaged as an invokable
 * object that needs the enclosing ColumnScope to size itself.
 */
package app.home.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.apiresult.ApiResult
import app.webview2.WebViewOverlay

class ToggleContent(
    val label: ApiResult<String>,
    val enabledState: MutableState<ApiResult<Boolean>>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading enabledState.value here ties this composition to the state, so a new result
        // recomposes the overlay.
        WebViewOverlay(
            urlResult = label,
            isInternetAvailable = enabledState.value,
            showControls = false,
            modifier = with(scope) { Modifier.weight(1f) },
            onWebViewUrlLoad = NoOpStringConsumer
        )
    }
}
