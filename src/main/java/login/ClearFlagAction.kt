/*
 * Returns a callback that sets the given boolean state to false.
 */
package login

import androidx.compose.runtime.MutableState

fun ClearFlagAction(flagState: MutableState<Boolean>): () -> Unit {
    return { flagState.value = false }
}
