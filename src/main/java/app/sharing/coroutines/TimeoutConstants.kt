/*
 * Holds a shared seven-second duration named timeout.
 */
package app.sharing.coroutines

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object TimeoutConstants {
    val timeout = 7L.toDuration(DurationUnit.SECONDS)
}
