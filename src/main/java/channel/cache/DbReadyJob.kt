package channel.cache

import app.storage.db.Clearable

/**
 * Answers true once it runs, that is when the cache's database is open and local caching is on.
 */
internal class DbReadyJob : DbJob {
    override fun run(db: Clearable): Any = true
}
