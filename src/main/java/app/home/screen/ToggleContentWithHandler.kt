/*
 * Wraps a WebViewOverlay as an invokable object. Invoking it inside a ColumnScope shows the label
 * URL, which fills the column's leftover height through weight(1f).
 */
package app.home.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.apiresult.ApiResult
import app.webview2.WebViewOverlay

/**
 * Like ToggleContent, but leaves showControls to WebViewOverlay's default and passes NoOpStringAction
 * as the handler.
 */
class ToggleContentWithHandler(
    val label: ApiResult<String>,
    val enabledState: MutableState<ApiResult<Boolean>>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // enabledState is read during composition and passed as isInternetAvailable, so setting a
        // new result in that state recomposes the overlay.
        WebViewOverlay(
            urlResult = label,
            isInternetAvailable = enabledState.value,
            modifier = with(scope) { Modifier.weight(1f) },
            onWebViewUrlLoad = NoOpStringAction
        )
    }
}
