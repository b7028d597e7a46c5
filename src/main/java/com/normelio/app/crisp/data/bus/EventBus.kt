/*
 * Process-wide bus where publish emits into one shared flow and subscribe suspends, handling only
 * events of type T, until its coroutine is cancelled.
 */
package com.normelio.app.crisp.data.bus

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

object EventBus {
    /**
     * With no replay or buffer, an event published while nobody subscribes is dropped.
     */
    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    suspend fun publish(event: BusEvent) {

            _events.emit(event)


    }

    suspend inline fun <reified T : BusEvent> subscribe(
        crossinline onEvent: (T) -> Unit
    ) {
        events.filterIsInstance<T>()
            .collect {
                coroutineContext.ensureActive()
                onEvent(it)
            }
    }
}
