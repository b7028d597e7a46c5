/*
 * Returns a callback that sets the hide state back to false.
 */
package login

import androidx.compose.runtime.MutableState

fun HideFlagAction(hideState: MutableState<Boolean>): () -> Unit {
    return { hideState.value = false }
}
