/*
 * DbJob that passes its channel list to MessageStore.addAll, returning whatever that call returns.
 */
package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageStore
import app.channel2.BaseChannel

internal class ChannelListAction(
    private val items: List<BaseChannel>
) : DbJob {
    override fun run(db: Clearable): Any? {
        return (db as MessageStore).addAll(items)
    }
}
