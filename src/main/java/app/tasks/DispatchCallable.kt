/*
 * Bundles three tasks in one Callable, with kind choosing the task: 0 wraps the callable in a
 * DispatchRunnable3 and submits it to the holder's executor, 1 merges channels into a collection
 * and reports the result, and any other value sends an API request. The untyped target, payload
 * and extra fields are cast on each call to the types the chosen branch expects. A mismatch
 * therefore throws ClassCastException when call runs, not when the object is built.
 */
package app.tasks

import app.channel2.GroupChannel
import app.command2.RequestManager
import request.ChannelRequest
import app.dispatch.DispatchRunnable3
import app.log.Logger2
import collection.CollectionEventSource
import collection.GroupChannelCollection
import util.executor.ApiResult
import java.util.concurrent.Callable

class DispatchCallable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?, @JvmField val extra: Any?) :
    Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val holder = target as ChannelHolder
                val payload = payload as Callable<*>
                val taskPayload = extra as DocumentCaptureController.TaskPayload
                val task = DispatchRunnable3(9, payload, taskPayload)
                holder.executor.submit(task)
            }
            1 -> {
                val source = target as CollectionEventSource
                val collection = payload as GroupChannelCollection
                val channels = extra as List<GroupChannel>
                val message = ">> GroupChannelCollection::onChannelsUpdated() source : $source"
                Logger2.info(message)
                val update = collection.upsertChannels(source, channels)
                collection.notifyCacheApplyResults(update)
                Unit
            }
            else -> {
                val manager = target as RequestManager
                val request = payload as ChannelRequest
                val id = extra as String?
                val result = manager.sendApiRequest(request)
                // A success is rewrapped with its value as a JSON object. On failure the request
                // id, if one was given, is removed from the manager before the failure itself is
                // returned.
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.value.asJsonObject)
                    is ApiResult.Failure -> {
                        if (id != null) manager.removeRequestId(id)
                        result
                    }
                }
            }
        }
    }
}
