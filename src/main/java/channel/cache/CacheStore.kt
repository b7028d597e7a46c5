/*
 * The contract for the local store: two DAOs, an open flag, and open2 and close; open2 takes setup
 * callbacks and returns a store.
 */
package channel.cache

import android.content.Context
import app.storage.db.MessageDao
import app.storage.db.MessageStore
import chat.init.DatabaseSetup

interface CacheStore {
    val channelDao: MessageDao
    val messageDao: MessageStore
    val isOpen: Boolean
    fun open2(context: Context, callbacks: DatabaseSetup.Callbacks): CacheStore
    fun close()
}
