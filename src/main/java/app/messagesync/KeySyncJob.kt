package app.messagesync

import app.sync.BaseSync
import app.sync.MessageSyncResult
import app.sync.SyncRequest

/** The message syncs of the local cache: started, run per channel, stopped, dropped per channel. */
internal interface KeySyncJob {
    fun startMessageSync2()
    fun runMessageSync(params: SyncRequest, callback: BaseSync.ResultCallback<MessageSyncResult>)
    fun stopMessageSync()
    fun disposeChannels(keys: Collection<String>)
}
