/*
 * Fragment extensions that register property listeners on the fragment's lifecycleScope, so each
 * subscription ends when that scope is cancelled with the fragment's lifecycle. The remaining
 * helpers build, from the same fragment, the contexts that a ModelUiProducer or a UI model needs.
 */
@file:JvmName("ModelUiProducerKt")

package eu.normelio.module.myvehicle

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationEvent
import eu.normelio.module.myvehicle.model.PropertyEvent
import eu.normelio.module.myvehicle.model.listenOnChanges
import eu.normelio.module.myvehicle.model.listenOnValueChanges
import eu.normelio.module.myvehicle.model.scopeWithPredicateOf

fun <T> Fragment.listen(property: ModelProperty<T>, listener: suspend (PropertyEvent<T>) -> Unit) {
    property.listen(lifecycleScope, listener = listener)
}

/**
 * Takes an Array where listenOnValueChanges takes varargs; both spread their properties into the
 * scope-level function.
 */
fun Fragment.listenOnChanges(properties: Array<ModelProperty<*>>, listener: suspend () -> Unit) {
    lifecycleScope.listenOnChanges(*properties, listener = listener)
}

fun <T> Fragment.listenOnHideChange(property: ModelProperty<T>, listener: suspend (Boolean) -> Unit) {
    property.listenOnHideChange(lifecycleScope, listener)
}

fun <T> Fragment.listenOnOperationEvents(property: ModelProperty<T>, listener: suspend (OperationEvent<out T>) -> Unit) {
    property.listenOnOperationEvents(lifecycleScope, listener)
}

fun <T> Fragment.listenOnValueChange(property: ModelProperty<T>, listener: suspend (T?) -> Unit) {
    property.listenOnValueChange(lifecycleScope, block = listener)
}

fun Fragment.listenOnValueChanges(vararg properties: ModelProperty<*>, listener: suspend () -> Unit) {
    lifecycleScope.listenOnValueChanges(*properties, listener = listener)
}

fun Fragment.modelUiProducer(container: ViewGroup) = ModelUiProducer(uiModelProducerContextOf(container))

/**
 * Returns a Lazy for use as a property delegate, so the context is built on first read rather than
 * when the fragment is constructed.
 */
fun Fragment.uiModelContext() = lazy { uiModelContextOf(this) }

fun uiModelContextOf(fragment: Fragment) = UiModelContext(
    fragment,
    scopeWithPredicateOf(fragment.lifecycleScope) {
        // The wrapped scope's predicate holds only while the fragment is neither being removed nor
        // destroyed.
        !fragment.isRemoving && (fragment.lifecycle.currentState != Lifecycle.State.DESTROYED)
    }
)

fun Fragment.uiModelProducerContextOf(container: ViewGroup): UiModelProducerContext {
    // Reads the fragment's layoutInflater, which needs the fragment attached to its host, so call
    // this no earlier than that.
    return UiModelProducerContext(layoutInflater, this, container, lifecycleScope)
}
