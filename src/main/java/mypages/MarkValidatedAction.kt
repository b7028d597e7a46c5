/*
 * No-argument callback that sets the shared flag to true; repeated calls leave it true.
 */
package mypages

import androidx.compose.runtime.MutableState

internal class MarkValidatedAction(private val marked: MutableState<Boolean>) : () -> Unit {

    override operator fun invoke() {
        marked.value = true
    }
}
