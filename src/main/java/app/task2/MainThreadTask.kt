/*
 * Runs compute on the worker thread that executes the supplier from getCallable, then posts the
 * value or error to the Android main thread for deliver. The worker waits on a one-count latch
 * passed along with the result before returning.
 */
package app.task2

import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchTask
import error.SendbirdException
import java.util.concurrent.CountDownLatch

abstract class MainThreadTask<T> {

    abstract fun deliver(value: T?, err: SendbirdException?)
    abstract fun compute(): T

    private val callable = object : ThrowingSupplier<T>() {
        override fun get(): T? {
            var value: T? = null
            var err: SendbirdException? = null
            val latch = CountDownLatch(1)
            try {
                value = compute()
            } catch (sendbirdException: SendbirdException) {
                err = sendbirdException
            } catch (e: Exception) {
                err = SendbirdException(
                    e.message,
                    800220
                )
            }
            val finalized = value
            val finalErr = err
            // Hand the result to the main thread and block until it has been delivered there.
            mainHandler.post(DispatchTask(this@MainThreadTask, finalized, finalErr, latch, 2))
            latch.await()
            // After an error this returns null, because value was never assigned.
            return value
        }
    }

    fun getCallable(): ThrowingSupplier<T> {
        return callable
    }

    companion object {
        val mainHandler = Handler(Looper.getMainLooper());
    }
}
