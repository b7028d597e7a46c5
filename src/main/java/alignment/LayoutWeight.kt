/*
 * Lets a layout weight travel in a CoroutineContext, where it can be found through the shared
 * WeightKey.
 */
package alignment

import kotlin.coroutines.CoroutineContext

interface LayoutWeight : CoroutineContext.Element {
    override val key
        get() = WeightKey

    fun weight(): Float

    object WeightKey : CoroutineContext.Key<LayoutWeight>

    companion object {
        const val DEFAULT = 0
    }
}
