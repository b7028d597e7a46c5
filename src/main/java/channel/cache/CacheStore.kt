package channel.cache

import android.content.Context
import app.storage.db.ChannelDao
import app.storage.db.MessageDao
import chat.init.DatabaseSetup

interface CacheStore {
    val channelDao: ChannelDao
    val messageDao: MessageDao
    fun isOpen(): Boolean
    /**
     * Takes DatabaseSetup.Callbacks, the same type that SendbirdDatabaseHelper calls on create,
     * upgrade and open.
     */
    fun open2(context: Context, callbacks: DatabaseSetup.Callbacks): CacheStore
    fun close()
}
