/*
 * Opens and versions the local SQLite file that holds a channel table and a message table, and
 * calls DatabaseSetup callbacks at each lifecycle step. SQLiteOpenHelper sets the order:
 * onConfigure first, then onCreate for a new file or onUpgrade when the stored version is lower,
 * then onOpen. Both schemas are kept as SQL constants, so creation and the old-version upgrade run
 * the same statements.
 */
package channel.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.channel2.ChannelType
import app.log.LogTag
import app.log.Logger
import app.workflow.CommonUtils
import chat.init.DatabaseSetup

/**
 * The application context is passed, so the helper does not keep the caller's own context alive;
 * the null cursor factory means the default one.
 */
internal class SendbirdDatabaseHelper(
    context: Context,
    val callbacks: DatabaseSetup.Callbacks
) : SQLiteOpenHelper(
    context.applicationContext,
    DATABASE_NAME,
    null,
    DATABASE_VERSION
) {
    companion object {
        private const val DATABASE_NAME = "sendbird_master.db"
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files; the
         * migration below compares against 4005 and 4006.
         */
        private const val DATABASE_VERSION = 4006

        private const val CREATE_SENDBIRD_CHANNEL_TABLE_QUERY =
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)"
        /**
         * The composite key of channel_url, message_id and request_id lets rows that differ only
         * in message id or request id sit side by side in one channel.
         */
        private const val CREATE_SENDBIRD_MESSAGE_TABLE_QUERY =
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, notification_message_status TEXT DEFAULT 'NONE', parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))"

        private const val DROP_TABLE_CHANNEL = "DROP TABLE IF EXISTS sendbird_channel_table"
        private const val DROP_TABLE_MESSAGE = "DROP TABLE IF EXISTS sendbird_message_table;"
    }

    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        Logger.infoWithTag(
            LogTag.DB,
            ">> SendbirdDataBaseHelper::onConfigure()"
        )
        // Write-ahead logging is turned off here, because onConfigure runs before the file is
        // created, upgraded or opened.
        db.disableWriteAheadLogging()
    }

    override fun onCreate(db: SQLiteDatabase) {
        Logger.infoWithTag(
            LogTag.DB,
            ">> SendbirdDataBaseHelper::onCreate()"
        )
        // The callbacks' createTables runs before this helper's own two CREATE statements.
        callbacks.createTables()
        db.execSQL(CREATE_SENDBIRD_CHANNEL_TABLE_QUERY)
        db.execSQL(CREATE_SENDBIRD_MESSAGE_TABLE_QUERY)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.infoWithTag(
            LogTag.DB,
            ">> SendbirdDataBaseHelper::onOpen()"
        )
        callbacks.onOpened()
    }

    override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        Logger.infoWithTag(
            LogTag.DB,
            ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion"
        )
        // The callbacks migrate first, before any of the table changes below.
        callbacks.onMigrate(oldVersion, newVersion)

        when {
            // Files older than 4005 lose both tables and all their rows. The tables are rebuilt
            // from the current schemas, which already contain notification_message_status, so the
            // 4006 step is not needed on this branch. For example, oldVersion 4003 runs only this
            // branch.
            oldVersion < 4005 -> {
                // Start addChannelTable
                db.execSQL(DROP_TABLE_CHANNEL)
                db.execSQL(CREATE_SENDBIRD_CHANNEL_TABLE_QUERY)
                // End addChannelTable

                // Start addMessageTable
                db.execSQL(DROP_TABLE_MESSAGE)
                db.execSQL(CREATE_SENDBIRD_MESSAGE_TABLE_QUERY)
                // End addMessageTable

                // Start channel sync complete
                CommonUtils.senary.apply {
                    removeKey("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE")
                    removeKey("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL")
                    removeKey("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL")
                    removeKey("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
                    removeKey("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
                    removeKey("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")
                    removeKey("KEY_CHANNEL_SYNC_COMPLETE")
                    removeKey("KEY_FASTEST_COMPLETED_ORDER")
                    removeKey("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
                    removeKey("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")
                    removeKey("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
                    removeKey("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
                    removeKey("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
                }
                // End channel sync completes
            }

            else -> {
                // With the current version at 4006, only oldVersion 4005 reaches this step. It
                // adds the column with the same default the create statement uses, so upgraded and
                // new files match.
                if (oldVersion < 4006) {
                    // Add notification_message_status field
                    db.execSQL(
                        "ALTER TABLE sendbird_message_table ADD notification_message_status TEXT DEFAULT 'NONE'"
                    )

                    // Delete existing Feed data
                    db.delete(
                        "sendbird_message_table",
                        "channel_type = '${ChannelType.FEED.value}'",
                        null
                    )
                }
            }
        }
    }
}
