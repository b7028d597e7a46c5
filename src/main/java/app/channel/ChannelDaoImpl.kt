/*
 * Stores channels as rows of one SQLite table and reads them back. addAll upserts a batch inside a
 * single write transaction, saving each channel's serialized blob and type beside per-column
 * values. getMessages walks every row through readChannel, which deserializes the blob and
 * reapplies a stored synced range. countByIds deletes rows by channel URL, and clear empties the
 * table. Writes go through writableDb and the full read through readableDb, both supplied at
 * construction.
 */
package app.channel

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import channel.cache.GroupChannelValuesFunction
import channel.cache.UpdateSyncedRangeFunction
import app.channel2.BaseChannel
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.MessageTypeFilter
import app.channel2.OpenChannel
import app.channel2.withChannel
import app.log.LogTag
import app.log.Logger2
import app.storage.db.DatabaseAccess
import app.storage.db.MessageStore
import app.storage.schema.ChannelTable
import androidx.core.database.sqlite.transaction
import message.AdminMessage
import message.BaseMessage2
import message.FileMessage
import message.PendingMessage

class ChannelDaoImpl internal constructor(writableDb: SQLiteDatabase, readableDb: SQLiteDatabase) : MessageStore, DatabaseAccess<BaseChannel>(writableDb, readableDb) {

  /**
   * A null where-clause deletes every row of the table.
   */
  override fun clear() {
    writableDb.delete("sendbird_channel_table", null, null)
  }

  override fun addAll(elements: Collection<BaseChannel>): Boolean {
    // An empty batch returns false without opening a transaction; any non-empty batch returns
    // true, even if every element was skipped.
    if (elements.isEmpty()) {
      return false
    }
    Logger2.devWithTag(LogTag.DB, "${elements.size}>> BaseChannelDaoImpl::upsertAll(). channels: ")
    writableDb.transaction {
      elements.forEach {
        Logger2.devWithTag(LogTag.DB, "${it.channelUrl}>> BaseChannelDaoImpl::upsert() ")
        val values = ContentValues()
        // The branch is chosen by the stored type, not by the runtime class of the element.
        when (BaseChannel::class) {
          GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
            // Open channels get no row: return@forEach moves on to the next element before the
            // insert runs.
            if (it is OpenChannel) {
              return@forEach
            }
            // Hands values to GroupChannelValuesFunction through withChannel before the blob and
            // type columns are added.
            it.withChannel(GroupChannelValuesFunction(values))
            values.put(
                "serialized_data",
                BaseChannel.serialize(it)
            )
            values.put(
                "channel_type",
                it.channelType.value
            )
          }

          PendingMessage::class, FileMessage::class, AdminMessage::class, BaseMessage2::class -> {
            val message = it as BaseMessage2
            values.put(
                "channel_url",
                message.channelUrl
            )
            values.put(
                "channel_type",
                message.channelType.value
            )
            values.put(
                "message_id",
                message.messageId
            )
            values.put(
                "request_id",
                message.requestId()
            )
            values.put(
                "created_at",
                message.createdAt
            )
            values.put(
                "updated_at",
                message.updatedAt
            )
            values.put(
                "sending_status",
                message.sendingStatus.value
            )
            values.put(
                "notification_message_status",
                message.notificationMessageStatus.value
            )
            values.put(
                "custom_type",
                message.customType
            )
            values.put(
                "sender_user_id",
                message.sender?.userId.orEmpty()
            )
            var messageType = ""
            if (message is PendingMessage) {
              messageType = MessageTypeFilter.USER.value
            } else if (message is FileMessage) {
              messageType = MessageTypeFilter.FILE.value
            } else if (message is AdminMessage) {
              messageType = MessageTypeFilter.ADMIN.value
            }
            values.put(
                "message_type",
                messageType
            )
            values.put(
                "parent_message_id",
                message.parentMessageId
            )
            values.put(
                "is_reply_to_channel",
                message.isReplyToChannel
            )
            if (message is PendingMessage) {
              values.put(
                  "poll_id",
                  (message as PendingMessage).poll?.pollId ?: 0L
              )
            } else {
              values.put("poll_id", 0)
            }
            values.put(
                "serialized_data",
                message.serialize()
            )
            values.put(
                "auto_resend_registered",
                message.autoResendRegistered
            )
          }

          else -> {}
        }
        // CONFLICT_REPLACE makes this an upsert: a row that clashes on a unique constraint is
        // deleted and the new one inserted.
        writableDb.insertWithOnConflict(
            "sendbird_channel_table",
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )
      }
    }

    return true
  }

  override fun getMessages(): List<BaseChannel> {
    Logger2.devWithTag(LogTag.DB, ">> BaseChannelDaoImpl::fetchAll()")
    val list = mutableListOf<BaseChannel>()
    // The transaction block's result is discarded; the method returns list, which stays empty when
    // the cursor is null or has no rows.
    readableDb.transaction {
      val cursor: Cursor? =
        queryRows("sendbird_channel_table", ChannelTable.columns, null, null)

      if (cursor == null || cursor.count == 0) {
        // A non-null but empty cursor is closed here because the early exit skips the use block
        // below.
        cursor?.close()
        return@transaction emptyList<BaseChannel>()
      }

      cursor.use {
        // A fresh cursor sits before the first row, where isAfterLast is false, so this moves it
        // to row 0.
        if (!it.isAfterLast) {
          it.moveToFirst()
        }
        while (!it.isAfterLast) {
          val item = readChannel(it)
          // Rows whose blob does not deserialize to a BaseChannel are dropped rather than failing
          // the whole read.
          if (item != null) {
            list.add(item)
          }
          it.moveToNext()
        }
      }
    }
    return list
  }

  /**
   * Deletes every row matching each given channel URL in one transaction and returns the total
   * number of rows deleted; an empty list returns 0 without a transaction.
   */
  override fun countByIds(channelUrls: List<String>): Int {
    Logger2.devWithTag(LogTag.DB, "${channelUrls.size}>> BaseChannelDaoImpl::deleteAll(), size=")
    if (channelUrls.isEmpty()) {
      return 0
    }
    var rows = 0
    writableDb.transaction {
      channelUrls.forEach {
        Logger2.devWithTag(LogTag.DB, ">> BaseChannelDaoImpl::delete(), channelUrl=$it}")
        // A URL listed twice deletes nothing the second time, so each stored row adds to rows at
        // most once.
        rows += writableDb.delete(
            "sendbird_channel_table",
            "channel_url = ?",
            arrayOf(it)
        )
      }
    }
    return rows
  }


  /**
   * Rebuilds one channel from the cursor's current row, returning null when the serialized data
   * does not yield a BaseChannel.
   */
  fun readChannel(cursor: Cursor): BaseChannel? {
    var channel: BaseChannel? = null
    val data = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
    when (BaseChannel::class) {
      GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
        // A null or non-channel result leaves channel null.
        when (val tmp: Any? = BaseChannel.deserialize(data)) {
          is BaseChannel -> {
            channel = tmp
            val oldest = cursor.getLong(
                cursor.getColumnIndexOrThrow("synced_range_oldest")
            )
            // An oldest value of 0 or less means no synced range was saved, so the channel keeps
            // the range it deserialized with. Example: oldest 1000, latest 2000 and prev_done 1
            // apply the range 1000 to 2000 with the previous side marked done.
            if (oldest > 0L) {
              val latest = cursor.getLong(
                  cursor.getColumnIndexOrThrow("synced_range_latest")
              )
              // Only the integer 1 counts as true; 0 or any other stored value reads as false.
              val isPrevDone = (cursor.getInt(
                  cursor.getColumnIndexOrThrow("synced_range_prev_done")
              ) == 1)
              tmp.withChannel(UpdateSyncedRangeFunction(oldest, latest, isPrevDone))
            }
          }
        }
      }

      PendingMessage::class, FileMessage::class, AdminMessage::class, BaseMessage2::class -> {
        when (val tmp: Any? = BaseMessage2.fromSerializedData(data)) {
          is BaseChannel -> channel = tmp

        }
      }

      else -> {}
    }
    return channel
  }
}
