/*
 * Keeps isHovered true while at least one HoverEnter has not been ended by the HoverExit that
 * carries it. Two enters and one exit, for example, still leave it true. It suspends until
 * cancelled.
 */
package app.interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CollectIsHoveredState(
    @JvmField val interactionSource: InteractionSource,
    @JvmField val isHovered: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val hoverInteractions = ArrayList<HoverEnter>()
        interactionSource.interactions.collect { interaction ->
            if (interaction is HoverEnter) {
                hoverInteractions.add(interaction)
            } else if (interaction is HoverExit) {
                hoverInteractions.remove(interaction.enter)
            }
            isHovered.value = hoverInteractions.isNotEmpty()
        }
    }
}
