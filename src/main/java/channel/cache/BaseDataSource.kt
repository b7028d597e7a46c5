package channel.cache

import app.channel.state.ChatContext
import app.log.Logger2
import app.storage.db.Clearable

/**
 * The base of the local cache's data sources: runs their database jobs against their DAO.
 */
internal abstract class BaseDataSource(private val dbManager: CacheStore) {
    abstract fun getCache(): ChatContext

    abstract fun getDao(): Clearable

    abstract fun getDbHelper(): CacheStore

    /**
     * Runs [job] on the DAO when local caching is on and the database is open, and gives its
     * result; [default] otherwise, or when the job fails or gives null.
     */
    fun addDbJob(job: DbJob, default: Any?): Any? = addDbJobForced(default, false, job)

    /**
     * As [addDbJob]; with [force] the job runs whenever the database is open, local caching on or
     * off (clearing the database, for one).
     */
    fun addDbJobForced(default: Any?, force: Boolean, job: DbJob): Any? {
        if (!dbManager.isOpen || !(force || getCache().useLocalCaching())) {
            return default
        }
        return try {
            job.run(getDao()) ?: default
        } catch (e: Exception) {
            Logger2.e(e)
            default
        }
    }
}
