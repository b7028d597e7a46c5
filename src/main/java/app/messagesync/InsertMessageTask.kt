/*
 * Writes one message row and, when the message is a parent, copies its data into each stored child
 * row. invoke first tries a plain insert. A constraint conflict makes it update the existing row
 * instead, and the returned Long comes from whichever of the two ran.
 */
package app.messagesync

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import app.log.LogTag
import app.log.Logger2
import schema.EventBuffer
import kotlin.jvm.functions.Function0
import message.BaseMessage2

class InsertMessageTask(val dbHelper:MessageDaoImpl, val channelUrl: String, val message: BaseMessage2, val values: ContentValues):
Function0<Long> {

    override fun invoke():Long {
        MessageDaoImpl.hasUnsentRequest(dbHelper, channelUrl, message)
        val result:Long = try {
            dbHelper.writableDb.insertOrThrow("sendbird_message_table", null, values);
        } catch (e:SQLiteConstraintException) {
            dbHelper.updateMessage(message, channelUrl);
        }
        // A result of -1 skips the child update.
        if (result != -1L && message.isParentMessage()) {
            val to = message.channelUrl;
            val desc = "updateParentMessageInChildMessage, channelUrl: " + to  + ", parent messageId: " + message.parentMessageId;
            Logger2.devWithTag(LogTag.DB, desc);
            // Children are matched under message.channelUrl rather than the channelUrl argument,
            // by a parent_message_id equal to this message's id.
            dbHelper.queryRows("sendbird_message_table", EventBuffer.columns, "channel_url = ? AND parent_message_id = ?", arrayOf(
                to,
                message.messageId.toString()
            ))?.use { cursor ->
                if (!cursor.isAfterLast) {
                    cursor.moveToFirst();
                }
                while (!cursor.isAfterLast) {
                    val e = dbHelper.getBaseMessage(cursor);
                    // Rows that getBaseMessage turns into null are skipped.
                    e?.let {
                        it.applyParentMessage(message);
                        dbHelper.updateMessage(it, to);
                    }
                    cursor.moveToNext();
                }
            }
        }
        return result;
    }
}
