/*
 * Maps each message sort order to the key name under which its last channel-sync token is kept, so
 * tokens for different orders stay apart.
 */
package app.channel

import app.chat.query.MessageSortOrder

fun MessageSortOrder.getSyncTokenKey(): String {
    // Any order other than latest-last-message or alphabetical falls back to the chronological
    // key.
    return when (this) {
        MessageSortOrder.LATEST_LAST_MESSAGE -> KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LAST_MESSAGE
        MessageSortOrder.CHANNEL_NAME_ALPHABETICAL -> KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL
        else -> KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL
    }
}

private const val KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LAST_MESSAGE = "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE"
private const val KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL = "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL"
private const val KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL = "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL"
