/*
 * Provides a listener callback that, applied to a MessageSyncListener, calls its onSyncStart
 * method once.
 */
package app.messagesync

import app.messagesync.MessageSyncManager.MessageSyncListener
import app.sync.SyncRequest
import app.messagesync.MessageSyncRunner as ChangelogSyncTask

internal class BroadcastCallbackNoError(
    changelogSyncTask: ChangelogSyncTask,
    oldWrapper: SyncRequest
): (MessageSyncListener) -> Unit {
    override fun invoke(listener: MessageSyncListener) {
        listener.onSyncStart()
    }
}
