/*
 * Supplies a DatabaseHolder on demand: each invoke logs under the DB tag that a plain database
 * will be tried, then returns a new DatabaseHolder.
 */
package app.channel.state

import app.log.LogTag
import app.log.Logger2
import channel.cache.CacheStore
import channel.cache.DatabaseHolder

internal class DatabaseFactory(
    private val factory: (ChatMain) -> CacheStore,
    private val main: ChatMain
) : kotlin.jvm.functions.Function0<DatabaseHolder> {

    override fun invoke(): DatabaseHolder {
        Logger2.debugWithTag(
            LogTag.DB,
            "No SqlcipherConfig. try initialize plain db"
        )

        return DatabaseHolder()
    }
}
