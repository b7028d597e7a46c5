package eu.normelio.module.myvehicle.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class ModelDispatcher<T> {

    var channel: BroadcastChannel<PropertyEvent<T>> = BroadcastChannel(Channel.BUFFERED)

    open suspend fun setupFlow(
        scope: CoroutineScope,
        emitConfig: EmitConfig = EmitConfig.ALL,
        builder: FlowCollector<PropertyEvent<T>>
    ) {
    }

    open fun flow(
        scope: CoroutineScope,
        emitConfig: EmitConfig = EmitConfig.ALL
    ): Flow<PropertyEvent<T>> {
        // The subscription opens when flow() is called, not when it is collected, so events sent
        // before collection starts are buffered rather than lost.
        val receiveChannel = channel.openSubscription()
        val flow = flow {
            // Events from setupFlow are emitted before any channel event; the base implementation
            // emits nothing.
            setupFlow(scope, emitConfig, this)

            // The scope is only re-checked between events; while receive() is suspended, only the
            // watcher's cancel() ends it.
            while (scope.isActiveOwnImpl()) {
                val modelEvent = receiveChannel.receive()
                emit(modelEvent)
            }
        }

        /**
         * Watcher coroutine cancels the subscription once the scope is no longer active,
         * checked every 200 ms.
         */
        CoroutineScope(Dispatchers.Default).launch {
            // The do-while waits 200 ms before the first check, so the watcher always lives at
            // least that long.
            do {
                delay(200)
            } while (scope.isActiveOwnImpl())
            // This can lag the scope's end by up to 200 ms; events received in that window are
            // still emitted, which is why listeners check the scope again.
            receiveChannel.cancel()
        }

        return flow
    }

    /**
     * For ScopeWithPredicate, both the predicate and the coroutine state must hold.
     */
    fun CoroutineScope.isActiveOwnImpl() = when (this) {
        is ScopeWithPredicate -> {
            this.predicate.invoke() && this.isActive
        }
        else -> isActive
    }

    fun listen(
        scope: CoroutineScope,
        emitConfig: EmitConfig = EmitConfig.ALL,
        listener: suspend (event: PropertyEvent<out T>) -> Unit
    ) {
        val flow = flow(scope, emitConfig)

        scope.launch {
            flow.collect { event ->
                if (scope.isActiveOwnImpl()) {
                    listener(event)
                }
            }
        }
    }

    /**
     * Invoke [block] when [DisabledEvent] is triggered.
     */
    fun listenOnDisabledChange(
        scope: CoroutineScope,
        block: suspend (disabled: Boolean) -> Unit
    ) {
        listen(scope) {
            if (it is DisabledEvent && scope.isActiveOwnImpl()) {
                block(it.disabled)
            }
        }
    }

    /**
     * Invoke [block] when [HideEvent] is triggered.
     */
    fun listenOnHideChange(
        scope: CoroutineScope,
        block: suspend (hide: Boolean) -> Unit
    ) {
        listen(scope) {
            if (it is HideEvent && scope.isActiveOwnImpl()) {
                block(it.hide)
            }
        }
    }

    /**
     * Invoke [block] on all operation events.
     */
    fun listenOnOperationEvents(
        scope: CoroutineScope,
        block: suspend (OperationEvent<out T>) -> Unit
    ) {
        listen(scope) {
            if (it is OperationEvent && scope.isActiveOwnImpl()) {
                block(it)
            }
        }
    }

    /**
     * Invoke [block] if operation on [ModelProperty] ends with success.
     */
    fun listenOnOperationSuccess(
        scope: CoroutineScope,
        block: suspend (property: ModelProperty<T>) -> Unit
    ) {
        listen(scope) { event ->
            if (event is OperationEvent<*>) {
                (event.update as? OperationSuccess)?.let {
                    if (scope.isActiveOwnImpl()) {
                        block(event.property as ModelProperty<T>)
                    }
                }
            }
        }
    }

    /**
     * Invoke [block] when [ValueEvent] is triggered.
     */
    fun listenOnValueChange(
        scope: CoroutineScope,
        emitValueChangeOnInit: Boolean = true,
        block: suspend (value: T) -> Unit
    ) {
        listen(scope, EmitConfig(false, emitValueChangeOnInit)) {
            if (it is ValueEvent && scope.isActiveOwnImpl()) {
                block(it.value)
            }
        }
    }
}

fun CoroutineScope.listenOnChanges(vararg properties: ModelProperty<*>, listener: suspend () -> Unit) {
    // Events fired while the listeners are being registered are ignored; the listener runs once afterwards instead.
    var blockListening = true
    properties.forEach { it.listen(this) { if (blockListening.not()) listener() } }
    blockListening = false
    // Blocks the calling thread until the initial listener call finishes, so it has run before
    // this function returns.
    runBlocking { listener() }
}

fun CoroutineScope.listenOnValueChanges(vararg properties: ModelProperty<*>, listener: suspend () -> Unit) {
    // Same registration guard as listenOnChanges, but via listenOnValueChange.
    var blockListening = true
    properties.forEach { it.listenOnValueChange(this) { if (blockListening.not()) listener() } }
    blockListening = false
    runBlocking { listener() }
}

fun scopeWithPredicateOf(scope: CoroutineScope, predicate: () -> Boolean) = ScopeWithPredicate(scope, predicate)
