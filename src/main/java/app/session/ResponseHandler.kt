/*
 * Handles an ApiResult in one of two modes chosen by the flags value, with the two untyped
 * constructor arguments cast to suit that mode. Mode 0 stores a successful value into a shared
 * Ref.ObjectRef, then releases a TimeoutLock and counts down its latch on success or failure, so a
 * waiting thread resumes either way. Any other mode applies a successful JsonObject to the
 * in-memory current user, dispatches a channel event, and reports the outcome to an optional
 * CompletionNotifier.
 */
package app.session

import app.callback.ResultCallback
import app.channel.broadcast.CompletionNotifier
import app.log.Logger
import com.sendbird.android.shadow.com.google.gson.JsonObject
import command.internal.ChannelEventPayload
import kotlin.jvm.internal.Ref
import session.LoginSessionManager
import util.executor.ApiResult
import util.executor.TimeoutLock

internal class ResponseHandler(
    flags: Int,
    dataSource: Any?,
    target: Any?
) : ResultCallback {

    private val kind = flags
    private val holder = dataSource
    private val target2 = target

    override fun onResult(result: ApiResult<*>) {
        // Any flags value other than 0 takes the second branch, so the arguments must then be a
        // LoginSessionManager and a nullable CompletionNotifier, or the casts throw.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val response = holder as Ref.ObjectRef<Any?>
                val timeoutLock = target2 as TimeoutLock
                if (result is ApiResult.Success) {
                    response.element = result.value
                }
                Logger.d(">> TimeoutLock::release($timeoutLock)")
                timeoutLock.release()
                timeoutLock.latch.countDown()
            }

            else -> {
                val manager = holder as LoginSessionManager
                val notifier = target2 as CompletionNotifier?
                if (result is ApiResult.Success) {
                    // A success here must carry an JsonObject, or the cast throws.
                    val value = result.value as JsonObject

                    val currentUser = manager.bncmClient.getCurrentUserInMem()

                    // With no user in memory the JSON is dropped, but the notifier still gets a
                    // success.
                    if (currentUser != null) {
                        currentUser.updateFrom(value)
                        currentUser.applyJson(value)

                        manager.dispatcher.dispatch(ChannelEventPayload(currentUser, value), null, true)
                    }

                    notifier?.onComplete(error = null)
                } else if (result is ApiResult.Failure && notifier != null) {
                    notifier.onComplete(result.exception)
                }
            }
        }
    }

}
