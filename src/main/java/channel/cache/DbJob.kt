package channel.cache

import app.storage.db.Clearable

/**
 * One unit of work that the local cache runs against its database store.
 */
internal interface DbJob {
    fun run(db: Clearable): Any?
}
