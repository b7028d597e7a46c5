package com.ixsafen.android.sdk.capture.internal.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.Executor

/** A Play services task as an Rx single: [c] hands the task's outcome to the single's emitter. */
internal object TaskExtensionKt {

    /** The task's result, or its failure, reaches the emitter, on the executor when one is given. */
    @JvmStatic
    fun c(task: Task<*>, executor: Executor?, emitter: SingleEmitter<Any>) {
        val listener = OnCompleteListener<Any?> { done ->
            val result = if (done.isSuccessful) done.result else null
            when {
                result != null -> emitter.onSuccess(result)
                done.isSuccessful -> emitter.tryOnError(NullPointerException("The task's result is null"))
                else -> emitter.tryOnError(done.exception ?: IllegalStateException("The task was cancelled"))
            }
        }
        @Suppress("UNCHECKED_CAST")
        val anyTask = task as Task<Any?>
        if (executor != null) anyTask.addOnCompleteListener(executor, listener) else anyTask.addOnCompleteListener(listener)
    }
}
