/*
 * Hands the capture streams their Rx schedulers through open getters, so a subclass can replace
 * any one of them.
 */
package com.ixsafen.android.sdk.capture.internal.util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The schedulers the capture SDK's streams run on. */
open class SchedulersProvider {
    open val io: Scheduler get() = Schedulers.io()
    open val computation: Scheduler get() = Schedulers.computation()
    /**
     * The timer runs on the same computation pool as computation.
     */
    open val timer: Scheduler get() = Schedulers.computation()
    open val ui: Scheduler get() = AndroidSchedulers.mainThread()
}
