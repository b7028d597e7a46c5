/*
 * Keeps chat messages in one SQLite table, sendbird_message_table, where each row holds indexed
 * columns beside a serialized blob that is turned back into a message on read. Writes go through
 * insertRecord, which updates a row only when the stored updated_at is not newer, and otherwise
 * inserts while ignoring conflicts. Poll and read-status changes reload a message with findById,
 * change it and write it back. Reads build their WHERE text with the companion's builders and run
 * it through queryMessages, which walks the cursor and deserializes each row. Methods that loop
 * over several writes run them in one transaction on writableDb.
 */
package app.messagesync

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import app.channel2.BaseChannel
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.MessageTypeFilter
import app.channel2.withChannel
import app.channelquery.MessageListParams
import app.log.LogTag
import app.log.Logger2
import app.storage.db.DatabaseAccess
import app.storage.db.MessageDao
import app.storage.db.QuotingFunction
import channel.cache.CacheConfig
import channel.cache.GroupChannelValuesFunction
import channel.cache.UpdateSyncedRangeFunction
import message.AdminMessage
import message.BaseMessage2
import message.FileMessage
import message.PendingMessage
import message.ReadReceiptType
import message.ReplyType
import message.SendStatus
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent
import schema.EventBuffer
import androidx.core.database.sqlite.transaction as withTransaction
import kotlin.Pair
import kotlin.reflect.KClass

/**
 * Both database handles go to DatabaseAccess. Queries built here run on readableDb, and changes
 * run on writableDb.
 */
class MessageDaoImpl internal constructor(writableDb: SQLiteDatabase, readableDb: SQLiteDatabase) : DatabaseAccess<BaseMessage2>(writableDb, readableDb), MessageDao {

    /**
     * Rewrites a row that already exists and whose stored updated_at is not newer than the
     * message's, so an older copy never overwrites a newer one. A message not stored yet is
     * inserted; one whose row is newer is left as it is.
     */
    override fun insertRecord(message: BaseMessage2, channelUrl: String): Long {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::upsert() messageId:[${message.messageId}], requestId: [${message.requestId}]")
        val values = toContentValues(message)
        // The transaction keeps the update attempt and the insert fallback together, so no other
        // write on this connection lands between them.
        return writableDb.withTransaction {
            val whereClause = "channel_url = ? AND updated_at <= ? AND message_id = ?"
            val whereArgs = arrayOf(channelUrl, message.updatedAt.toString(), message.messageId.toString())
            // An update that changes nothing returns 0, and takeIf turns that into null so the
            // insert runs. A successful update returns its row count, for example 1. With
            // CONFLICT_IGNORE, the insert returns -1 when it clashes with an existing row;
            // otherwise it returns the new row id.
            writableDb.updateWithOnConflict("sendbird_message_table", values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_REPLACE).toLong().takeIf { it > 0 }
                ?: writableDb.insertWithOnConflict("sendbird_message_table", null, values, SQLiteDatabase.CONFLICT_IGNORE)
        }.toLong()
    }

    override fun findById(messageId: Long, channelUrl: String): BaseMessage2? {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::getMessage()")
        val whereClause = "channel_url = ? AND message_id = ?"
        val whereArgs = arrayOf(channelUrl, messageId.toString())
        val c = queryRows("sendbird_message_table", EventBuffer.columns, whereClause, whereArgs)
        // A null cursor from queryRows is treated as no such message.
        if (c == null) {
            return null
        }
        return c.use {
            // A fresh cursor sits before its first row, and isAfterLast is true there only when
            // the result is empty. When several rows match, only the first is read.
            if (it.isAfterLast) {
                null
            } else {
                it.moveToFirst()
                getBaseMessage(it)
            }
        }
    }

    override fun getPendingIds(): ArrayList<BaseMessage2> {
        Logger2.devWithTag(LogTag.DB, "loadAllFailedMessages")
        // Passing a null channel leaves out the channel condition, so FAILED messages from every
        // channel are loaded, oldest first. The limit -1 means no LIMIT.
        val builder = buildStatusQuery(null, SendStatus.FAILED)
        return queryMessages(builder, "created_at ASC", -1)
    }

    /**
     * For each channel, deletes its rows, or only those with sendingStatus when one is given.
     * Returns the total rows deleted and the total bytes of their serialized_data. Bytes are
     * summed only when a status is given; otherwise they stay 0. Example: two channels losing 3
     * and 2 FAILED rows of 100 bytes each give (5, 500).
     */
    override fun getCountAndTimestamp(channelUrls: List<String>, sendingStatus: SendStatus?): Pair<Int, Long> {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus")
        var result = 0
        var sum = 0L
        return writableDb.withTransaction {
            channelUrls.forEach {
                Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::deleteAll(), channelUrl=$it, sendingStatus: $sendingStatus")
                var size = 0L
                val whereClause: String
                val whereArgs: Array<String>
                if (sendingStatus != null) {
                    whereArgs = arrayOf(it, sendingStatus.value)
                    val builder = buildStatusQuery(it, sendingStatus)
                    // The matching rows are read before the delete so that their blob sizes can
                    // still be measured.
                    val c = builder.query(readableDb, EventBuffer.columns, null, null, null, null, null)
                    if (c != null) {
                        c.use { cursor ->
                            if (!cursor.isAfterLast) {
                                cursor.moveToFirst()
                            }
                            while (!cursor.isAfterLast) {
                                size += cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data")).size.toLong()
                                cursor.moveToNext()
                            }
                        }
                    }
                    whereClause = "channel_url = ? AND sending_status = ?"
                } else {
                    whereClause = "channel_url = ?"
                    whereArgs = arrayOf(it)
                }
                // delete returns the number of rows it removed. That count is added up per
                // channel.
                val count = writableDb.delete("sendbird_message_table", whereClause, whereArgs)
                result += count
                sum += size
            }
            Pair(result, sum)
        }
    }

    override fun upsertMessage(url: String, message: PollUpdateEvent) {
        writableDb.withTransaction {
            // Only a PendingMessage carries a poll. A missing row or any other type ends the
            // transaction with nothing written.
            val baseMsg = findById(message.messageId, url)
            if (baseMsg !is PendingMessage) {
                return@withTransaction
            }
            baseMsg.poll?.applyUpdateEvent(message)
            // insertRecord runs even when poll is null, which rewrites the same data.
            insertRecord(baseMsg, url)
        }
    }

    override fun clear() {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::clear()")
        // A null where clause matches every row, so all channels are emptied.
        writableDb.delete("sendbird_message_table", null, null)
    }

    override fun getMessageIds(group: BaseChannel, list: List<BaseMessage2>): List<String> {
        Logger2.devWithTag(LogTag.DB, "deleteFailedMessages in channel: ${group.url}, messages: ${list.size}")
        // Only messages whose in-memory status is FAILED are deleted, matched by request id within
        // the channel. The result lists the request ids whose delete removed at least one row, in
        // input order.
        return writableDb.withTransaction {
            val successfulRequestIds = mutableListOf<String>()
            list.forEach {
                Logger2.devWithTag(LogTag.DB, "deleteFailedMessage in channel: ${group.url}, messageId: ${it.messageId}, requestId: ${it.requestId}")
                val deleteSucceed = if (it.sendingStatus === SendStatus.FAILED) {
                    val whereClause = "channel_url = ? AND request_id = ? AND sending_status = ?"
                    val whereArgs = arrayOf(group.url, it.requestId, SendStatus.FAILED.value)
                    val result = writableDb.delete("sendbird_message_table", whereClause, whereArgs)
                    result >= 1
                } else {
                    false
                }
                if (deleteSucceed) {
                    successfulRequestIds.add(it.requestId)
                }
            }
            successfulRequestIds
        }
    }

    override fun hasAllEntries(channelUrl: String, messages: List<BaseMessage2>): Boolean {
        // An empty list returns false without opening a transaction. Any other list returns true
        // whatever each insertRecord returned.
        if (messages.isEmpty()) {
            return false
        }
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::upsertAll() count: ${messages.size}")
        writableDb.withTransaction {
            messages.forEach {
                insertRecord(it, channelUrl)
            }
        }
        return true
    }

    override fun countMessages(ts: Long, channelUrl: String): Int {
        Logger2.devWithTag(LogTag.DB, "deleteAllBefore in channel: $channelUrl, ts: $ts")
        // The bound is inclusive, so a message with created_at equal to ts is deleted too. Returns
        // the number of rows removed.
        val whereClause = "channel_url = ? AND created_at <= ?"
        val whereArgs = arrayOf(channelUrl, ts.toString())
        val affectedRows = writableDb.delete("sendbird_message_table", whereClause, whereArgs)
        Logger2.devWithTag(LogTag.DB, "deleteAllBefore(). affectedRows: $affectedRows")
        return affectedRows
    }

    override fun deleteAll2() {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::vacuum()")
        // VACUUM rebuilds the database file to give back space freed by deletes. SQLite refuses it
        // inside an open transaction.
        writableDb.execSQL("VACUUM")
    }

    override fun upsertChannel(channelUrl: String, list: PollVoteEvent) {
        writableDb.withTransaction {
            // This has the same reload, change and write-back flow as upsertMessage, but it
            // applies a vote event to the poll.
            val baseMsg = findById(list.messageId, channelUrl)
            if (baseMsg !is PendingMessage) {
                return@withTransaction
            }
            baseMsg.poll?.applyVoteEvent(list)
            insertRecord(baseMsg, channelUrl)
        }
    }

    /**
     * Counts rows without changing them: all rows in the channel, or only those with sendStatus
     * when it is non-null. Returns 0 if the query gives no cursor.
     */
    override fun updateRecord(channelUrl: String, sendStatus: SendStatus?): Int {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendStatus")
        val whereClause: String
        val whereArgs: Array<String>
        if (sendStatus == null) {
            whereClause = "channel_url = ?"
            whereArgs = arrayOf(channelUrl)
        } else {
            whereClause = "channel_url = ? AND sending_status = ?"
            whereArgs = arrayOf(channelUrl, sendStatus.value)
        }
        val c = readableDb.query("sendbird_message_table", null, whereClause, whereArgs, null, null, null, null) ?: return 0
        return c.use {
            c.getCount().apply { Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::count(). count: $this") }
        }
    }

    override fun deleteByIds(url: String, ids: List<Long>): Int {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::deleteAllByIds(), url: $url, size=${ids.size}")
        // An empty id list returns 0 without opening a transaction. Ids with no row add 0 to the
        // total.
        return if (ids.isNotEmpty()) {
            writableDb.withTransaction {
                var affectedRows = 0
                ids.forEach { messageId ->
                    val whereClause = "channel_url = ? AND message_id = ?"
                    val whereArgs = arrayOf(url, messageId.toString())
                    val count = writableDb.delete("sendbird_message_table", whereClause, whereArgs)
                    Logger2.devWithTag(LogTag.DB, "deleteAllByIds(). [$messageId] affectedRows : $count")
                    affectedRows += count
                }
                affectedRows
            }
        } else {
            0
        }
    }

    override fun insertAll(url: String, list: List<Poll>) {
        writableDb.withTransaction {
            list.forEach {
                val baseMsg = findById(it.messageId, url)
                // The message is written back only when it is a PendingMessage and updatePoll
                // returns true.
                if (baseMsg is PendingMessage && (baseMsg as PendingMessage).updatePoll(it)) {
                    insertRecord(baseMsg, url)
                }
            }
        }
    }

    /**
     * For each message, removes its row when the request id matches and the status is not
     * SUCCEEDED. Returns one Boolean per input message, in the same order, true where a row was
     * removed.
     */
    override fun existsAll(channelUrl: String, list: List<BaseMessage2>): List<Boolean> {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::deleteLocalMessages()")
        return writableDb.withTransaction {
            list.map {
                hasUnsentRequest(this@MessageDaoImpl, channelUrl, it)
            }
        }
    }

    /**
     * Runs a prepared builder with the EventBuffer.columns projection and turns each row into a
     * message. A negative limit becomes a null LIMIT, meaning all rows. Rows whose blob yields no
     * message are skipped, so the list can be shorter than the row count.
     */
    fun queryMessages(builder: SQLiteQueryBuilder, order: String?, limit: Int): ArrayList<BaseMessage2> {
        Logger2.devWithTag(LogTag.DB, "loadMessage(), query builder: $builder, order: $order, limit: $limit")
        val messages = ArrayList<BaseMessage2>()
        val limitStr = if (limit >= 0) limit.toString() else null
        builder.query(readableDb, EventBuffer.columns, null, null, null, null, order, limitStr)?.use { c ->
            if (!c.isAfterLast) {
                c.moveToFirst()
            }
            while (!c.isAfterLast) {
                val message = getBaseMessage(c)
                if (message != null) {
                    messages.add(message)
                }
                c.moveToNext()
            }
        }
        Logger2.devWithTag(LogTag.DB, "++ total fetched message size=${messages.size}")
        return messages
    }

    override fun findByFlag(autoResendEnabled: Boolean): List<BaseMessage2> {
        Logger2.devWithTag(LogTag.DB, "deleteInvalidAndLoadAllPendingMessages. autoResendEnabled=$autoResendEnabled")
        // Marks stale PENDING rows FAILED, then loads the PENDING set again. Rows rewritten to
        // FAILED drop out of the second query, so the returned list holds what is still pending.
        return writableDb.withTransaction {
            Logger2.devWithTag(LogTag.DB, "loadAllPendingMessages")
            val pendingBuilder = buildStatusQuery(null, SendStatus.PENDING)
            val pendingRecords = queryMessages(pendingBuilder, "created_at ASC", -1)
            // This is the cutoff for auto-resend. For example, with a one-day retention, a pending
            // message created more than a day ago counts as too old.
            val past = System.currentTimeMillis() - CacheConfig.RETENTION_PERIOD_MILLIS
            pendingRecords.forEach { baseMsg ->
                val resendRegistered = baseMsg.autoResendRegistered
                val channelUrl = baseMsg.channelUrl
                // A message not registered for auto-resend becomes FAILED with error code 800180.
                // If asSendable returns null, the row stays PENDING.
                if (!resendRegistered) {
                    BaseMessage2.asSendable(baseMsg)?.apply {
                        sendingStatus = SendStatus.FAILED
                        errorCode = 800180
                        insertRecord(this, channelUrl)
                    }
                } else if (!autoResendEnabled || baseMsg.createdAt < past) {
                    BaseMessage2.clone(baseMsg)?.apply {
                        sendingStatus = SendStatus.FAILED
                        autoResendRegistered = false
                        insertRecord(this, channelUrl)
                    }
                }
            }
            Logger2.devWithTag(LogTag.DB, "loadAllPendingMessages")
            val retryBuilder = buildStatusQuery(null, SendStatus.PENDING)
            queryMessages(retryBuilder, "created_at ASC", -1)
        }
    }

    /**
     * Collects SUCCEEDED messages around ts and returns them in ascending created_at order: older
     * ones, then ones equal to ts, then newer ones. The list is reversed at the end if
     * params.reverse is set. Example: with ts=1000, previousResultSize=2, nextResultSize=2 and
     * inclusive false, it takes the two newest rows below 1000, every row at 1000, and the two
     * oldest rows above 1000.
     */
    override fun findMessages(ts: Long, channel: BaseChannel, params: MessageListParams): List<BaseMessage2> {
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::loadMessages(), ts=$ts, channel: ${channel.url}, params: $params")
        val resultList = mutableListOf<BaseMessage2>()

        val nextBase = params.nextResultSize
        if (nextBase > 0) {
            val builder = buildMessageQuery(channel, params)
            builder.appendWhere(" AND ")
            // ts is a Long, so putting it straight into the WHERE text gives a plain number.
            builder.appendWhere("created_at > $ts")
            val messages = queryMessages(builder, "created_at ASC", nextBase)
            Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::loadMessages(). nextResultSize: $nextBase, listSize: ${messages.size}")
            resultList.addAll(messages)
        }

        // && binds tighter than ||. Rows equal to ts are included when both sizes are positive, or
        // whenever inclusive is set. They are put before the newer rows.
        if (params.previousResultSize > 0 && params.nextResultSize > 0 || params.inclusive) {
            val builder = buildMessageQuery(channel, params)
            builder.appendWhere(" AND ")
            builder.appendWhere("created_at = $ts")
            val messages = queryMessages(builder, "created_at ASC", -1)
            Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::loadMessages(). equals listSize: ${messages.size}")
            resultList.addAll(0, messages)
        }

        val prevBase = params.previousResultSize
        if (prevBase > 0) {
            val builder = buildMessageQuery(channel, params)
            builder.appendWhere(" AND ")
            builder.appendWhere("created_at < $ts")
            // withChannel with GroupChannelMapper supplies a timestamp, with null taken as 0. Only
            // a positive value adds the lower bound created_at > value, so older rows are
            // excluded.
            val messages = channel.withChannel(GroupChannelMapper) ?: 0.toLong()
            messages.takeIf { it > 0L }?.let { offset ->
                builder.appendWhere(" AND ")
                builder.appendWhere("created_at > $offset")
            }
            // Sorting DESC with a limit picks the newest prevBase rows before ts. reversed puts
            // them back in ascending order, and they go to the front of the list.
            val msgs = queryMessages(builder, "created_at DESC", prevBase).reversed()
            Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::loadMessages(). prevResultSize: $prevBase, listSize: ${msgs.size}")
            resultList.addAll(0, msgs)
        }
        Logger2.devWithTag(LogTag.DB, ">> MessageDaoImpl::loadMessages(). total size: ${resultList.size}")
        return if (params.reverse) resultList.reversed() else resultList
    }

    override fun updateStatus(channelUrl: String, ts: Long, messageStatus: ReadReceiptType): Boolean {
        Logger2.devWithTag(LogTag.DB, "updateAllNotificationStatusBefore in channel: $channelUrl, ts: $ts, messageStatus: $messageStatus")
        // Inside one transaction, finds SUCCEEDED rows of the channel created before ts whose
        // notification status differs, then stores messageStatus on each through updateMessage.
        // Always returns true.
        return writableDb.withTransaction {
            val afBuilder = buildStatusQuery(channelUrl, SendStatus.SUCCEEDED)
            afBuilder.appendWhere(" AND ")
            afBuilder.appendWhere("created_at < $ts")
            afBuilder.appendWhere(" AND ")
            afBuilder.appendWhere("notification_message_status != ")
            afBuilder.appendWhereEscapeString(messageStatus.value)
            queryMessages(afBuilder, null, -1)
                    .forEach { baseMsg ->
                        baseMsg.notificationMessageStatus = messageStatus
                        updateMessage(baseMsg, channelUrl)
                    }
            true
        }
    }

    /**
     * Updates only and never inserts. It uses the same updated_at guard as insertRecord and
     * returns the rows changed, which is 0 when the row is missing or the stored copy is newer.
     */
    fun updateMessage(message: BaseMessage2, channelUrl: String): Long {
        val values = toContentValues(message)
        val whereClause = "channel_url = ? AND updated_at <= ? AND message_id = ?"
        val whereArgs = arrayOf(channelUrl.toString(), message.updatedAt.toString(), message.messageId.toString())
        return writableDb.updateWithOnConflict("sendbird_message_table", values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE).toLong()
    }

    fun toContentValues(content: BaseMessage2): ContentValues {
        val values = ContentValues()
        // The stored entity type decides between channel and message columns.
        val kClass: KClass<*> = BaseMessage2::class
        when (kClass) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val channel = content as BaseChannel
                channel.withChannel(GroupChannelValuesFunction(values))
                values.put("serialized_data", BaseChannel.serializer.serialize(channel))
                values.put("channel_type", channel.channelType.value)
            }
            PendingMessage::class, FileMessage::class, AdminMessage::class, BaseMessage2::class ->
                values.apply {
                    // These columns are what the companion's WHERE clauses filter on. The
                    // serialized blob is what reads turn back into a message.
                    put("channel_url", content.channelUrl)
                    put("channel_type", content.channelType.value)
                    put("message_id", content.messageId)
                    put("request_id", content.requestId)
                    put("created_at", content.createdAt)
                    put("updated_at", content.updatedAt)
                    put("sending_status", content.sendingStatus.value)
                    put("notification_message_status", content.notificationMessageStatus.value)
                    put("custom_type", content.customType)
                    // A message with no sender is stored with an empty sender id.
                    put("sender_user_id", content.sender?.userId ?: "")
                    // message_type is set by the message's class. Any class other than the three
                    // listed gets an empty string.
                    put("message_type", when (content) {
                        is PendingMessage -> MessageTypeFilter.USER.value
                        is FileMessage -> MessageTypeFilter.FILE.value
                        is AdminMessage -> MessageTypeFilter.ADMIN.value
                        else -> ""
                    })
                    put("parent_message_id", content.parentMessageId)
                    put("is_reply_to_channel", content.isReplyToChannel)
                    // poll_id is 0 both for messages that are not PendingMessage and for a
                    // PendingMessage with no poll.
                    if (content is PendingMessage) {
                        put("poll_id", content.poll?.pollId ?: 0L)
                    } else {
                        put("poll_id", 0)
                    }
                    put("serialized_data", content.serialize())
                    put("auto_resend_registered", content.autoResendRegistered)
                }
        }
        return values
    }

    fun getBaseMessage(cursor: Cursor): BaseMessage2? {
        // Only the serialized_data blob is read back. The other columns exist for filtering.
        val blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        val kClass: KClass<*> = BaseMessage2::class
        return when (kClass) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val channel = BaseChannel.deserialize(blob)
                if (channel != null) {
                    val oldest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                    if (oldest > 0L) {
                        val latest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                        val prevDone = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                        channel.withChannel(UpdateSyncedRangeFunction(oldest, latest, prevDone))
                    }
                }
                channel as? BaseMessage2
            }
            // If the blob gives nothing that is a BaseMessage2, as? yields null, and queryMessages
            // then drops the row.
            PendingMessage::class, FileMessage::class, AdminMessage::class, BaseMessage2::class ->
                BaseMessage2.fromSerializedData(blob) as? BaseMessage2
            else -> null
        }
    }

    companion object {
        /**
         * Deletes, through dao.deleteRows, rows in the channel with the message's request id and
         * any status except SUCCEEDED. Returns true when at least one row was removed.
         */
        fun hasUnsentRequest(dao: MessageDaoImpl, channelUrl: String, message: BaseMessage2): Boolean {
            val whereClause = "channel_url = ? AND request_id = ? AND NOT sending_status = ?"
            val whereArgs = arrayOf(channelUrl, message.requestId, SendStatus.SUCCEEDED.value)
            return dao.deleteRows("sendbird_message_table", whereClause, whereArgs) >= 1
        }

        /**
         * Starts a WHERE clause on sending_status, with the value escaped. A null channelUrl adds
         * no channel condition and so covers all channels. appendWhere adds raw text with no
         * separator, which is why every caller adds " AND " before its next condition.
         */
        fun buildStatusQuery(channelUrl: String?, sendStatus: SendStatus): SQLiteQueryBuilder {
            val builder = SQLiteQueryBuilder()
            builder.tables = "sendbird_message_table"
            builder.appendWhere("sending_status = ")
            builder.appendWhereEscapeString(sendStatus.value)
            if (channelUrl != null) {
                builder.appendWhere(" AND ")
                builder.appendWhere("channel_url = ")
                builder.appendWhereEscapeString(channelUrl)
            }
            return builder
        }

        /**
         * Narrows the SUCCEEDED rows of one channel by the filters in params. Each filter that is
         * set adds its own condition joined with AND.
         */
        fun buildMessageQuery(channel: BaseChannel, params: MessageListParams): SQLiteQueryBuilder {
            val channelUrl = channel.url
            val builder = buildStatusQuery(channelUrl, SendStatus.SUCCEEDED)
            // The check compares identity with ALL. Any other filter value restricts message_type.
            if (params.messageTypeFilter !== MessageTypeFilter.ALL) {
                builder.appendWhere(" AND ")
                builder.appendWhere("message_type = ")
                builder.appendWhereEscapeString(params.messageTypeFilter.value)
            }
            params.senderUserIds?.let {
                // Ids are joined with commas inside parentheses, each passed through
                // QuotingFunction. An empty list gives "IN ()", which SQLite accepts and which
                // matches no row.
                val senderIds = it.joinToString(",", "(", ")", transform = QuotingFunction)
                builder.appendWhere(" AND ")
                builder.appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN $senderIds")
            }
            val customTypes = params.customTypes
            // A custom type list that is empty or contains "*" adds no condition.
            if (customTypes.isNotEmpty() && !customTypes.contains("*")) {
                val value = customTypes.toList()
                val customTypesString = value.joinToString(",", "(", ")", transform = QuotingFunction)
                builder.appendWhere(" AND ")
                builder.appendWhere("custom_type IS NOT NULL AND custom_type IN $customTypesString")
            }
            // NONE keeps only top-level messages, those with parent_message_id <= 0.
            // ONLY_REPLY_TO_CHANNEL also keeps replies flagged to the channel. Any other reply
            // type adds no condition.
            when (params.replyType) {
                ReplyType.NONE -> {
                    builder.appendWhere(" AND ")
                    builder.appendWhere("parent_message_id <= 0")
                }
                ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                    builder.appendWhere(" AND ")
                    // The parentheses keep the OR inside this condition. Without them, "... AND
                    // parent_message_id <= 0 OR is_reply_to_channel = 1" would match flagged
                    // replies in every channel and status.
                    builder.appendWhere("(")
                    builder.appendWhere("parent_message_id <= 0")
                    builder.appendWhere(" OR ")
                    builder.appendWhere("is_reply_to_channel = 1")
                    builder.appendWhere(")")
                }
                else -> {}
            }
            return builder
        }
    }
}
