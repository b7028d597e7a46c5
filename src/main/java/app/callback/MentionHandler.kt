/*
 * Bundles four callbacks over three captured values, each method casting them to its own types.
 * They cover a channel-settings load completion, a camera transformation update that stores a
 * normalized rotation on a surface, a guarded section that persists a transport event and
 * schedules work for it, and a mention-suggestion click that replaces the typed mention with a
 * span. The methods share no state and do not call one another. Each depends only on the object
 * being built with values of the types that method expects.
 */
package app.callback

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.camera.core.SurfaceRequest as CameraSurfaceRequest
import camera.CameraUseCase
import com.normelio.prod.normelio_app_android.R
import com.sendbird.uikit.widgets.MentionEditText
import status.StatusFrame
import error.SendbirdException
import fragments.ChannelSettingsFragment
import listeners.CompletionHandler
import listeners.ItemClickListener
import logs.UiLogger
import message.RecipientType
import models.MentionSpan
import models.MentionUIConfig
import models.UserMentionConfig
import module.ChannelSettingsModule
import names.UserNames
import app.transport.scheduling.EventScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as SyncGuard
import androidx.camera.core.impl.utils.Threads
import app.transport.events.TransportEvent
import app.transport.events.EventContext as TransportTarget
import app.channel.member.User
import utils.MentionFinder
import viewmodel.ChannelSettingsViewModel

/**
 * Shared callback object: each interface method reads the three captured values
 * as the types it needs.
 */
class MentionHandler(
    val receiver: Any?, val argument: Any?, val extra: Any?,
) : CameraSurfaceRequest.TransformationInfoListener,
    SyncGuard.CriticalSection<Any?>,
    CompletionHandler,
    ItemClickListener<Any> {

    /**
     * Channel-settings load completion: nothing happens once the fragment is inactive. On an
     * error, the fragment shows a toast and asks to finish; on success, a channel refresh runs on
     * the view model's executor.
     */
    override fun onComplete(e: SendbirdException?) {
        val fragment = receiver as ChannelSettingsFragment
        val module = argument as ChannelSettingsModule
        val viewModel = extra as ChannelSettingsViewModel
        if (fragment.isActive()) {
            // The status overlay is cleared before either outcome is handled.
            module.statusComponent?.showStatus(StatusFrame.Mode.NONE)
            if (e != null) {
                val headerEnabled = (fragment.module as ChannelSettingsModule).headerComponent.enabled
                fragment.toastError(R.string.sb_text_error_get_channel)
                fragment.shouldActivityFinish()
            } else {
                // The loaded channel is fetched again from the server.
                val task = Runnable { viewModel.channel?.refresh(null) }
                viewModel.executor.execute(task)
            }
        }
    }

    override fun onTransformationInfoUpdate(info: CameraSurfaceRequest.TransformationInfo) {
        val useCase = receiver as CameraUseCase
        val target = extra as CameraSurface
        // Rotation relative to the use case, which may be negative: for example, 90 - 270 gives
        // -180, and the normalization below turns that into 180.
        val rotation = info.getRotationDegrees() - useCase.getRelativeRotation()
        argument as CameraSurface
        // Normalize to the range 0..359
        val rotationDegrees = (rotation % 360 + 360) % 360
        // Asserts the main thread before the surface's rotation field is read or written.
        Threads.checkMainThread()
        // The field is written only on a real change, so a repeated identical update leaves it
        // untouched.
        if (target.rotationDegrees != rotationDegrees) {
            target.rotationDegrees = rotationDegrees
        }
    }

    /**
     * Runs inside the synchronization guard. The event is persisted before the work is scheduled,
     * and null is returned because there is no result to report.
     */
    override fun execute(): Any? {
        val scheduler = receiver as EventScheduler
        val target = argument as TransportTarget
        val event = extra as TransportEvent
        scheduler.eventStore.persist(target, event)
        scheduler.workScheduler.schedule(target, 1)
        return null
    }

    /**
     * Mention-suggestion click: the partial "@" mention before the cursor is replaced with a
     * mention span for the chosen user, followed by the configured delimiter.
     */
    override fun onItemClick(view: View, position: Int, data: Any) {
        val editText = receiver as MentionEditText
        val mentionConfig = argument as UserMentionConfig
        val uiConfig = extra as MentionUIConfig
        val user = data as User
        val nickname = UserNames.getDisplayName(editText.context, user, false, Int.MAX_VALUE)
        UiLogger.debugf("++ position=%s, nickname=%s, id=%s", position, nickname, user.userId)
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        val text = editText.text
        if (text != null) {
            val delimiter = mentionConfig.delimiter
            // Searches backward from the cursor for the "@" that starts the mention being typed. A
            // negative result means there is no such mention, and the click does nothing.
            val mentionStartIndex = MentionFinder.findMentionStart(editText, "@", delimiter, selectionStart)
            if (mentionStartIndex >= 0) {
                val context = editText.context
                val mentionSpan = MentionSpan(context, RecipientType.USERS, nickname, user, uiConfig, null)
                val spannableString = SpannableString(mentionSpan.getDisplayText())
                spannableString.setSpan(mentionSpan, 0, spannableString.length, 33)
                val delimiterText: CharSequence = mentionConfig.delimiter
                // Replaces everything from the mention start to the selection end. For example,
                // "@an" typed at positions 6 to 9 becomes the span's display text plus the
                // delimiter.
                text.replace(
                    mentionStartIndex, selectionEnd,
                    TextUtils.concat(spannableString, delimiterText)
                )
                // Puts the cursor one character past the span text: with a start of 6 and display
                // text of length 5, the cursor lands at 12.
                editText.setSelection(mentionSpan.getDisplayText().length + mentionStartIndex + 1)
            }
        }
    }
}
