package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/** Disposes this subscription, if there is one and it is not disposed yet. */
fun Disposable?.rxDispose() {
    if (this != null && !isDisposed) dispose()
}

/**
 * Resubscribes after an error, at most [maxRetries] times, waiting [initialDelaySeconds] before the
 * first retry and twice as long before each next one (on [scheduler]); the error after the last
 * retry goes on downstream.
 */
fun <T : Any> Observable<T>.retryWithExponentialBackOff(
    initialDelaySeconds: Long,
    maxRetries: Int,
    scheduler: Scheduler,
): Observable<T> = retryWhen { errors ->
    errors.zipWith(Observable.range(1, maxRetries + 1)) { error, attempt -> error to attempt }
        .flatMap { (error, attempt) ->
            if (attempt > maxRetries) {
                Observable.error(error)
            } else {
                Observable.timer(initialDelaySeconds shl (attempt - 1), TimeUnit.SECONDS, scheduler)
            }
        }
}
