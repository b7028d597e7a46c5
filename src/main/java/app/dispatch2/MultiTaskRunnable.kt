/*
 * Runs one deferred action chosen by caseId, casting first, second and third to what that branch
 * needs. A wrong type fails with ClassCastException at the branch's first cast. Case 3 runs a
 * channel sync and always cleans up its bookkeeping afterwards. Every other caseId notifies the
 * listener keyed in a map entry.
 */
package app.dispatch2

import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import android.view.View
import app.fragment.DefaultSpecialEffectsController
import app.callbacks.FormatListener
import app.channel.ChannelSyncManager
import app.chat.query.MessageSortOrder
import commands.Command2
import app.decoder.ReuseEvaluation
import app.events.CountDownCallback
import app.events.EventListener
import app.log.LogTag
import app.log.Logger2
import app.sync.ChannelSync
import fi.ListenerAdapter
import error.SendbirdException
import messaging.InputFormat
import java.util.concurrent.CountDownLatch

// Runs one of several deferred actions; the types of first, second and third depend on caseId.
class MultiTaskRunnable(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val session = second as CameraCaptureSession
                val surface = third as Surface
                // first is not read in this branch; the callback gets null in its place, along
                // with the session and surface.
                SessionCallbackCompat.onSurfacePrepared(null, session, surface)
                return
            }
            1 -> {
                val controller = first as DefaultSpecialEffectsController
                val view = second as View
                val animationInfo = third as DefaultSpecialEffectsController.AnimationInfo
                // The container's view transition ends before the animation's special effect is
                // marked complete.
                controller.container.endViewTransition(view)
                animationInfo.completeSpecialEffect()
                return
            }
            2 -> {
                val callback = first as FormatListener.UploadCallback
                val format = second as InputFormat
                val evaluation = third as ReuseEvaluation
                val listener = callback.listener
                listener.onFormatChanged(format, evaluation)
                return
            }
            3 -> {
                val channelSync = first as ChannelSync
                val manager = second as ChannelSyncManager
                val order = third as MessageSortOrder
                val params = channelSync.params
                // params and the running set are read before the sync, so the finally block can
                // use them whatever the outcome.
                val runningSyncs = manager.runningOrders
                try {
                    channelSync.run3(ListenerAdapter(manager, order, channelSync))
                    manager.setSyncCompleted2(order)
                    Logger2.debugWithTag(LogTag.CHANNEL_SYNC, "channelSync done: $order")
                } catch (e: SendbirdException) {
                    Logger2.debugWithTag(
                        LogTag.CHANNEL_SYNC,
                        "channelSync interrupted: " + order + ", e: " + Log.getStackTraceString(e)
                    )
                } finally {
                    // This runs after success and failure alike, and the order is removed from
                    // runningOrders while the manager's monitor is held.
                    manager.createChannelSync(params)
                    synchronized(manager) { runningSyncs.remove(order) }
                }
                return
            }
            else -> {
                // Every caseId other than 0 to 3 lands here, and the map entry's key must be an
                // EventListener.
                val entry = first as Map.Entry<*, *>
                val command = second as Command2
                val latch = third as CountDownLatch
                (entry.key as EventListener).onCommand(command, CountDownCallback(latch))
                return
            }
        }
    }
}
