package app.dispatch

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.capture.CaptureException
import app.capture.StateObservable
import app.capture.StateSource
import app.capture.StreamSource
import app.executors.ExecutorProvider
import app.futureadapter.FutureAdapter
import app.futures.FutureUtils
import app.modules.ListModule
import app.perfmetrics.MetricCollector
import app.request.CaptureRequest
import app.tasks.TaskRunner
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureFragment
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import java.util.Collections
import java.util.Objects

/**
 * A Runnable binding selector, target and argument; run casts both per branch.
 */
class DispatchRunnable(
    val selector: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (selector) {
            0 -> {
                val requester = target as CaptureRequester
                val completer = argument as FutureAdapter.Completer
                // The id is taken when the runnable runs, not when it is posted.
                val requestId = requester.nextRequestId()

                FutureUtils.propagate(
                    true,
                    FutureAdapter.getFuture(RequestResolver(requester, requestId)),
                    completer,
                    ExecutorProvider.executor()
                )
                return
            }
            1 -> {
                throw NullPointerException()
            }
            2 -> {
                val stream = target as StateSource

                val outStream = argument as androidx.camera.core.impl.u0_2.a_2
                outStream.a(stream)
            }
            3 -> {
                val stream = target as StreamSource

                val outStream = argument as androidx.camera.core.impl.u0_2.a_2
                outStream.a(stream)
            }
            4 -> {
                val listener = target as StateObservable.Listener

                val mVideoStream = argument as androidx.camera.core.impl.u0_2.a_2
                mVideoStream.a(listener.owner)
            }
            5 -> {
                throw NullPointerException()
            }
            6 -> {
                val outerClass = target as CaptureRequest
                val outStream = argument as CaptureException

                val capturedCallback = outerClass.getCapturedCallback()
                val savedCallback = outerClass.getSavedCallback()

                // Exactly one callback must be set. Both null or both set throws
                // IllegalStateException; otherwise the set one receives the error.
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
                val stream = target as androidx.camera.core.impl.y0_2
                val newHeaderStream = argument as androidx.camera.core.impl.y0_2.a_2
                stream.a.k(newHeaderStream)
            }
            9 -> {
                val dispatch = target as androidx.lifecycle.k_2
                val mHandler = argument as Runnable
                // A full queue makes offer return false, which throws rather than dropping the
                // runnable. `dispatch.a()` runs only after a successful enqueue.
                val result = dispatch.d.offer(mHandler)

                if (!result) {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
                dispatch.a()
            }
            10 -> {
                Collections.emptyList<Any?>()
                throw NullPointerException()
            }
            11 -> {
                val runnable = target as Runnable

                val mCallback = argument as TaskRunner.Callback
                // A normal return completes the owner with null, and any Exception fails it.
                // Errors are not caught.
                try {
                    runnable.run()
                    (mCallback as TaskRunner.RunCallback).owner.complete(null)
                } catch (e: Exception) {
                    (mCallback as TaskRunner.RunCallback).owner.fail(e)
                }
            }
            12 -> {
                val sender = target as MetricCollector

                val syncLog = argument as com.google.firebase.perf.util.k_2

                val log = MetricCollector.logger
                val sync = sender.collect(syncLog)
                // A null collected value is not queued.
                if (sync != null) {
                    sender.queue.add(sync)
                }
            }
            13 -> {
                ActiveVideoCaptureFragment.f(target as FrameLayout, argument as ActiveVideoCaptureFragment)
            }
            14 -> {
                IxsafenActivity.s(target as IxsafenActivity, argument as Intent)
            }
            else -> {
                val clickStrategy = argument as ListModule

                // A LinearLayoutManager gives -1 with no visible items, so an empty list also
                // hides the icon. Other layout managers always show it.
                val hasReachedEnd = (clickStrategy.getRecyclerView() as RecyclerView).layoutManager.let {
                    if (it is LinearLayoutManager) {
                        it.findFirstVisibleItemPosition() <= 0
                    } else false
                }

                val binding = clickStrategy.binding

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
