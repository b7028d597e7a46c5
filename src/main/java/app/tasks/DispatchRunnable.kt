/*
 * Runs one of four channel tasks chosen by kind, casting target, payload and extra to that
 * branch's types on each run. Kind 0 wraps the runnable in a SwitchRunnable and hands it to the
 * holder's executor. Kind 1 builds a sync request and starts the syncer with the listener. Kind 2
 * filters a URL through the handler. Any other value runs a changelog sync for one sort order.
 */
package app.tasks

import app.callbacks.TaggedCallback
import app.channel.ChannelSyncManager
import app.chat.query.MessageSortOrder
import app.dispatch2.SwitchRunnable
import app.log.LogTag
import app.log.Logger2
import app.sync.BaseSync
import changelogs.ChannelChangeLogsResult
import app.sync.ChannelChangeLogsSync
import channelfilter.ChannelFilterCallback
import channelfilter.ChannelFilterPatterns
import channelsync.ChannelSyncer
import error.SendbirdException
import filterhandling.ChannelFilterHandler
import syncmodel.ChannelSyncBuilder
import syncmodel.ChannelSyncListener
import syncmodel.ChannelSyncRequest

// kind selects which of the bundled tasks this runnable carries out
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?, @JvmField val extra: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as ChannelHolder
                val payload = payload as Runnable
                val taskPayload = extra as DocumentCaptureController.TaskPayload
                val task = SwitchRunnable(7, payload, taskPayload)
                holder.executor.execute(task)
            }
            1 -> {
                val syncer = target as ChannelSyncer
                val request = payload as ChannelSyncRequest
                val listener = extra as ChannelSyncListener
                val log = ChannelSyncer.syncLog
                val builder = ChannelSyncBuilder.create()
                    .withRequest(request)
                syncer.sync(builder, listener)
            }
            2 -> {
                val handler = target as ChannelFilterHandler
                val url = payload as String
                val callback = extra as ChannelFilterCallback
                val pattern = ChannelFilterPatterns.pattern
                handler.filter(url, callback)
            }
            else -> {
                val sync = target as ChannelChangeLogsSync
                val event = payload as MessageSortOrder
                val manager = extra as ChannelSyncManager
                val syncs = manager.changelogSyncs
                try {
                    // The TaggedCallback carries kind 7, the manager and the sort order. It is
                    // cast without a check to the result-callback type that run3 expects.
                    @Suppress("UNCHECKED_CAST")
                    sync.run3(TaggedCallback(7, manager, event) as BaseSync.ResultCallback<ChannelChangeLogsResult>)
                    Logger2.debugWithTag(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync done: $event")
                } catch (e: SendbirdException) {
                    val message = "ChannelChangeLogsSync interrupted: $event, e: $e"
                    Logger2.devWithTag(LogTag.CHANNEL_SYNC, message)
                } finally {
                    // This runs after success and after any exception alike, so this sort order's
                    // entry is always dropped from the manager's changelog syncs. Exceptions other
                    // than SendbirdException still pass through here before they propagate.
                    syncs.remove(event)
                }
            }
        }
    }
}
