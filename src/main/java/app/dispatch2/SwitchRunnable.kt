/*
 * Runs one deferred action chosen by caseId, casting receiver and argument to the types that
 * branch expects. Most branches hand the pair to a single call. The longer ones cancel image
 * processing under a lock, run capture processing and post the outcome to the main thread, and
 * install a preview surface request. Others run a task with failure reporting or search channel
 * members. caseId values not listed fall through to the UI callback delivery at the end.
 */
package app.dispatch2

import android.util.Log
import android.util.Size
import android.view.View
import androidx.fragment.app.FragmentManager
import app.fragment.DefaultSpecialEffectsController
import app.fragment.SpecialEffectsController
import app.camera.CameraLog
import app.camera.CaptureException
import app.camera.ImageReaderProcessor
import app.camera.PreviewSurfaceRequest
import app.channel2.GroupChannel
import app.channelquery.MemberListQueryParams
import chat.channel.request.ChannelMembersQuery
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import app.player.PlayerSession
import app.preview.SurfaceViewPreview
import app.processing.CaptureProcessingNode
import app.requests.PendingRequest
import app.requests.RequestHandler
import app.results.ResultRunnable
import app.search.MemberSearch
import app.tasks.TaskRunner
import app.ui.Overlay
import app.util.AppUtils
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.ixsafen.android.sdk.capture.internal.navigation.CommandQueue
import com.ixsafen.android.sdk.capture.internal.navigation.NavigationCommand
import eu.normelio.module.carsharing.features.location.PlacesSearchDialog
import eu.normelio.module.evreza.util.UiCallback

// Runs one of several deferred actions; the types of receiver and argument depend on caseId.
class SwitchRunnable(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (caseId) {
            0 -> throw NullPointerException()
            1 -> {
                val processor = receiver as ImageReaderProcessor
                val completer = argument as FutureAdapter.Completer<Any?>?
                synchronized(processor.lock) {
                    if (!processor.processingFuture.isDone) {
                        processor.processingFuture.cancel(true)
                    }
                    processor.captureProcessor.close()
                }
                completer?.set(null)
                return
            }
            2 -> {
                val node = receiver as CaptureProcessingNode
                val packet = argument as CaptureProcessingNode.InputPacket
                // The request is taken before processing so that both error handlers can post
                // against it.
                val request = packet.processingRequest()
                try {
                    // Processing runs on the calling thread; only the delivery of the result or
                    // error moves to the main thread executor.
                    val image = node.processInMemory(packet)
                    AppUtils.mainThreadExecutor().execute(ResultRunnable(5, request, image))
                } catch (e: CaptureException) {
                    AppUtils.mainThreadExecutor().execute(ErrorRunnable(2, request, e))
                } catch (e: RuntimeException) {
                    val exception = CaptureException(0, "Processing failed.", e)
                    AppUtils.mainThreadExecutor().execute(ErrorRunnable(2, request, exception))
                }
                return
            }
            3 -> {
                val preview = receiver as SurfaceViewPreview
                val request = argument as PreviewSurfaceRequest
                val callback = preview.surfaceCallback
                // The earlier request is cancelled before the new request and its resolution are
                // stored and surfaceProvided is cleared, so tryToComplete checks against the new
                // request.
                callback.cancelPreviousRequest()
                callback.surfaceRequest = request
                val size: Size = request.resolution
                callback.targetSize = size
                callback.surfaceProvided = false
                if (!callback.tryToComplete()) {
                    CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                    // If completion did not succeed, the SurfaceView's holder is asked for a
                    // surface at the requested width and height.
                    callback.owner.surfaceView.holder.setFixedSize(size.width, size.height)
                }
                return
            }
            4 -> {
                val transitionInfo = receiver as DefaultSpecialEffectsController.TransitionInfo
                val operation = argument as SpecialEffectsController.FragmentStateManagerOperation
                // The effect is marked complete before the verbose log, which runs only when
                // FragmentManager logging is enabled at level 2.
                transitionInfo.completeSpecialEffect()
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                return
            }
            5 -> {
                val controller = receiver as SpecialEffectsController
                val operation = argument as SpecialEffectsController.Operation
                // The operation is removed from both pendingOperations and runningOperations.
                controller.pendingOperations.remove(operation)
                controller.runningOperations.remove(operation)
                return
            }
            6 -> {
                val message = receiver as PlayerSession.Message
                (argument as PlayerSession).dispatch(message.what, message.payload)
                return
            }
            7 -> {
                val task = receiver as Runnable
                val callback = argument as TaskRunner.Callback
                try {
                    // An Exception from the task is reported to the runner and then rethrown, and
                    // callback must be a TaskRunner.ExecutionCallback for that cast to succeed.
                    // Errors skip the report.
                    task.run()
                    return
                } catch (e: Exception) {
                    (callback as TaskRunner.ExecutionCallback).runner.fail(e)
                    throw e
                }
            }
            9 -> {
                val handler = receiver as RequestHandler
                val request = argument as PendingRequest
                handler.handle(request.first, request.second)
                return
            }
            10 -> {
                (receiver as CommandQueue).execute(*(argument as Array<NavigationCommand>))
                return
            }
            11 -> {
                val block = receiver as Function1<Any?, *>
                // The lambda's return value is ignored.
                block.invoke(argument)
                return
            }
            12 -> {
                val listener = receiver as Overlay.HideListener
                val view = argument as View
                // The overlay is marked dismissed before the view is set to GONE, which also takes
                // it out of layout.
                listener.overlay.dismissed = true
                view.visibility = View.GONE
                return
            }
            13 -> {
                val search = receiver as MemberSearch
                // A null query or a disabled search does nothing, while an empty string still runs
                // the search.
                val query = argument as String?
                if (search.searchEnabled && query != null) {
                    // lastQuery is set before the lookup. It keeps the query even if the lookup
                    // throws, and the throwable is logged without showResults.
                    try {
                        search.lastQuery = query
                        val channel: GroupChannel = search.channel
                        val list: List<*>
                        // Ordinary channels are filtered from members already loaded. Super
                        // channels build a server query filtered by nickname prefix whose limit is
                        // one above search.limit, so 20 becomes 21.
                        if (!channel.isSuper) {
                            list = MemberSearch.filterLoadedMembers(channel, query, search.limit)
                        } else {
                            val limit = search.limit + 1
                            val params = MemberListQueryParams()
                            params.limit = limit
                            params.nicknameStartsWithFilter = query
                            list = search.toMemberList(
                                ChannelMembersQuery(channel.context, channel.url, params)
                            )
                        }
                        search.showResults(query, list)
                    } catch (e: Throwable) {
                        Log.e("MemberSearch", "Member search failed for query.", e)
                    }
                }
                return
            }
            14 -> {
                PlacesSearchDialog.requestPredictions(
                    receiver as PlacesSearchDialog,
                    argument as FindAutocompletePredictionsRequest
                )
                return
            }
            else -> {
                // Every caseId not matched above, such as 8 or a negative value, reaches this
                // delivery.
                UiCallback.deliver(receiver as UiCallback<*>, argument)
                return
            }
        }
    }
}
