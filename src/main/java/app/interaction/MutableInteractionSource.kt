/*
 * Adds emitting to a source: tryEmit without suspending, emit with suspension.
 */
package app.interaction

interface MutableInteractionSource : InteractionSource {
    fun tryEmit(interaction: Interaction): Boolean

    suspend fun emit(interaction: Interaction)
}
