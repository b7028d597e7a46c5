/*
 * Adapts one object to many callback interfaces: each call casts `target`, and for `apply`,
 * `accept` and `onSyncResult` also its argument, to the types the chosen branch expects, so a
 * `kind` paired with the wrong target fails with ClassCastException on the first use. `kind`
 * selects among branches only in those three methods; every other override has a single fixed
 * behaviour and ignores it. The `apply` branches finish starting a processor capture session,
 * install a camera runtime, or group cursor rows into a map. The `accept` branches mostly forward
 * a stream value to a static handler on the target's class. The `onSyncResult` branches store a
 * sync token and then publish merged message or poll changes.
 */
package app.dispatch

import android.content.Context
import android.database.Cursor
import android.location.Location
import android.os.Bundle
import android.util.Log
import androidx.arch.core.util.Function
import androidx.camera.core.impl.SessionProcessorSurface
import app.api.RequestHook
import app.callbacks.CameraRuntime
import app.camerautil.AppContextHelper
import app.changelog.ChangelogBatch
import app.channel.ChangelogSource
import app.channel.MessageChangelogSync
import app.channel.PollChangelogSync
import app.channel.broadcast.CompletionNotifier as CompletionHandler
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent as NativeComponent
import app.crash.NativeComponentHolder
import java.util.function.DoubleUnaryOperator as DoubleTransform
import app.graphics.TransferCurve
import app.http.ApiRequest
import com.google.firebase.inject.Deferred as DeferredValue
import com.google.firebase.inject.Provider as ValueProvider
import com.google.firebase.installations.InstallationTokenResult as InstallationToken
import app.map.MapController
import app.mapshapes.MapShape
import app.messages.PollMessage
import app.messages.StoredMessage
import app.profile.UserProfileFragment
import util.executor.ApiResult as SyncResult
import app.results.MessageChangelogResult
import app.results.PollChangelogResult
import app.storage.LocalStore
import app.sync.ChangelogSync
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import com.google.android.gms.tasks.SuccessContinuation as TaskContinuation
import com.google.android.gms.tasks.Tasks as TaskResults
import app.transport.store.EventStore
import app.transport.sync.SyncGuard
import app.transport.upload.TransportUploader
import app.ui.StateHelpers
import app.util.Checks
import app.workflow.FlowStateHolder
import app.workflow.CompletionNavigator as NavigationPresenter
import app.workflow.PreferenceGroup
import app.workflow.PoaScreen as StartDestination
import app.workflow.TokenProvider
import app.workflow.WorkflowEvent
import com.google.android.gms.tasks.Task
import error.SendbirdException
import app.perf.RemoteConfigManager
import app.map.MapApplier
import app.map.MapPropertiesNode
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentFeedback
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureFragment
import com.ixsafen.android.sdk.capture.component.document.internal.DocumentCaptureViewInternal
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.DocumentCaptureState
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.internal.config.MutableIxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractorImpl
import com.ixsafen.android.sdk.capture.internal.nfc.NfcReadState
import com.ixsafen.android.sdk.capture.internal.usecase.DocumentProcessingUseCase
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.ui.NfcDataService
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.loading.LivenessChallengesLoadingPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.loading.LivenessChallengesLoadingView
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanFragment
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanState
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionViewModel
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentViewModel
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel
import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.PoaDocumentUpload
import com.ixsafen.api.client.data.SdkConfiguration
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import kotlin.Pair

/**
 * Callback object implementing many listener types; [kind] selects the action where one
 * method serves several call sites.
 */
class DispatchCallback(
    val target: Any?,
    val kind: Int
) : Function<Any?, Any?>,
    DoubleTransform,
    SyncGuard.Section<Any?>,
    EventStore.Transform<Any?, Any?>,
    DeferredValue.DeferredHandler<Any?>,
    SuccessListener<Any?>,
    TaskContinuation<Any?, Any?>,
    MapController.LocationClickListener,
    MapController.ShapeClickListener,
    Consumer<Any>,
    RequestHook,
    androidx.fragment.app.FragmentResultListener,
    ChangelogSync.MessageHandler,
    ChangelogSync.PollHandler,
    CompletionHandler {

    /**
     * Kind 0 completes the session start and returns null, kind 1 returns the shared camera
     * provider after storing the runtime in it, and any other kind fills the target map from the
     * cursor and returns null.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // The state check comes first, so the remaining steps are only meant to run on a
                // session that is in SESSION_INITIALIZED.
                val captureSession = target as ProcessorCaptureSession
                val captureResults = input as Void?

                Checks.checkState(
                    "Invalid state state:" + captureSession.state,
                    captureSession.state == ProcessorCaptureSession.State.SESSION_INITIALIZED
                )

                // Every output surface must be a SessionProcessorSurface, because the request
                // processor is built from that typed list. Each surface is checked before it is cast.
                val allSurfaces = captureSession.outputConfig.surfaces
                // The typed list keeps the same order as `outputConfig.surfaces`.
                val sessionProcessorSurfaces = ArrayList<SessionProcessorSurface>()
                for (surface in allSurfaces) {
                    Checks.checkState(
                        "Surface must be SessionProcessorSurface",
                        surface is SessionProcessorSurface
                    )
                    sessionProcessorSurfaces.add(surface as SessionProcessorSurface)
                }

                // The steps run in a fixed order: the request processor is installed, the session
                // callback is told the session started, the state advances, and only then are
                // queued configs applied.
                captureSession.requestProcessor = SurfaceRequestProcessor(
                    captureSession.processor,
                    sessionProcessorSurfaces
                )
                captureSession.sessionCallback.onSessionStarted()

                captureSession.state = ProcessorCaptureSession.State.ON_CAPTURE_SESSION_STARTED

                val surfaceConfig = captureSession.pendingSessionConfig
                // A null pending session config means nothing was queued before the start, so
                // nothing is applied.
                if (surfaceConfig != null) {
                    captureSession.applySessionConfig(surfaceConfig)
                }

                val latestUseCasesSnapshot = captureSession.pendingCaptureConfig
                if (latestUseCasesSnapshot != null) {
                    // The single queued capture config is wrapped in a one-element list and the
                    // field is cleared before issuing, so that config is sent once.
                    val pendingUseCases = Arrays.asList(latestUseCasesSnapshot)
                    captureSession.pendingCaptureConfig = null
                    captureSession.issueCaptureRequests(pendingUseCases)
                }

                null
            }
            1 -> {
                // The runtime is stored on the shared provider instance before the context is
                // prepared, and that same instance is returned.
                val context = target as Context?
                val cameraProviderFuture = input as CameraRuntime?
                val provider = app.camerautil.CameraProvider.instance
                provider.cameraRuntime = cameraProviderFuture
                AppContextHelper.prepare(context)
                provider
            }
            else -> {
                // Rows are grouped by the long in column 0, and each group is a set of entries
                // built from columns 1 and 2. For example, rows (5,"a","x"), (5,"b","y") and
                // (7,"a","x") give key 5 two entries and key 7 one entry. Keys already in the map
                // are extended, not replaced.
                val resultMap = target as MutableMap<Long, MutableSet<EventStore.MetadataEntry>>
                val cursor = input as Cursor

                // Reading starts at the cursor's current position and the cursor is not closed
                // here; an empty cursor leaves the map unchanged.
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(0)
                    var tuples = resultMap[key]
                    if (tuples == null) {
                        tuples = HashSet()
                        resultMap[key] = tuples
                    }

                    tuples.add(
                        EventStore.MetadataEntry(
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                    )
                }

                null
            }
        }
    }

    /**
     * Kinds with no branch of their own, such as 16 or 18, fall through to the final token-result
     * branch.
     */
    override fun accept(event: Any) {
        when (kind) {
            10 -> {
                val holder = target as FlowStateHolder
                val disposable = event as Disposable?

                StateHelpers.handle(holder.state)
            }
            11 -> {
                ActiveVideoCaptureFragment.onFaceAlignmentFeedback(
                    target as ActiveVideoCaptureFragment?,
                    event as FaceAlignmentFeedback?
                )
            }
            12 -> {
                val view = target as DocumentCaptureViewInternal?
                val state = event as DocumentCaptureState?

                DocumentCaptureViewInternal.onState(view, state)
            }
            13 -> {
                // The remote config is updated in place from the received SDK configuration.
                val config = target as MutableIxsafenRemoteConfig
                val sdkConfiguration = event as SdkConfiguration?

                config.updateFromSdkConfiguration(sdkConfiguration)
            }
            14 -> {
                val emitter = target as ObservableEmitter<NfcReadState>?
                NfcInteractorImpl.emitReadState(emitter, event as NfcReadState?)
            }
            15 -> {
                val useCase = target as DocumentProcessingUseCase?
                val result = event as Pair<Any?, Any?>?
                DocumentProcessingUseCase.keepResult(useCase, result)
            }
            17 -> {
                val service = target as NfcDataService?
                val response = event as DocumentCreateResponse?
                NfcDataService.d(service, response)
            }
            19 -> {
                val presenter = target as LivenessConfirmationPresenter?
                val sizes = event as Pair<Any?, Any?>?
                LivenessConfirmationPresenter.onVideoSize(presenter, sizes)
            }
            20 -> {
                // The non-null cast means a null target throws here instead of being passed on.
                val view = target as LivenessChallengesLoadingPresenter.View
                view.setScreenState(event as LivenessChallengesLoadingView.ScreenState?)
            }
            21 -> {
                NfcHostFragment.onDataGroupsChanged(target as NfcHostFragment?, event as List<*>?)
            }
            22 -> {
                val fragment = target as NfcScanFragment?
                val state = event as NfcScanState?
                NfcScanFragment.onScanStateChanged(fragment, state)
            }
            23 -> {
                val viewModel = target as PoaDocumentSubmissionViewModel?
                val upload = event as PoaDocumentUpload?
                PoaDocumentSubmissionViewModel.onDocumentUploaded(viewModel, upload)
            }
            24 -> {
                UserConsentViewModel.addDisposable(target as UserConsentViewModel?, event as Disposable?)
            }
            25 -> {
                // Each event navigates to a newly built start destination, whatever the event
                // holds.
                val presenter = target as NavigationPresenter
                val disposable = event as Disposable?

                val destinationPath = StartDestination()
                presenter.navigator.navigateTo(destinationPath)
            }
            else -> {
                // Token results are turned into failed outcomes. Error wraps its message, Expired
                // uses a fixed message, and Failure passes its own error unchanged. Any other
                // value, including null, throws NoWhenBranchMatchedException before anything is
                // emitted.
                val model = target as WorkflowViewModel
                val retrieval = event as TokenProvider.TokenResult?

                val update = when (retrieval) {
                    is TokenProvider.TokenResult.Error -> {
                        WorkflowEvent.Outcome.Failed(IxsafenException(retrieval.message))
                    }
                    TokenProvider.TokenResult.Expired -> {
                        WorkflowEvent.Outcome.Failed(
                            IxsafenException("token expired")
                        )
                    }
                    is TokenProvider.TokenResult.Failure -> {
                        WorkflowEvent.Outcome.Failed(
                            retrieval.error
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                model.outcomeEvents.emit(update)
            }
        }
    }

    /**
     * This override and the ones below ignore `kind`.
     */
    override fun onShapeClick(shape: MapShape?) {
        MapApplier.dispatchShapeClick(target as MapApplier?, shape)
    }

    override fun onRequest(builder: ApiRequest.Builder?) {
        IxsafenApiService.d(target as IxsafenApiService?, builder)
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        // The target is cast to a non-null type, so a null target throws ClassCastException.
        IxsafenActivity.onFragmentResultReceived(
            target as IxsafenActivity,
            requestKey,
            result
        )
    }

    override fun onComplete(exception: SendbirdException?) {
        val formatter = target as UserProfileFragment

        // A null exception means the update succeeded, and nothing is shown; only a failure shows
        // the error string.
        if (exception != null) {
            formatter.showMessage(R.string.sb_text_error_update_user_message)
        }
    }

    override fun onLocationClick(
        location: Location
    ) {
        val node = target as MapPropertiesNode?
        MapPropertiesNode.dispatchMyLocationClick(node, location)
    }

    /**
     * The store cleanup runs as the guarded section's body; the section yields null.
     */
    override fun execute(): Any? {
        val throttle = target as TransportUploader
        throttle.store.cleanUp()

        return null
    }

    override fun onSuccess(input: Any?) {
        val manager = target as RemoteConfigManager?
        val response = input as Boolean?

        RemoteConfigManager.recordFetchResult(
            manager,
            response
        )
    }

    /**
     * Piecewise transfer curve. Inputs at or above `threshold` use pow(scale*d + offset, gamma),
     * and inputs below it are scaled linearly. Example with threshold 0.5, scale 2, offset 0,
     * gamma 2 and linearScale 0.5: d = 1 gives 4, and d = 0.25 gives 0.125. A negative base with a
     * non-integer gamma gives NaN.
     */
    override fun applyAsDouble(d: Double): Double {
        val transform = target as TransferCurve

        val slopeThreshold = transform.threshold
        return if (d >= slopeThreshold) {
            Math.pow(
                transform.scale * d + transform.offset,
                transform.gamma
            )
        } else {
            d * transform.linearScale
        }
    }

    override fun handle(provider: ValueProvider<Any?>) {
        val manager = target as NativeComponentHolder

        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The component is read from the provider only when this handler runs, and it replaces
        // whatever the holder's reference held before.
        manager.component.set(
            provider.get() as NativeComponent?
        )
    }

    override fun then(input: Any?): Task<Any?> {
        val connection = target as HttpURLConnection

        val installations = input as InstallationToken

        // HttpURLConnection rejects setRequestProperty once connected, so this continuation has to
        // run before the connection is opened.
        connection.setRequestProperty(
            "X-Goog-Firebase-Installations-Auth",
            installations.token
        )

        // An already-completed task with a null result lets the chain continue straight away.
        return TaskResults.forResult(null)
    }

    override fun onSyncResult(
        result: SyncResult<Any?>
    ) {
        // Kind 27 handles message changelogs, and every other kind handles poll changelogs.
        when (kind) {
            27 -> {
                val channel = target as MessageChangelogSync

                if (result is SyncResult.Success<Any?>) {
                    val syncPayload = result.value as MessageChangelogResult

                    // The new token is stored before the changelog is built, whatever the later
                    // steps do.
                    channel.token = syncPayload.token

                    val changelogEvent: ChangelogBatch = channel.buildChangelog(
                        ChangelogSource.MESSAGE_CHANGELOG,
                        syncPayload.updated
                    )

                    val pendingStore = channel.pendingStore
                    val deletedIds = syncPayload.deletedIds
                    // Pending messages whose ids were reported are taken out of the pending store.
                    val pendingMessages = synchronized(pendingStore) {
                        val matched = ArrayList<StoredMessage>()
                        for (message in pendingStore.messages) {
                            if (deletedIds.contains(message.messageId)) {
                                matched.add(message)
                            }
                        }
                        pendingStore.messages.removeAll(matched)
                        matched
                    }
                    // The merge goes through a LinkedHashSet, so changelog messages keep their
                    // order, pending ones are appended, and entries that are equal collapse.
                    // Example: changelog [A, B] plus pending [C] gives [A, B, C].
                    if (pendingMessages.isNotEmpty()) {
                        val changelogMessages = changelogEvent.messages
                            .toMutableSet()
                        changelogMessages.addAll(pendingMessages)
                        changelogEvent.messages = changelogMessages.toList()
                    }

                    // The batch is published whether or not any pending messages were merged.
                    channel.publish(changelogEvent)
                } else {
                    result is SyncResult.Failure
                }
            }
            else -> {
                val channel = target as PollChangelogSync

                if (result is SyncResult.Success<Any?>) {
                    val syncPayload = result.value as PollChangelogResult
                    val nextToken = syncPayload.token

                    channel.token = nextToken

                    val pollId = channel.cacheKey
                    // The persisted token follows the in-memory token: a null token deletes the
                    // stored entry under the channel's cache key, and a non-null one overwrites
                    // it.
                    if (nextToken == null) {
                        LocalStore.remove(
                            PreferenceGroup.CHANGELOG_TOKENS,
                            pollId
                        )
                    } else {
                        LocalStore.put(
                            PreferenceGroup.CHANGELOG_TOKENS,
                            pollId,
                            nextToken
                        )
                    }

                    // An update is kept only when its message is in the cache, is a PollMessage,
                    // and applyUpdate returns true. For example, three updates where one is
                    // uncached and one is rejected leave a single poll.
                    val liveChanges = syncPayload.updates.mapNotNull { changeset ->
                        (channel.messageCache.find(
                            changeset.messageId
                        ) as? PollMessage)?.takeIf { poll ->
                            poll.applyUpdate(changeset)
                        }
                    }

                    // Listeners are notified even when no poll changed.
                    channel.notifyUpdated(
                        ChangelogSource.POLL_CHANGELOG,
                        liveChanges,
                        true
                    )
                } else {
                    result is SyncResult.Failure
                }
            }
        }
    }
}
