/*
 * Opens the SQLite database at most once and exposes two DAOs built over its writable and readable
 * handles. Callers must call `open2` before reading `messageDao` or `channelDao`. `close` releases
 * the helper and clears the open flag. Both methods are synchronized on the instance, so an open
 * and a close never interleave.
 */
package channel.cache

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.channel.ChannelDaoImpl
import app.log.LogTag
import app.log.Logger2
import app.messagesync.MessageDaoImpl
import app.storage.db.MessageDao
import app.storage.db.MessageStore
import chat.init.DatabaseSetup

internal class DatabaseHolder : CacheStore {
    /**
     * The `lateinit` backing fields mean this getter and `channelDao` throw
     * `UninitializedPropertyAccessException` until a first `open2` succeeds. After `close`, both
     * still return the old DAO instances.
     */
    override val messageDao: MessageStore
        get() = cacheDao
    override val channelDao: MessageDao
        get() = sqlDao
    override val isOpen: Boolean
        get() = opened
    private var helper: SendbirdDatabaseHelper? = null
    private lateinit var cacheDao: MessageStore
    private lateinit var sqlDao: MessageDao
    private var opened = false

    @Synchronized
    override fun close() {
        Logger2.infoWithTag(LogTag.DB, ">> DB::close()")
        // If the database was never opened, `helper` is null and nothing is closed.
        helper?.close()
        opened = false
    }

    @Synchronized
    @Throws(SQLException::class)
    override fun open2(context: Context, callback: DatabaseSetup.Callbacks): CacheStore {
        Logger2.infoWithTag(LogTag.DB, ">> DB::open(), isOpened: ${opened}")
        callback.onOpenStarted()
        // When the database is already open, the callback still gets both the started and the
        // finished call, so callers can treat every `open2` the same way.
        if (opened) {
            Logger2.infoWithTag(LogTag.DB, "++ database is already opened")
            callback.onOpenFinished()
            return this
        }
        val helper = SendbirdDatabaseHelper(context, callback)
        // If getting either database throws `SQLException`, the exception leaves before `helper`
        // and `opened` are assigned. The holder then stays closed.
        val writer: SQLiteDatabase = helper.writableDatabase
        val reader: SQLiteDatabase = helper.readableDatabase
        cacheDao = ChannelDaoImpl(writer, reader)
        sqlDao = MessageDaoImpl(writer, reader)
        this.helper = helper
        opened = true
        callback.onOpenFinished()
        return this
    }
}
