/*
 * Exposes the stream of interactions that the state collectors subscribe to.
 */
package app.interaction

import kotlinx.coroutines.flow.MutableSharedFlow

interface InteractionSource {
    val interactions: MutableSharedFlow<Interaction>
}
