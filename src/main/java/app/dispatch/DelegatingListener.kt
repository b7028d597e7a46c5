/*
 * Routes callbacks from many listener interfaces into one object: target is the object acted on,
 * and type picks the branch where one interface method serves several roles. accept(), apply() and
 * onComplete() switch on type; every other override casts target to one fixed class, so an
 * instance works only through the interface that matches its target. apply()'s default branch
 * POSTs a gzip-compressed JSON batch and turns the HTTP status into an upload response. onSearch()
 * builds a message search from the view model's previous query or from defaults, and then()
 * finishes activating a fetched config snapshot.
 */
package app.dispatch

import abt.ExperimentException
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentResultListener
import camera.DeferredAction
import camera.SurfaceSession
import cct.CctUploader
import chat.init.ConnectionHelper as ChatSdk
import collect.ListCopies
import colorspace.DoubleFunction
import colorspace.TransferCurve
import com.google.android.gms.tasks.Task
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapPropertiesNode
import com.google.mlkit.vision.text.TextRecognizer
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.HeadTurnAnimView
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.AVCIntroFragment
import com.ixsafen.android.sdk.capture.detector.mrz.MRZDetector
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessService
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessOverlayPresenter
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionFragment
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentViewModel
import com.ixsafen.android.sdk.capture.utils.Visibility
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubblePresenter
import com.sendbird.uikit.vm.MessageSearchViewModel
import concurrency.ExecutorUtils
import configstorage.ConfigSnapshot
import database.Database
import dialogs.WaitingDialog
import encoders.EncodingException
import errors.ChatException
import eventbus.EventDispatcher
import events.EventSource
import fragments.ChatFragment
import fragments.FeedNotificationChannelFragment
import fragments.LoadingHostFragment
import fragments.MessageSearchFragment
import fragments.MutedMemberListFragment
import fragments.ThreadFragment
import io.reactivex.rxjava3.functions.Consumer
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import listeners.ActionListener
import listeners.CompletionHandler
import listeners.ItemClickListener
import listeners.MessageActionListener
import listeners.SearchListener
import logging.Logger
import logmodel.LogResponse
import mapobjects.MapElement
import maps.MapController
import media.TrackFormat
import mediacodec.CodecInfo
import mediacodec.CodecUtil
import members.ChatMember
import messages.ChatMessage
import messaging.WakefulIntents
import model.ActionData
import model.DialogListItem
import modules.MessageSearchModule
import navigation.BackStackObserver
import navigation.ExitHandler
import org.json.JSONException
import query.SearchParams
import remoteconfig.RemoteSettings
import search.SearchQuery
import tasks.CompleteListener
import tasks.TaskContinuation
import tasks.TaskResults
import text.TextChecks
import transportlog.TransportLog
import utils.DialogUtils
import utils.IntentUtils
import utils.SoftInputUtils
import viewmodels.MessageListViewModel
import viewmodels.SearchResultCallback

/**
 * Single callback object for many listener interfaces; [type] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class DelegatingListener(
	@JvmField val target: Any?,
	@JvmField val type: Int
) : Function<Any?, Any?>,
	DoubleFunction,
	CodecUtil.ScoreProvider,
	CompleteListener,
	TaskContinuation,
	MapController.LocationButtonListener,
	MapController.ElementClickListener,
	Consumer<Any>,
	FragmentResultListener,
	EventSource.Listener,
	CompletionHandler,
	SearchListener,
	MessageActionListener,
	ActionListener,
	ItemClickListener {

	override fun onElementClick(element: MapElement) {
		// Forwards the clicked element to MapApplier's static g() with target as the applier.
		MapApplier.g(target as MapApplier, element)
	}

	override fun accept(t: Any) {
		// Each branch casts target and t to the types it expects, so a mismatched type value fails
		// with ClassCastException; any unlisted type, such as 15 or 16, exits the current screen
		// without looking at the back stack.
		when (type) {
			10 -> {
				val observer = target as BackStackObserver
				val backStackSnapshot = t as List<*>
				// Exits only while more than one screen is visible, so the last visible screen is
				// never closed here.
				if (BackStackObserver.visibleScreens(backStackSnapshot).size > 1) {
					observer.navigator.exitCurrentScreen()
				}
			}
			11 -> HeadTurnAnimView.a(target as HeadTurnAnimView, t as Throwable)
			12 -> HeadTurnGuidanceViewModelImpl.b(target as HeadTurnGuidanceViewModelImpl, t as Long)
			13 -> ActiveVideoCaptureViewModelImpl.d(target as ActiveVideoCaptureViewModelImpl, t as Long)
			14 -> AVCIntroFragment.e(target as AVCIntroFragment, t as Throwable)
			17 -> CapturePresenter.f(target as CapturePresenter, t as Long)
			18 -> DocumentLivenessService.j(target as DocumentLivenessService, t as Throwable)
			19 -> LivenessOverlayPresenter.o(target as LivenessOverlayPresenter, t as Boolean)
			20 -> PoaDocumentSubmissionFragment.k(target as PoaDocumentSubmissionFragment, t as Bitmap)
			21 -> UserConsentViewModel.l(target as UserConsentViewModel, t as Throwable)
			22 -> (target as CaptureValidationBubblePresenter.View).renderVisibility(t as Visibility)
			else -> (target as ExitHandler).navigator.exitCurrentScreen()
		}
	}

	override fun apply(input: Any?): Any? {
		return when (type) {
			// Ignores the input and returns the session's future.
			1 -> (target as SurfaceSession).future
			3 -> {
				// Runs the SQL held in target against the database passed in; the function itself
				// returns null.
				val sql = target as String
				(input as Database).executeSql(sql)
				null
			}
			else -> {
				// Sends a gzip-compressed JSON batch and maps the HTTP outcome to a response.
				val uploader = target as CctUploader
				val request = input as CctUploader.Request
				val url = request.url
				val tag = TransportLog.tagFor("CctTransportBackend")
				// The destination is logged only when the tag's level is enabled.
				if (Log.isLoggable(tag, 4)) {
					Log.i(tag, String.format("Making request to: %s", url))
				}
				val connection = request.url.openConnection() as HttpURLConnection
				// Connecting is bounded at 30 seconds, while the read timeout comes from the
				// uploader.
				connection.connectTimeout = 30000
				connection.readTimeout = uploader.readTimeout
				connection.doOutput = true
				// Redirects are not followed automatically, so a 3xx status reaches the check
				// below and is returned with its Location.
				connection.instanceFollowRedirects = false
				connection.requestMethod = "POST"
				connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
				connection.setRequestProperty("Content-Encoding", "gzip")
				connection.setRequestProperty("Content-Type", "application/json")
				connection.setRequestProperty("Accept-Encoding", "gzip")
				val apiKey = request.apiKey
				// The API key header is sent only when the request carries one.
				if (apiKey != null) {
					connection.setRequestProperty("X-Goog-Api-Key", apiKey)
				}
				try {
					// The nested use blocks close the gzip stream before the connection stream,
					// writing the gzip trailer before the status is read below.
					connection.outputStream.use { outputStream ->
						GZIPOutputStream(outputStream).use { stream ->
							uploader.encoder.encode(BufferedWriter(OutputStreamWriter(stream)), request.body)
						}
					}
				} catch (e: ConnectException) {
					// The two connection failures are IOException subclasses and must be caught
					// before the general IOException clause; they map to 500, and encoding or
					// other write failures map to 400, all with no wait time.
					TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
					return CctUploader.Response(500, null, 0L)
				} catch (e: UnknownHostException) {
					TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
					return CctUploader.Response(500, null, 0L)
				} catch (e: EncodingException) {
					TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
					return CctUploader.Response(400, null, 0L)
				} catch (e: IOException) {
					TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
					return CctUploader.Response(400, null, 0L)
				}
				// An IOException while reading the status is not caught and propagates out of
				// apply().
				val responseCode = connection.responseCode
				val statusTag = TransportLog.tagFor("CctTransportBackend")
				if (Log.isLoggable(statusTag, 4)) {
					Log.i(statusTag, String.format("Status Code: %d", responseCode))
				}
				TransportLog.info(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
				TransportLog.info(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
				// 301, 302 and 307 return the Location as the next URL with no wait; any other
				// status except 200, including 308, takes the branch below.
				if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
					val location = connection.getHeaderField("Location")
					return CctUploader.Response(responseCode, URL(location), 0L)
				}
				if (responseCode != 200) {
					// Every non-200, non-redirect status is returned as-is with no redirect target
					// and a zero wait.
					return CctUploader.Response(responseCode, null, 0L)
				}
				val response = connection.inputStream.use { inputStream ->
					val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
						GZIPInputStream(inputStream)
					} else {
						inputStream
					}
					stream.use {
						// The wait before the next request comes from the parsed body: a 200 whose
						// body carries 5000 gives Response(200, null, 5000).
						val nextRequestWaitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
						CctUploader.Response(responseCode, null, nextRequestWaitMillis)
					}
				}
				response
			}
		}
	}

	override fun onItemAction(position: Int, view: View, message: ChatMessage, key: String?) {
		// Hands the action to the thread's view model together with a DeferredAction bound to the
		// fragment and the view.
		val fragment = target as ThreadFragment
		(fragment.viewModel as MessageListViewModel).handleMessageAction(view, message, key, DeferredAction(6, fragment, view))
	}

	override fun onResult(e: ChatException?) {
		val fragment = target as ChatFragment
		// Only a failure is reported, as a resend-error toast; success is silent.
		if (e != null) {
			fragment.toastError(R.string.sb_text_error_resend_message)
		}
	}

	override fun onLocationButtonClick(): Boolean {
		return MapPropertiesNode.d(target as MapPropertiesNode)
	}

	override fun onSearch(keyword: String) {
		val fragment = target as MessageSearchFragment
		Logger.debugf("++ request search keyword : %s", keyword)
		// The keyboard is hidden only while the fragment has a view, and the loading indicator is
		// shown only while it has a context, using the module's handler when one is set and a
		// WaitingDialog otherwise.
		fragment.view?.let { SoftInputUtils.hideSoftKeyboard(it) }
		if (fragment.context != null) {
			val module = fragment.module as MessageSearchModule
			val context = fragment.context
			val loadingHandler = module.loadingDialogHandler
			if (loadingHandler != null) {
				(loadingHandler as LoadingHostFragment).showLoadingDialog()
			} else {
				WaitingDialog.show(context)
			}
		}
		val viewModel = fragment.viewModel as MessageSearchViewModel
		val resultHandler = com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.AttachDialogItemClickListener(fragment, 4)
		// A blank keyword still hides the keyboard and shows loading above, but issues no query.
		if (!TextChecks.isBlank(keyword)) {
			val trimmed = keyword.trim()
			val query = viewModel.e
			val targetFields: List<String>?
			val advancedQuery: Boolean
			val order: SearchQuery.Order
			val exactMatch: Boolean
			val customType: String?
			val timestampFrom: Long
			val limit: Int
			val timestampTo: Long
			// A previous query passes on all of its settings except the keyword; without one, the
			// search spans from the channel's start timestamp (0 with no channel) to
			// Long.MAX_VALUE, ordered by timestamp, with a limit of 20.
			if (query != null) {
				val fields = query.targetFields
				// The field list is copied, so the new params do not share a list with the old
				// query.
				targetFields = if (fields != null) ListCopies.copyOf(fields) else null
				// viewModel.e is the same object as query here, so order and timestampFrom come
				// from the previous query as well.
				order = viewModel.e.order
				timestampFrom = viewModel.e.timestampFrom
				advancedQuery = query.advancedQuery
				customType = query.customType
				exactMatch = query.exactMatch
				limit = query.limit
				timestampTo = query.timestampTo
			} else {
				val channel = viewModel.d
				timestampFrom = if (channel == null) 0L else channel.startTimestamp()
				order = SearchQuery.Order.TIMESTAMP
				customType = null
				targetFields = null
				advancedQuery = false
				timestampTo = Long.MAX_VALUE
				exactMatch = false
				limit = 20
			}
			val channelUrl = viewModel.c
			val sessionContext = ChatSdk.obtainContext(true)
			val channelContext = ChatSdk.obtainContext(true)
			val params = SearchParams(trimmed, false, exactMatch, limit, timestampFrom, timestampTo, channelUrl, customType, order, advancedQuery, targetFields)
			val requestQueue = sessionContext.requestQueue
			val channelManager = channelContext.channelManager
			// The new query replaces the old one, so the next search inherits its settings; old
			// results are cleared before results are requested through SearchResultCallback.
			viewModel.e = SearchQuery(requestQueue, channelManager, params)
			val messages = viewModel.b.d()
			messages?.clear()
			viewModel.e.next(SearchResultCallback(viewModel, resultHandler))
		}
	}

	override fun getScore(item: Any?): Int {
		val format = target as TrackFormat
		val codecInfo = item as CodecInfo
		// The score is 1 when the format is supported and 0 when it is not; it stays -1 when the
		// support check throws DecoderQueryException.
		var score = -1
		try {
			score = if (codecInfo.isFormatSupported(format)) 1 else 0
		} catch (e: CodecUtil.DecoderQueryException) {
		}
		return score
	}

	override fun onItemClick(view: View, position: Int, data: Any?) {
		val fragment = target as MutedMemberListFragment
		val member = data as ChatMember
		// The single-entry unmute dialog opens only while the fragment is attached to a context.
		if (fragment.context != null) {
			Logger.debug(">> MutedMemberListFragment::onActionItemClicked()")
			val items = arrayOf(DialogListItem(R.string.sb_text_unmute_member))
			DialogUtils.showListDialog(fragment.context, member.nickname, items, DeferredAction(7, fragment, member))
		}
	}

	override fun onEvent() {
		val dispatcher = target as EventDispatcher
		// The dispatcher's follow-up work runs on the dispatcher's own executor, not on the
		// caller's thread.
		ExecutorUtils.execute(androidx.activity.KindDispatchRunnable3(dispatcher, 19), dispatcher.executor)
	}

	override fun onAction(view: View, action: ActionData, message: ChatMessage?) {
		val fragment = target as FeedNotificationChannelFragment
		val type = action.type
		val data = action.data
		// Only "custom" and "web" actions are handled; any other type is ignored.
		if (type != "custom") {
			if (type == "web") {
				Logger.debugf(">> FeedNotificationChannelFragment::handleWebAction() action=%s", action)
				val intent = IntentUtils.getWebViewerIntent(data)
				try {
					// A web action with no activity to handle it is logged instead of thrown.
					fragment.startActivity(intent)
				} catch (e: ActivityNotFoundException) {
					Logger.error(e)
				}
			}
		} else {
			Logger.debugf(">> FeedNotificationChannelFragment::handleCustomAction() action=%s", action)
			try {
				// Blank data does nothing; any exception while building or launching the intent is
				// logged as a warning.
				if (TextChecks.isNotBlank(data)) {
					val uri = Uri.parse(data)
					Logger.debugf("++ uri = %s", uri)
					Logger.debugf("++ scheme=%s", uri.scheme)
					var intent = Intent("android.intent.action.VIEW", uri)
					// alterData replaces the primary URI only when no activity resolves the
					// primary one; if alterData is null, the primary intent is launched anyway.
					if (!IntentUtils.hasIntent(fragment.requireContext(), intent)) {
						val alterData = action.alterData
						if (alterData != null) {
							intent = Intent("android.intent.action.VIEW", Uri.parse(alterData))
						}
					}
					intent.flags = 268435456
					fragment.startActivity(intent)
				}
			} catch (e: Exception) {
				Logger.warning(e)
			}
		}
	}

	// Inverse of a parametric transfer curve: power segment above the threshold, linear below it.
	override fun transform(value: Double): Double {
		// The comparison uses threshold times linearScale: with threshold 0.5 and linearScale 2,
		// the boundary is 1.0, so 0.4 takes the linear branch as (0.4 - linearOffset) / 2.
		val curve = target as TransferCurve
		val threshold = curve.threshold
		val linearScale = curve.linearScale
		return if (value >= threshold * linearScale) {
			(Math.pow(value - curve.curveOffset, 1.0 / curve.gamma) - curve.offset) / curve.scale
		} else {
			(value - curve.linearOffset) / linearScale
		}
	}

	override fun onComplete(task: Task<*>) {
		when (type) {
			// type 6 completes the wakeful intent held in target; every other type passes the task
			// to MRZDetector's static b() with target as the recognizer.
			6 -> WakefulIntents.complete(target as Intent)
			else -> MRZDetector.b(target as TextRecognizer, task)
		}
	}

	override fun onFragmentResult(requestKey: String, result: Bundle) {
		IxsafenActivity.k(target as IxsafenActivity, requestKey, result)
	}

	override fun then(task: Task<*>): Any? {
		// Returns true for any successful task, even when the snapshot is null or the experiments
		// fail to update; a failed task returns false and leaves the cache and file untouched.
		val settings = target as RemoteSettings
		val activated: Boolean
		if (task.isSuccessful) {
			val cache = settings.activatedCache
			// Each piece of shared state is changed under its own lock: the cached activated task
			// is reset to an empty result, then the stored file is deleted.
			synchronized(cache) {
				cache.cachedTask = TaskResults.forResult(null)
			}
			val storage = cache.storage
			synchronized(storage) {
				storage.context.deleteFile(storage.fileName)
			}
			if (task.result != null) {
				val experiments = (task.result as ConfigSnapshot).abtExperiments
				val experimentManager = settings.experimentManager
				// Experiments are replaced only when a manager exists; parse and update failures
				// are logged, not rethrown.
				if (experimentManager != null) {
					try {
						experimentManager.replaceExperiments(RemoteSettings.toExperimentList(experiments))
					} catch (e: JSONException) {
						Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
					} catch (e: ExperimentException) {
						Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
					}
				}
			} else {
				Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
			}
			activated = true
		} else {
			activated = false
		}
		return activated
	}
}
