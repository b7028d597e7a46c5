package channel.cache

import app.storage.db.Clearable

/**
 * Deletes every row of the DAO's table; true when done.
 */
internal class ClearDbJob : DbJob {
    override fun run(db: Clearable): Any {
        db.clear()
        return true
    }
}
