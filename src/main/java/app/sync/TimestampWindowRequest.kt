/*
 * Sync request that ends at toTs; its fromTs is always fixed at -1.
 */
package app.sync

import app.channel2.BaseChannel

internal class TimestampWindowRequest(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val toTs: Long,
) : SyncRequest(channel, trigger) {

    val fromTs: Long = -1L
}
