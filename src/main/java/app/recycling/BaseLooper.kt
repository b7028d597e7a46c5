package app.recycling

import java.util.ArrayDeque

/**
 * A worker that takes queued input and hands its results out in pooled items: [available] holds
 * the free items ([availableCount] of them); the worker waits on [lock] while [queued] input has
 * no free item to go into.
 */
open class BaseLooper(poolSize: Int) {
    @JvmField
    val lock = Any()

    @JvmField
    val available = arrayOfNulls<Recyclable>(poolSize)

    @JvmField
    var availableCount = 0

    @JvmField
    val queued = ArrayDeque<Any>()
}
