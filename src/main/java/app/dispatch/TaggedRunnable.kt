/*
 * Packs a deferred action into a Runnable that holds a tag and two untyped arguments, so one class
 * can be posted for many unrelated jobs. These include camera callback cleanup, session close,
 * image save and error reporting, media renderer events, event bus delivery, task failure, gauge
 * sampling, a lock timeout and a quoted-message highlight. run casts first and second to the types
 * the tag's case expects and does the work at once. Any tag not matched falls to the last branch,
 * which applies second as text to a TextComponent. The class keeps no state of its own.
 */
package app.dispatch

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.utils.Visibility
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.SessionConfig
import bus.BusEvent
import bus.Subscriber
import app.camera.CameraLog
import camera.ImageCaptureUseCase
import camera.ImageProcessingReader
import capture.CaptureRequestHolder
import capture.CaptureTask
import compat.DeviceCallbackAdapter
import compat.SessionCallbackAdapter
import components.TextComponent
import app.log.Logger2
import message.BaseMessage2
import metrics.GaugeCollector
import readings.GaugeReading
import app.tasks.TaskRunner
import timing.TimeoutLock
import logs.UiLogger
import widgets.MessageListContainer

// Runs the action selected by [tag] on [first] and [second].
class TaggedRunnable(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (tag) {
            // Removes the callback from both the callback map and the executor map, so neither
            // keeps an entry for it.
            0 -> { val camera = first as CaptureControl; val config = second as CameraCaptureCallback?; val registry = camera.captureCallbacks; registry.callbacks.remove(config); registry.executors.remove(config) }
            1 -> (first as SessionConfig.CloseableErrorListener).close()
            // The session leaves the open and creating sets under the registry lock before the
            // close is handled and the state callback is told. A null stateCallback throws
            // NullPointerException before onClosed is reached.
            2 -> { val session = first as SyncedSessionImpl; val closedSession = second as SyncedSession; val registry = session.registry; synchronized(registry.lock) { registry.openSessions.remove(session); registry.creatingSessions.remove(session) }; session.handleClosed(closedSession); Objects.requireNonNull(session.stateCallback); session.stateCallback.onClosed(closedSession) }
            3 -> { first as DeviceCallbackAdapter.Forwarder; throw NullPointerException() }
            4 -> { first as SessionCallbackAdapter.Forwarder; throw NullPointerException() }
            // Logs the failure, then reports it to the pending request with error code 2, the
            // exception's message and its cause.
            5 -> { val listener = first as ImageProcessingReader.ErrorListener; val error: Throwable = second as Exception; val message = error.message; val cause = error.cause; val request = listener.request; CameraLog.error("ImageCapture", "Processing image failed! $message"); request.notifyError(2, message, cause) }
            6 -> { first as CaptureTask; throw NullPointerException() }
            // Both the callback and the save result must be non-null; if either is null,
            // NullPointerException is thrown before onSaved.
            7 -> { val holder = first as CaptureRequestHolder; val result = second as ImageCaptureUseCase.SaveResult?; val callback = holder.getCallback(); Objects.requireNonNull(callback); Objects.requireNonNull(result); callback.onSaved(result) }
            8 -> { val dispatcher = first as AudioRendererEventListener.EventDispatcher; val decoderName = second as String; dispatcher.decoderReleased(decoderName) }
            // The empty lock makes the counters' latest writes visible.
            9 -> { val dispatcher = first as VideoRendererEventListener.EventDispatcher; val counters = second as DecoderCounters; synchronized(counters) { }; dispatcher.disabled(counters) }
            // The map entry's key is the subscriber, and the event, which may be null, is handed
            // to it directly.
            10 -> { val entry = first as Map.Entry<*, *>; val event = second as BusEvent?; (entry.key as Subscriber).onEvent(event) }
            // Runs the wrapped task. Any Exception goes to the callback's runner, which requires
            // the callback to be a CallbackImpl. Throwables that are not Exceptions propagate.
            11 -> { val callback = second as TaskRunner.TaskRunnerCallback; try { (first as Runnable).run() } catch (e: Exception) { (callback as TaskRunner.CallbackImpl).runner.fail(e) } }
            // A null reading is skipped, so only collected readings are stored.
            12 -> { val collector = first as GaugeCollector; val time = second as app.metrics.Timer?; val reading: GaugeReading? = collector.collectReading(time); if (reading != null) { collector.readings.add(reading) } }
            13 -> CaptureValidationBubble.applyVisibility(first as Visibility?, second as CaptureValidationBubble?)
            // Timeout path: waiting is cleared, and isTimeout becomes true only if it was still
            // false and the latch still had a count. The latch is counted down afterwards.
            // Example: a count of 1 gives isTimeout true and a count of 0; a count of 0 leaves
            // isTimeout unchanged.
            14 -> { val lock = first as TimeoutLock; val isTimeout = second as AtomicBoolean; val latch: CountDownLatch = lock.latch; Logger2.debug("++ TimeoutLock::Timeout( count=" + latch.count + ")"); lock.waiting.set(false); isTimeout.compareAndSet(false, latch.count > 0L); latch.countDown() }
            15 -> {
                val browserMessageView = first as MessageListContainer
                val message = second as BaseMessage2
                val context = browserMessageView.recyclerView.getContext()
                val messageId = message.messageId
                // The shake animation is loaded only when the adapter exists; without an adapter,
                // nothing happens.
                val animation: Animation? = if (browserMessageView.adapter != null) AnimationUtils.loadAnimation(context, R.anim.shake_quoted_message) else null
                if (animation != null) {
                    val messageAdapter = browserMessageView.adapter
                    // The search for the message id runs over a copy of the items and stops at the
                    // first match.
                    val currentMessages = ArrayList(messageAdapter.items)
                    var bubbleView: BaseMessage2? = null
                    var position = -1
                    for (i in 0..<currentMessages.size) {
                        val element = currentMessages[i] as BaseMessage2
                        if (element.messageId == messageId) {
                            bubbleView = element
                            position = i
                            break
                        }
                    }
                    if (bubbleView != null) {
                        UiLogger.logFormatted(">> MessageListAdapter::startAnimation(), position=%s", position)
                        // The animation is passed as the change payload for that position; a
                        // message not found in the list causes no change.
                        messageAdapter.notifyItemChanged(position, animation)
                    }
                }
            }
            else -> (first as TextComponent).applyText(second as String?)
        }
    }
}
