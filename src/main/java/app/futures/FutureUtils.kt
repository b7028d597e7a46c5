package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/** Helpers that hand one future's outcome on to another. */
object FutureUtils {

    /**
     * Completes [completer] with the outcome of [input] (value, failure or cancellation), on
     * [executor]. With [propagateCancellation], cancelling the completer's future cancels [input].
     */
    @JvmStatic
    fun <V> propagate(propagateCancellation: Boolean, input: ListenableFuture<V>,
                      completer: CallbackToFutureAdapter.Completer<V>, executor: Executor) {
        Futures.addCallback(input, object : FutureCallback<V> {
            override fun onSuccess(result: V) {
                completer.set(result)
            }

            override fun onFailure(t: Throwable) {
                if (t is CancellationException) completer.setCancelled() else completer.setException(t)
            }
        }, executor)
        if (propagateCancellation) {
            completer.addCancellationListener({ input.cancel(true) }, MoreExecutors.directExecutor())
        }
    }
}
