package channelsync

import app.log.LogTag
import syncmodel.ChannelSyncBuilder
import syncmodel.ChannelSyncListener

/** Runs the channel sync that a builder describes and reports its progress to the listener. */
interface ChannelSyncer {
    fun sync(builder: ChannelSyncBuilder, listener: ChannelSyncListener)

    companion object {
        /** The log tag of channel syncs. */
        @JvmField
        val syncLog: LogTag = LogTag.CHANNEL_SYNC
    }
}
