/*
 * DbJob whose constructor choice fixes kind, which run later uses to cast the stored fields back
 * and pick the MessageDao query.
 */
package channel.cache

import app.storage.db.Clearable
import app.storage.db.MessageDao
import app.channel2.BaseChannel
import message.BaseMessage2
import message.SendStatus

internal class ChannelUrlsAction : DbJob {
    // Selects which constructor was used and how payload is interpreted
    private val kind: Int

    /**
     * Holds a SendStatus for kind 0 or a BaseChannel for kind 1.
     */
    private val payload: Any?

    private val urls: List<*>

    constructor(urls: List<String>, payload: SendStatus) {
        this.kind = 0
        this.urls = urls
        this.payload = payload
    }

    constructor(channel: BaseChannel, urls: List<BaseMessage2>) {
        this.kind = 1
        this.payload = channel
        this.urls = urls
    }

    /**
     * Returns the DAO result as Any?, so callers cast it according to the constructor they used.
     */
    override fun run(db: Clearable): Any? {
        return when (kind) {
            0 -> (db as MessageDao).getCountAndTimestamp(urls as List<String>, payload as SendStatus)
            else -> (db as MessageDao).getMessageIds(
                payload as BaseChannel,
                urls as List<BaseMessage2>
            )
        }
    }
}
