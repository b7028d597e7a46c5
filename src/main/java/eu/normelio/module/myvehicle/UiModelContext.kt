/*
 * Binds a fragment to a coroutine scope so model dispatcher events are collected in that scope and
 * passed on only while the fragment passes a state check.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.myvehicle.model.ModelDispatcher
import eu.normelio.module.myvehicle.model.PropertyEvent
import eu.normelio.module.myvehicle.utils.fragmentActivePredicate
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

open class UiModelContext(val context: Fragment, val scope: CoroutineScope) {

    fun <T> listen(modelDispatcher: ModelDispatcher<T>, listener: suspend (event: PropertyEvent<T>) -> Unit) {
        modelDispatcher.listen(scope) {
            // Events that arrive while the predicate is false are dropped here, not queued for
            // later delivery.
            if (fragmentActivePredicate(context)) {
                listener(it) //execute or fail silently
            }
        }
    }

    override fun toString(): String = "UiModelContext(context=$context, scope=$scope)"
}
