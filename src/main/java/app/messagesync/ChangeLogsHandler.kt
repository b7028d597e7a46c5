package app.messagesync

import app.channel2.BaseChannel
import app.channel2.GroupChannel
import changelog.ChangeLogSource

/**
 * Where [runnable]'s change-logs sync of [channel] starts: the last page token it kept, else the
 * start of the channel's synced messages (as a message collection starts from its oldest cached
 * message), else the context's changelog base time.
 */
class ChangeLogsHandler(private val runnable: MessageChangeLogsRunnable, private val channel: BaseChannel) : ChangeLogSource {
    override fun getToken(): String? = runnable.lastToken.get()

    override fun getDefaultTimestamp(): Long? =
        (channel as? GroupChannel)?.messageChunk?.rangeStart ?: runnable.messageManager.changelogBaseTs

    override fun clearToken() {
        runnable.lastToken.set("")
    }
}
