/*
 * Sealed base pairing a channel with its trigger; all subclasses must sit in this package and
 * module.
 */
package app.sync

import app.channel2.BaseChannel

sealed class SyncRequest(val channel: BaseChannel, val trigger: SyncTrigger) {
}
