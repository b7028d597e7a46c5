/*
 * Callback that sets the held boolean Compose state to false.
 */
package app.home.screen

import androidx.compose.runtime.MutableState

class SetStateFalseAction(val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
