/*
 * Wraps a suspending call in a cold flow that reruns it on each collection.
 */
package eu.normelio.module.core.network.extensions

import kotlinx.coroutines.flow.flow

fun <T> emitFlowable(func: suspend () -> T) =
    flow { emit(func()) }
