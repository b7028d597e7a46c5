/*
 * Sets the shared visibility state to false, so composables reading it recompose.
 */
package mypages

import androidx.compose.runtime.MutableState

class GalleryVisibilityResetAction(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
