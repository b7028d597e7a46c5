/*
 * DbJob that reads every entry from MessageStore.getMessages, feeds each into its
 * ChannelDataSource through putChannel, then logs completion.
 */
package channel.cache

import app.log.Logger2
import app.storage.db.Clearable
import app.storage.db.MessageStore

internal class LoadAllChannelsAction(
    private val owner: ChannelDataSource
) : DbJob {
    override fun run(db: Clearable) {
        for (channel in (db as MessageStore).getMessages()) {
            owner.putChannel(channel)
        }

        Logger2.dev("load all channel finished()")
    }
}
