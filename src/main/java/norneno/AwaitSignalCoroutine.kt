package norneno

import c1.x2_2

/**
 * Suspends until flow.b() returns and adds no work around it.
 */
suspend fun awaitSignalCoroutine(flow: x2_2) {
    flow.b()
}
