/*
 * On dispose, clears the shared state value and then the holder's reference, so neither still
 * points at the old object.
 */
package app.home.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class DisposableEffectHandle(
    private val holder: Ref.ObjectRef<Any?>,
    private val state: MutableState<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        state.value = null
        holder.element = null
    }
}
