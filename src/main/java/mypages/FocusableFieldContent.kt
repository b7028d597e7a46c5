/*
 * A composable wrapper that renders a WebViewOverlay from state holders supplied by its caller.
 * The back action it passes resets checkedState.
 */
package mypages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawer.WebViewOverlay

class FocusableFieldContent(
    private val titleState: State<String?>,
    private val checkedState: MutableState<Boolean>,
    private val valueState: MutableState<State<Boolean>?>
) {
    /**
     * titleState.value must be non-null when this composes, because !! throws otherwise.
     * valueState holds a nullable State, and its inner value is passed as is, null included.
     * Reading these states here makes the overlay recompose when they change.
     */
    @Composable
    operator fun invoke() {
        // The back action is remembered per checkedState, so recompositions reuse it.
        WebViewOverlay(
            titleState.value!!,
            valueState.value?.value,
            modifier = Modifier.padding(top = 16.dp),
            onWebViewUrlLoad = {},
            onBackPressed = remember(checkedState) { ResetVisibilityAction(checkedState) }
        )
    }
}
