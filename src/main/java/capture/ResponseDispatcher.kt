/*
 * Lets one class serve as both an RxJava Function and an ApiResult callback, with caseIndex
 * choosing which branch runs. In onResult, case 0 caches and refreshes an OpenChannel. Case 1 and
 * any other index parse a paged JSON reply into cursor fields on the receiver, then hand a result
 * or the failure to a handler through executor.ResponseDispatcher.dispatch. In apply, cases 0–6
 * forward receiver, captured and input to static helpers, and any other index picks an Observable
 * transformer. Receiver and captured are cast only when a callback runs, so an index paired with
 * the wrong objects fails with a ClassCastException at that moment.
 */
package capture

import app.command3.ResultCallback
import channel.ChannelRefreshCallback
import channel.ChannelType
import app.channel2.OpenChannel
import app.channel2.ResultErrorHandler
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository.AVCGuidanceVideoRepositoryImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoLocation
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModelImpl
import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import com.ixsafen.android.sdk.capture.internal.usecase.DocumentProcessingUseCase
import com.ixsafen.android.sdk.capture.internal.util.FileCache
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesViewModel
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.validation.OnDeviceValidationType
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import util.executor.ApiResult
import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.OpenChannelListResultHandler
import app.channel.broadcast.RestrictedUserListHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.log.Logger2
import app.channel.member.RestrictedUser
import app.channel.member.RestrictionType
import app.chat.query.ChannelListSetter
import app.chat.query.ChannelQuery
import app.chat.query.ResultSetter
import chat.channel.request.ChannelListResultSender
import request.ChannelMembersState
import request.ErrorResultSender
import rx.NoTransform
import chat.init.ConnectionHelper
import app.workflow.CaptureFlowTransformer
import app.workflow.FaceLivenessFlowCoordinator
import app.workflow.SubmitTransformer
import app.workflow.UploadTask

/**
 * Shared callback object: [caseIndex] selects which captured lambda body runs,
 * both for [apply] and for [onResult].
 */
class ResponseDispatcher : Function<Any, Any>, ResultCallback<Any?> {
    /**
     * Branch selector; the same number means different work in onResult (0, 1, other) and apply
     * (0–6, other).
     */
    @JvmField
    val caseIndex: Int

    /**
     * First bound value; its expected type depends on caseIndex, such as OpenChannel, ChannelQuery
     * or ChannelMembersState in onResult.
     */
    @JvmField
    val receiver: Any

    /**
     * Second bound value; in onResult it is always the notifier or handler that receives the
     * outcome.
     */
    @JvmField
    val captured: Any

    /**
     * Stores the values without checking them against caseIndex; mismatches surface only at
     * callback time.
     */
    constructor(caseIndex: Int, receiver: Any, captured: Any) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.captured = captured
    }

    /**
     * In every branch a response that is neither Success nor Failure is ignored, and nothing is
     * dispatched for it.
     */
    override fun onResult(response: ApiResult<Any?>) {
        when (this.caseIndex) {
            0 -> {
                val openChannel = this.receiver as OpenChannel
                val notifier = this.captured as CompletionNotifier
                // Success is the only path that touches the cache and refreshes the channel.
                if (response is ApiResult.Success) {
                    // The channel is cached only while a current session exists, but the refresh
                    // below runs either way.
                    if (ConnectionHelper.getCurrentSession() != null) {
                        val cache = OpenChannel.channelCache
                        // The cache is a shared companion value, so the put holds its lock to
                        // exclude other code that locks the same object.
                        synchronized(cache) {
                            cache.put(openChannel.url, openChannel)
                        }
                    }
                    // Completion reaches the notifier through the refresh callback, built here
                    // with index 0.
                    openChannel.refresh(ChannelRefreshCallback(notifier, 0))
                } else if (response is ApiResult.Failure) {
                    // On failure the channel is neither cached nor refreshed; the failure goes to
                    // the notifier wrapped in ResultErrorHandler.
                    executor.ResponseDispatcher.dispatch(ResultErrorHandler(response), notifier)
                }
            }

            1 -> {
                val query = this.receiver as ChannelQuery
                val handler = this.captured as OpenChannelListResultHandler
                if (response is ApiResult.Success) {
                    // The body may be absent, in which case the cursor falls back to an empty
                    // string.
                    val obj = response.value as JsonObject?
                    // A non-primitive "next" value can never be read as a string and ends in the outer catch.
                    val cursor = (if (obj != null && obj.has("next")) {
                        try {
                            when (obj.get("next")) {
                                is JsonPrimitive -> {
                                    val element = obj.get("next")
                                    try {
                                        element.asString
                                    } catch (e: Exception) {
                                        if (element !is JsonNull) {
                                            Logger2.dev(
                                                "Json parse expected : " + String::class.java.simpleName + ", actual: " + element
                                            )
                                        }
                                        null
                                    }
                                }

                                is JsonObject -> obj.get("next") as String
                                is JsonArray -> obj.get("next") as String
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger2.debugException(e)
                            null
                        }
                    } else {
                        null
                    }) ?: ""
                    // A missing, JsonNull or unreadable "next" becomes "", for example {"next":
                    // null} yields cursor "".
                    query.cursor = cursor
                    // hasMore follows the cursor directly: "abc" gives true, "" gives false, so
                    // the query stops paging when the server sends no cursor.
                    query.hasMore = cursor.isNotEmpty()
                    // "channels" goes through the same type dispatch as "next", here expecting an
                    // array; absent or unreadable yields null and later an empty list.
                    val channelsJson: JsonArray? = if (obj!!.has("channels")) {
                        try {
                            when (obj.get("channels")) {
                                is JsonPrimitive -> {
                                    val element = obj.get("channels")
                                    try {
                                        element.asJsonArray
                                    } catch (e: Exception) {
                                        if (element !is JsonNull) {
                                            Logger2.dev(
                                                "Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element
                                            )
                                        }
                                        null
                                    }
                                }

                                is JsonObject -> obj.get("channels") as JsonArray
                                is JsonArray -> obj.get("channels") as JsonArray
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger2.debugException(e)
                            null
                        }
                    } else {
                        null
                    }
                    // Non-object entries are dropped, with a log line for each one except
                    // JsonNull; for [{...}, 5, null] one object remains and one message is logged.
                    val channelObjects = channelsJson?.mapNotNull { element ->
                        try {
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger2.dev(
                                    "Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element
                                )
                            }
                            null
                        }
                    } ?: emptyList()
                    // The channel manager builds channels as OPEN type with the false flag, and
                    // anything that is not an OpenChannel is filtered out.
                    val openChannels = query.client.channelManager
                        .getChannels(ChannelType.OPEN, channelObjects, false)
                        .filterIsInstance<OpenChannel>()
                    // dirty is cleared before the handler runs, on success and on failure alike.
                    query.dirty = false
                    executor.ResponseDispatcher.dispatch(ChannelListSetter(openChannels), handler)
                } else if (response is ApiResult.Failure) {
                    query.dirty = false
                    // On failure cursor and hasMore keep their previous values, so the same page
                    // can be requested again.
                    executor.ResponseDispatcher.dispatch(ResultSetter(response), handler)
                }
            }

            else -> onNextCursorResponse(response)
        }
    }

    /**
     * Each numbered case passes its three values in the order its helper expects; cases 2 and 4
     * pass the receiver first even though it is an array or a DocumentType rather than the owning
     * object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        when (this.caseIndex) {
            0 -> return AVCGuidanceVideoRepositoryImpl.c(
                (this.receiver as AVCGuidanceVideoRepositoryImpl),
                this.captured as AVCGuidanceVideoLocation,
                input as FileCache.CacheContents
            )

            1 -> return ActiveVideoCaptureViewModelImpl.j(
                this.receiver as ActiveVideoCaptureViewModelImpl,
                this.captured as IxsafenRectF,
                input as FaceDetectorResult.FaceDetected
            )

            2 -> return DocumentProcessingUseCase.c(
                this.receiver as Array<OnDeviceValidationType>,
                this.captured as DocumentProcessingUseCase,
                input as DocumentDetectionFrame
            )

            3 -> return IxsafenApiService.a(
                (this.receiver as IxsafenApiService),
                this.captured as Single<*>,
                input as Throwable
            )

            4 -> return CapturePresenter.e0(
                this.receiver as DocumentType,
                (this.captured as CapturePresenter),
                input as RectDetectionResult
            )

            5 -> return CapturePresenter.L(
                this.receiver as LivenessChallengesViewModel,
                this.captured as CapturePresenter,
                input as Int
            )

            6 -> return DocumentAutoCaptureHelper.i(
                this.receiver as DocumentAutoCaptureHelper,
                this.captured as Array<OnDeviceValidationType>,
                input as List<Float>
            )

            else -> {
                // Any index outside 0–6 lands here and must carry an UploadTask and a
                // FaceLivenessFlowCoordinator.
                val task = this.receiver as UploadTask
                val coordinator = this.captured as FaceLivenessFlowCoordinator
                val observable = input as Observable<Any>
                // UploadFacePhoto gets a CaptureFlowTransformer built from the coordinator,
                // UploadFaceVideo gets a SubmitTransformer built from the coordinator's
                // faceLivenessFlowHelper, and every other task uses NoTransform.
                val transformer: ObservableTransformer<*, *> = when (task) {
                    is UploadTask.UploadFacePhoto -> CaptureFlowTransformer(
                        coordinator,
                        task
                    )

                    is UploadTask.UploadFaceVideo -> SubmitTransformer(
                        coordinator.faceLivenessFlowHelper,
                        task
                    )

                    else -> NoTransform
                }

                // The transformer is star-projected, so it is cast to Any-to-Any before compose
                // wraps the incoming observable.
                return observable.compose(transformer as ObservableTransformer<Any, Any>)
            }
        }
    }

    /**
     * Handles every onResult index other than 0 and 1, parsing muted users from a paged reply into
     * ChannelMembersState.
     */
    private fun onNextCursorResponse(response: ApiResult<Any?>) {
        val state = this.receiver as ChannelMembersState
        val handler = this.captured as RestrictedUserListHandler
        if (response is ApiResult.Success) {
            val obj = response.value as JsonObject?
            val token = (if (obj != null && obj.has("next")) {
                try {
                    when (obj.get("next")) {
                        is JsonPrimitive -> {
                            val element = obj.get("next")
                            try {
                                element.asString
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger2.dev(
                                        "Json parse expected : " + String::class.java.simpleName + ", actual: " + element
                                    )
                                }
                                null
                            }
                        }

                        is JsonObject -> obj.get("next") as String
                        is JsonArray -> obj.get("next") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger2.debugException(e)
                    null
                }
            } else {
                null
            }) ?: ""
            // The token is stored even when empty, replacing whatever the previous page left.
            state.token = token
            // hasMore is only ever cleared here, never set; a non-empty token leaves it as it was,
            // while {"next": ""} turns it off.
            if (token.isEmpty()) state.hasMore = false
            // A missing, JsonNull or unreadable "muted_list" becomes an empty array, so the
            // handler then receives an empty user list.
            val mutedList: JsonArray = (if (obj != null && obj.has("muted_list")) {
                try {
                    when (obj.get("muted_list")) {
                        is JsonPrimitive -> {
                            val element = obj.get("muted_list")
                            try {
                                element.asJsonArray
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger2.dev(
                                        "Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element
                                    )
                                }
                                null
                            }
                        }

                        is JsonObject -> obj.get("muted_list") as JsonArray
                        is JsonArray -> obj.get("muted_list") as JsonArray
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger2.debugException(e)
                    null
                }
            } else {
                null
            }) ?: JsonArray()
            // Entries that are not objects are skipped, with a log line for each one except
            // JsonNull.
            val mutedObjects = mutedList.mapNotNull { element ->
                try {
                    element.asJsonObject
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger2.dev(
                            "Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element
                        )
                    }
                    null
                }
            }
            // Every remaining object becomes a RestrictedUser with the MUTED type, built with the
            // state's context.
            val restrictedUsers = mutedObjects.map {
                RestrictedUser(
                    state.context,
                    it,
                    RestrictionType.MUTED
                )
            }
            // loading is reset before dispatch on both success and failure, so a new request can
            // start from the handler.
            state.loading = false
            executor.ResponseDispatcher.dispatch(ChannelListResultSender(restrictedUsers), handler)
        } else if (response is ApiResult.Failure) {
            state.loading = false
            // On failure the token was not touched, so the next request reuses the previous
            // cursor.
            executor.ResponseDispatcher.dispatch(ErrorResultSender(response), handler)
        }
    }
}
