package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.permissions.api.Permission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each call launches a collector that runs until scope is cancelled.
 */
fun Permission.listen(scope: CoroutineScope, listener: suspend (Boolean) -> Unit) {
    scope.launch {
        state.collect {
            listener(it)
        }
    }
}
