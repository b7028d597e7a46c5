/*
 * Runs one deferred action chosen by selector, casting target and argument as that branch needs,
 * on whatever thread executes the Runnable. Branches cover a CameraX session update, delivering
 * observer data, routing a capture error to its callback, and removing a LiveData observer. Others
 * feed a dispatch queue, run a runnable into a future completer, collect a metric, or forward to
 * static handlers. Any selector not listed, such as 8, falls to the last branch, which reads
 * argument as a ListModule and ignores target.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.Observable
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import androidx.lifecycle.LiveData
import app.capture.StateObservable
import app.capture.StateSource
import app.capture.StreamSource
import app.futures.FutureUtils
import app.modules.ListModule
import app.perfmetrics.MetricCollector
import com.google.common.util.concurrent.MoreExecutors
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureFragment
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import java.util.Collections
import java.util.Objects

class DispatchRunnable(
    val selector: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (selector) {
            0 -> {
                val requester = target as Camera2CameraControlImpl
                @Suppress("UNCHECKED_CAST")
                val completer = argument as FutureAdapter.Completer<Void>
                // The session update is requested when the runnable runs, not when it is posted.
                FutureUtils.propagate(
                    true,
                    requester.updateSessionConfigAsync(),
                    completer,
                    MoreExecutors.directExecutor()
                )
                return
            }
            1 -> {
                throw NullPointerException()
            }
            2 -> {
                val stream = target as StateSource

                @Suppress("UNCHECKED_CAST")
                val outStream = argument as Observable.Observer<Any?>
                // The source object itself is pushed as the new data value, not a value read from
                // it.
                outStream.onNewData(stream)
            }
            3 -> {
                val stream = target as StreamSource

                @Suppress("UNCHECKED_CAST")
                val outStream = argument as Observable.Observer<Any?>
                outStream.onNewData(stream)
            }
            4 -> {
                val listener = target as StateObservable.Listener

                @Suppress("UNCHECKED_CAST")
                val mVideoStream = argument as Observable.Observer<Any?>
                // Unlike branches 2 and 3, the listener's owner is delivered rather than the
                // target.
                mVideoStream.onNewData(listener.owner)
            }
            5 -> {
                throw NullPointerException()
            }
            6 -> {
                val outerClass = target as TakePictureRequest
                val outStream = argument as ImageCaptureException

                val capturedCallback = outerClass.getInMemoryCallback()
                val savedCallback = outerClass.getOnDiskCallback()

                // Exactly one of the in-memory and on-disk callbacks must be set. Only in-memory
                // reaches the else branch, only on-disk passes the inner check, and both or
                // neither throw.
                if (capturedCallback == null || savedCallback != null) {
                    if (savedCallback == null || capturedCallback != null) {
                        throw IllegalStateException("One and only one callback is allowed.")
                    }
                    Objects.requireNonNull(savedCallback)
                    savedCallback.onError(outStream)
                } else {
                    Objects.requireNonNull(capturedCallback)
                    capturedCallback.onError(outStream)
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val stream = target as LiveData<Any?>
                @Suppress("UNCHECKED_CAST")
                val newHeaderStream = argument as androidx.lifecycle.Observer<Any?>
                // LiveData.removeObserver must be called on the main thread, so this branch has to
                // run there.
                stream.removeObserver(newHeaderStream)
            }
            9 -> {
                val dispatch = target as DispatchQueue
                val mHandler = argument as Runnable
                // A full queue makes offer return false, which throws rather than dropping the
                // runnable. `dispatch.drainQueue()` runs only after a successful enqueue.
                val result = dispatch.queue.offer(mHandler)

                if (!result) {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
                dispatch.drainQueue()
            }
            10 -> {
                Collections.emptyList<Any?>()
                throw NullPointerException()
            }
            11 -> {
                val runnable = target as Runnable

                @Suppress("UNCHECKED_CAST")
                val mCallback = argument as FutureAdapter.Completer<Any?>
                try {
                    // Any Exception from the wrapped runnable fails the future instead of
                    // propagating; Errors are not caught and escape.
                    runnable.run()
                    // Success is reported with a null value only after run returns normally.
                    mCallback.set(null)
                } catch (e: Exception) {
                    mCallback.setException(e)
                }
            }
            12 -> {
                val sender = target as MetricCollector

                val syncLog = argument as Long

                val log = MetricCollector.logger
                // collect receives the Long argument; a null result means there is nothing to
                // queue.
                val sync = sender.collect(syncLog)
                if (sync != null) {
                    sender.queue.add(sync)
                }
            }
            13 -> {
                ActiveVideoCaptureFragment.startWithPreviewBounds(target as FrameLayout, argument as ActiveVideoCaptureFragment)
            }
            14 -> {
                IxsafenActivity.finishWithError(target as IxsafenActivity, argument as Intent)
            }
            else -> {
                val clickStrategy = argument as ListModule

                // True when the first visible item is at position 0 or nothing is visible, which
                // gives -1. A null or non-linear layout manager always counts as not at the top.
                val hasReachedEnd = (clickStrategy.getRecyclerView() as RecyclerView).layoutManager.let {
                    if (it is LinearLayoutManager) {
                        it.findFirstVisibleItemPosition() <= 0
                    } else false
                }

                val binding = clickStrategy.binding

                // At the top the scroll-to-first icon is hidden; anywhere else it is shown.
                if (hasReachedEnd) {
                    binding.scrollFirstIcon.visibility = View.GONE
                } else {
                    binding.scrollFirstIcon.visibility = View.VISIBLE
                }

                return
            }
        }
    }
}
