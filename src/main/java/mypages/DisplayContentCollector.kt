/*
 * A suspend function object that puts the given State into the holder when invoked, ignoring its
 * coroutine scope.
 */
package mypages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class DisplayContentCollector(
    private val holder: MutableState<State<Boolean>>,
    private val state: State<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        holder.value = state
    }
}
