/*
 * Sets the shared visibility state to false, so its readers recompose.
 */
package mypages

import androidx.compose.runtime.MutableState

class ResetVisibilityAction(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
