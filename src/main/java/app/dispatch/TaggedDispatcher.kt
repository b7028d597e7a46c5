/*
 * Implements twelve callback interfaces in one class, so that a single object built from a target
 * and an integer tag can stand in for many small listeners. Each callback casts target, and its
 * argument, to the types that callback expects and then forwards to a method on it. Only accept,
 * attachCompleter, onItemClick and onTimeout read tag; any tag they do not list falls to their
 * else branch. The other callbacks use target directly whatever the tag. A target of the wrong
 * type throws ClassCastException at the first cast, and no state is kept beyond the two
 * constructor values.
 */
package app.dispatch

import android.app.Dialog
import android.graphics.Bitmap
import android.os.BaseBundle
import android.view.View
import androidx.arch.core.util.Function
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.upload.AVCUploadFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.upload.AVCUploadViewModel
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionPresenter
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.ui.NfcDataService
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessResponse
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessService
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationPresenter
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanPresenter
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionViewModel
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostViewModel
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import com.ixsafen.api.client.data.LiveVideoUpload
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.Pair
import actions.TaggedDialogAction
import com.google.common.util.concurrent.ListenableFuture as PendingResult
import camera.ImageProcessingReader
import channels.ChannelActionCallback
import app.channel.ChannelEventHandler
import app.channel.ChannelUpdateBroadcaster
import app.channel2.OpenChannel
import clicks.TaggedClickListener
import app.command3.PingPongTimer
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import app.config.UIKitConfig
import error.NetworkException
import com.google.common.util.concurrent.MoreExecutors
import extractor.BinarySeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata as StreamMetadata
import fragments.ChannelFragment
import fragments.ChannelSettingsFragment
import fragments.InputModule
import fragments.MemberListFragment
import fragments.OpenChannelListFragment
import fragments.PageCallback
import fragments.ParticipantListFragment
import app.futures.FutureUtils
import okhttp3.Headers as HeaderMap
import inputs.InputDialogView
import listeners.ItemClickListener
import listeners.ItemSelectionListener
import listeners.MessageActionListener
import app.log.LogTag
import app.log.Logger2
import com.google.android.gms.maps.GoogleMap as MapController
import com.google.android.exoplayer2.util.Util as MediaUtil
import app.channel.member.User
import dialogs.DialogListItem
import message.BaseMessage2
import modules.MemberListModule
import modules.MessageInputModule
import modules.ParticipantListModule
import network.RequestBuilder
import screens.StartScreen
import androidx.sqlite.db.SupportSQLiteDatabase as Database
import androidx.room.RoomDatabase
import themes.ThemedContext
import util.executor.PingTimer
import uilog.UiLogger
import uiutils.ContextHelper
import uiutils.DialogHelper
import uiutils.InputParams
import uiutils.PermissionHelper

// Routes each callback of the implemented interfaces to the action selected by [tag].
class TaggedDispatcher(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : SessionOpener.Listener, FutureAdapter.Resolver<Any?>, Function<Any?, Any?>,
    BinarySeeker.TimestampConverter, MapController.OnCameraIdleListener, RequestBuilder.Callback, Consumer<Any>,
    PingTimer.TimerCallback, ItemClickListener<Any>, InputModule.Listener, MessageActionListener,
    ItemSelectionListener<Any> {

    /**
     * Converts a time to a sample index; the divisor of 1,000,000 treats the time as microseconds.
     * Multiplying by the sample rate before dividing keeps integer division from losing precision,
     * and the result is clamped to 0..totalSamples-1. Example: 2,000,000 at 44,100 Hz gives
     * 88,200, and with totalSamples 50,000 that is clamped to 49,999.
     */
    override fun toFrameIndex(l1: Long): Long {
        val metadata = target as StreamMetadata
        return MediaUtil.constrainValue(l1 * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Hands the stream value to the handler chosen by tag. Tags 10, 11 and 13 to 19 cast o to the
     * type that handler takes and pass it with target to a static method. Any other tag reaches
     * the else branch, which ignores o.
     */
    override fun accept(o: Any) {
        when (tag) {
            10 -> AVCUploadFragment.onUploadResult(target as AVCUploadFragment, o as AVCUploadViewModel.UploadResult)
            11 -> CountrySelectionPresenter.onCountriesLoaded(target as CountrySelectionPresenter, o as Pair<*, *>)
            13 -> NfcDataService.c(target as NfcDataService, o as DocumentMediaUploadResponse)
            14 -> DocumentLivenessService.onVideoUploaded(target as DocumentLivenessResponse, o as DocumentMediaUploadResponse)
            15 -> LivenessConfirmationPresenter.onVideoUploaded(target as LivenessConfirmationPresenter, o as LiveVideoUpload)
            16 -> DocumentAutoCaptureHelper.keepSubscription(target as DocumentAutoCaptureHelper, o as Disposable)
            17 -> NfcScanPresenter.onScanFailed(target as NfcScanPresenter, o as Throwable)
            18 -> PoaDocumentSubmissionViewModel.onPreviewLoaded(target as PoaDocumentSubmissionViewModel, o as Bitmap)
            19 -> PoaHostViewModel.onCountriesLoaded(target as PoaHostViewModel, o as ArrayList<*>)
            else -> {
                // Fallback: the navigator returns to its root first and only then opens the start
                // screen, in that order.
                val navigator = target as Navigator
                navigator.backToRoot()
                navigator.navigateTo(StartScreen.INSTANCE)
            }
        }
    }

    /**
     * Ignores tag; target must always be a RoomDatabase and o a Database: run under the database's
     * auto-closer, it ends the database's transaction.
     */
    @Suppress("DEPRECATION")
    override fun apply(o: Any?): Any? {
        val db = target as RoomDatabase
        (o as Database).endTransaction()
        // refreshVersionsAsync runs only when endTransaction left no transaction open on db, so
        // nested transactions refresh the invalidation versions once, after the outermost one
        // ends.
        if (!db.inTransaction()) {
            db.invalidationTracker.refreshVersionsAsync()
        }
        return null
    }

    /**
     * Header building is delegated to the API service, so target must be that service whatever the
     * tag.
     */
    override fun applyHeaders(builder: HeaderMap.Builder) {
        (target as IxsafenApiService).applyHeaders(builder)
    }

    /** The map's camera came to rest: the node's camera state takes the map's position and stops moving. */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")
    override fun onCameraIdle() {
        val node = target as com.google.maps.android.compose.MapPropertiesNode
        node.cameraPositionState.isMoving = false
        node.cameraPositionState.rawPosition = node.map.cameraPosition
    }

    override fun onItemSelected(view: View, i: Int, o: Any) {
        // Passes the selected open channel on to the fragment's own selection listener when one is
        // set; without one the selection is dropped.
        val page = target as OpenChannelListFragment
        val channel = o as OpenChannel
        val listener: ItemSelectionListener<Any>? = page.itemSelectionListener
        if (listener != null) {
            listener.onItemSelected(view, i, channel)
        }
    }

    override fun attachTo(session: SyncedSessionImpl) {
        // Reports the configured session to the step controller; tag is not read.
        CaptureStepController.onSessionConfigured(target as CaptureStepController, session)
    }

    override fun onMessageAction(i: Int, view: View?, message: BaseMessage2, s: String?) {
        // Only the message and the action index reach the fragment; view and s are not used.
        val fragment: ChannelFragment = target as ChannelFragment
        fragment.handleMessageAction(message, i)
    }

    /**
     * CallbackToFutureAdapter calls this with the completer of a new future; the returned string
     * only labels that future in its toString.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): String? {
        return when (tag) {
            3 -> {
                val reader = target as ImageProcessingReader
                // The completer is stored under reader.lock, the same lock that guards the
                // reader's other shared fields.
                synchronized(reader.lock) {
                    reader.closeCompleter = completer
                    "ProcessingImageReader-close"
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val future = target as PendingResult<Any?>
                // Forwards target's result into completer; the direct executor runs that
                // forwarding on whichever thread completes target.
                FutureUtils.propagate(false, future, completer, MoreExecutors.directExecutor())
                "nonCancellationPropagating[$future]"
            }
        }
    }

    override fun onItemClick(view: View, i: Int, o: Any) {
        when (tag) {
            23 -> {
                val page = target as MemberListFragment
                val user = o as User
                val arguments: BaseBundle? = page.arguments
                // useProfile is 0 only when the fragment has arguments whose KEY_USE_USER_PROFILE
                // is false. That key defaults to the common config value, and with no arguments at
                // all the profile is allowed. Example: arguments without the key and a config
                // value of false give 0, so no dialog is shown.
                val useProfile = if (arguments != null
                    && !arguments.getBoolean("KEY_USE_USER_PROFILE", UIKitConfig.common.useUserProfile())) 0 else 1
                // Needs an attached context and a non-null SendbirdUIKit.connectParams. isOtherUser is
                // true when the tapped user's id differs from the id in its getUserInfo().
                if (page.context != null && com.sendbird.uikit.SendbirdUIKit.connectParams != null && useProfile != 0) {
                    val isOtherUser = !user.userId.equals(com.sendbird.uikit.SendbirdUIKit.connectParams.getUserInfo().getUserId())
                    // The profile handler comes from the member list module; if page.module is
                    // another type, the cast fails.
                    DialogHelper.showUserProfile(page.context, user, isOtherUser, (page.module as MemberListModule).profileHandler, false)
                }
            }
            26 -> {
                val page = target as ChannelSettingsFragment
                val item = o as DialogListItem
                // The item's key is a string resource id, compared against the two settings
                // labels; any other key does nothing.
                val labelRes = item.key
                if (labelRes == R.string.sb_text_channel_settings_change_channel_name) {
                    // The rename dialog needs an attached context; when the fragment is detached,
                    // the tap is ignored.
                    if (page.context != null) {
                        UiLogger.log("change channel name")
                        val nameCallback = ChannelActionCallback(page, 2)
                        val inputParams = InputParams(page.getString(R.string.sb_text_channel_settings_change_channel_name_hint))
                        inputParams.showKeyboard = true
                        DialogHelper.showInputDialog(page.requireContext(),
                            page.getString(R.string.sb_text_channel_settings_change_channel_name), inputParams, nameCallback,
                            page.getString(R.string.sb_text_button_save),
                            page.getString(R.string.sb_text_button_cancel))
                    }
                } else if (labelRes == R.string.sb_text_channel_settings_change_channel_image) {
                    UiLogger.log("change channel image")
                    // Changing the image first goes through the image permission check, which is
                    // handed PageCallback(page, 0).
                    page.checkPermissions(PermissionHelper.IMAGE_PERMISSIONS, PageCallback(page, 0))
                }
            }
            27 -> {
                val page = target as ChannelFragment
                val message = o as BaseMessage2
                // A message click listener set on the fragment takes precedence; only without one
                // does the fragment show its own context menu built for the message.
                val listener: ItemClickListener<BaseMessage2>? = page.messageClickListener
                if (listener != null) {
                    listener.onItemClick(view, i, message)
                } else {
                    page.showContextMenu(view, message, page.buildMenuItems(message))
                }
            }
            else -> {
                // Same profile gate as tag 23, but without the SendbirdUIKit.connectParams check, and
                // isOtherUser is always false.
                val page = target as ParticipantListFragment
                val user = o as User
                val arguments: BaseBundle? = page.arguments
                val useProfile = if (arguments != null
                    && !arguments.getBoolean("KEY_USE_USER_PROFILE", UIKitConfig.common.useUserProfile())) 0 else 1
                if (page.context != null && useProfile != 0) {
                    // The participant list module supplies the profile handler here; if
                    // page.module is another type, the cast fails.
                    DialogHelper.showUserProfile(page.context, user, false, (page.module as ParticipantListModule).profileHandler, false)
                }
            }
        }
    }

    override fun showMessageInputDialog() {
        val fragment = target as ChannelFragment
        // Nothing is built when the fragment is detached. The input view gets a context themed
        // from the input module's theme and the channel input attribute.
        if (fragment.context != null) {
            val themedContext: ThemedContext = ContextHelper.themedContext(fragment.context,
                (fragment.module as MessageInputModule).getParams().getTheme(), R.attr.sb_component_channel_message_input)
            val inputView = InputDialogView(themedContext)
            // prepareInput runs after the input view exists and before the dialog wraps it.
            fragment.prepareInput()
            val dialog: Dialog = DialogHelper.createDialog(themedContext, inputView)
            // Touches outside the dialog do not dismiss it, and both button listeners are given
            // the dialog itself.
            dialog.setCanceledOnTouchOutside(false)
            inputView.setOnSendButtonClickListener(TaggedClickListener(10, fragment, dialog))
            inputView.setOnCancelButtonClickListener(TaggedDialogAction(dialog, 17))
        }
    }

    override fun onTimeout() {
        // Tag 21 prunes stale typing entries in every cached channel; any other tag treats target
        // as a ping timer and reports a timeout error.
        when (tag) {
            21 -> {
                val handler = target as ChannelEventHandler
                for (channel in handler.cacheManager.channelCache.getChannelList()) {
                    // Reset for each channel, so an update is broadcast only for channels that
                    // lost at least one typing entry.
                    var changed = false
                    // Each channel is locked on its own, and the change is broadcast
                    // outside the lock at most once per channel. An entry stamped 1,000 is dropped
                    // at 11,000 or later.
                    synchronized(channel) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Drops typing entries older than ten seconds.
                        for (entry in channel.typingUsers.entries) {
                            val key = entry.key as String
                            // The second element of the entry's pair is the stamp in epoch
                            // milliseconds, since it is compared with currentTimeMillis.
                            if (currentTimeMillis - ((entry.value as Pair<*, *>).second as Number).toLong()
                                >= TimeUnit.SECONDS.toMillis(10L)) {
                                channel.typingUsers.remove(key)
                                changed = true
                            }
                        }
                    }
                    if (changed) {
                        // Queues one broadcaster for the channel; channels with nothing removed
                        // produce no update.
                        handler.addToChannelHandlers(ChannelUpdateBroadcaster(channel))
                    }
                }
            }
            else -> {
                // The ping got no reply in time: the timeout is logged, and a NetworkException
                // with no cause goes to the timer's onError callback.
                val timer = target as PingPongTimer
                Logger2.devWithTag(LogTag.PINGER, "[Pinger] sendPing timeout")
                val error = NetworkException("sendPing timed out.", null)
                timer.onError.invoke(error)
            }
        }
    }
}
