/*
 * Runs a callback once after a delay: a Completable timer ticks on the provider's timer scheduler,
 * and its completion moves to the UI scheduler before the callback runs. Every pending timer sits
 * in one CompositeDisposable, so one cancel() drops all of them.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.plusAssign
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.util.concurrent.TimeUnit

internal class AvcTimer(private val schedulersProvider: SchedulersProvider) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * clear() rather than dispose() keeps the container open, so start() still works after
     * cancel().
     */
    fun cancel() = compositeDisposable.clear()

    fun start(milliseconds: Long, callback: () -> Unit) {
        // Errors go to the shared error consumer; only a normal completion invokes the callback.
        val observer = CallbackCompletableObserver(Functions.ERROR_CONSUMER, Action { callback() })
        Completable.timer(
            milliseconds, TimeUnit.MILLISECONDS, schedulersProvider.timer
        ).observeOn(schedulersProvider.ui).subscribe(observer)
        compositeDisposable += observer
    }
}
