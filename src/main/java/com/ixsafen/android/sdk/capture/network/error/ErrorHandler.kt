package com.ixsafen.android.sdk.capture.network.error

import com.ixsafen.android.sdk.capture.errors.IxsafenException
import io.reactivex.rxjava3.core.Single

/** The capture network's error step: a failed request fails on as an [IxsafenException]; keeps the last one. */
class ErrorHandler {
    var lastError: IxsafenException? = null
        private set

    companion object {
        @JvmStatic
        fun a(handler: ErrorHandler, error: Throwable): Single<Any> {
            val mapped = error as? IxsafenException ?: IxsafenException(error.message ?: error.javaClass.simpleName, error)
            handler.lastError = mapped
            return Single.error(mapped)
        }
    }
}
