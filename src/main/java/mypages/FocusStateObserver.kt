/*
 * Focus callback that copies whether the field is focused into the given MutableState, recomposing
 * readers on change.
 */
package mypages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusStateObserver(private val focusedState: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        focusedState.value = it.isFocused
    }
}
