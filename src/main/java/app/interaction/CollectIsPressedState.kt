/*
 * Keeps isPressed true while any Press on the source is unmatched. A PressRelease or PressCancel
 * removes the press it carries, and one for a press never seen changes nothing. The value is
 * rewritten after every interaction.
 */
package app.interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CollectIsPressedState(
    @JvmField val interactionSource: InteractionSource,
    @JvmField val isPressed: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pressInteractions = ArrayList<Press>()
        interactionSource.interactions.collect { interaction ->
            if (interaction is Press) {
                pressInteractions.add(interaction)
            } else if (interaction is PressRelease) {
                pressInteractions.remove(interaction.press)
            } else if (interaction is PressCancel) {
                pressInteractions.remove(interaction.press)
            }
            isPressed.value = pressInteractions.isNotEmpty()
        }
    }
}
