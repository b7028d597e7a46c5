/*
 * Returns a callback that resets the dismiss state to false.
 */
package login

import androidx.compose.runtime.MutableState

fun DismissFlagAction(dismissState: MutableState<Boolean>): () -> Unit {
    return { dismissState.value = false }
}
