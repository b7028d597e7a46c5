/*
 * Provides a listener callback that, applied to a MessageSyncListener, calls its onSyncError
 * method once with no arguments.
 */
package app.messagesync

import app.messagesync.MessageSyncManager.MessageSyncListener
import app.sync.SyncRequest
import app.messagesync.MessageSyncRunner as ChangelogSyncTask
import kotlin.jvm.internal.Ref

internal class BroadcastCallbackError(
    oldWrapper: ChangelogSyncTask,
    syncRequest: SyncRequest,
    private val exception: Ref.ObjectRef<Exception>,
): (MessageSyncListener) -> Unit {
    override fun invoke(listener: MessageSyncListener) {
        listener.onSyncError()
    }
}
