/*
 * Narrows UiCallback so success and error handlers wait until the owner is resumed, running on
 * ON_RESUME when posted earlier.
 */
package eu.normelio.module.evreza.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ResumedActivityCallback<Value>(
    lifecycleOwner: LifecycleOwner,
    onSuccess: (Value) -> Unit,
    onError: ((Any?) -> Unit)? = null,
) : UiCallback<Value>(lifecycleOwner, onSuccess, onError) {
    override val activeState: Lifecycle.State = Lifecycle.State.RESUMED
    override val activateEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME
}
