/*
 * Sync request for a single timestamp; its batch and page sizes are both fixed at 1.
 */
package app.sync

import app.channel2.BaseChannel

internal class TimestampRequest(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val timestamp: Long,
) : SyncRequest(channel, trigger) {
    val batchSize: Int = 1
    val pageSize: Int = 1
}
