package eu.normelio.module.myvehicle.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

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
