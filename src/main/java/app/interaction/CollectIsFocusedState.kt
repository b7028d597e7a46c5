/*
 * Keeps isFocused true while any Focus seen on the source still lacks its matching Unfocus, and
 * updates it after each interaction. Collecting the shared flow never completes, so invoke
 * suspends until its coroutine is cancelled.
 */
package app.interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CollectIsFocusedState(
    @JvmField val interactionSource: InteractionSource,
    @JvmField val isFocused: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val focusInteractions = ArrayList<Focus>()
        interactionSource.interactions.collect { interaction ->
            if (interaction is Focus) {
                focusInteractions.add(interaction)
            } else if (interaction is Unfocus) {
                focusInteractions.remove(interaction.focus)
            }
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
}
