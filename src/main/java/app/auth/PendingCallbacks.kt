/*
 * A single concurrent map shared process-wide, with untyped keys and values.
 */
package app.auth

import java.util.concurrent.ConcurrentHashMap

internal object PendingCallbacks {

    val callbacks: ConcurrentHashMap<Any?, Any?> = ConcurrentHashMap()
}
