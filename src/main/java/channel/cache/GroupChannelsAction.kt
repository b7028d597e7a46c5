/*
 * DbJob that passes its group channel URLs to MessageStore.countByIds and returns that result.
 */
package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageStore

internal class GroupChannelsAction(
    private val groupChannelUrls: List<String>
) : DbJob {
    override fun run(db: Clearable): Any? {
        return (db as MessageStore).countByIds(groupChannelUrls)
    }
}
