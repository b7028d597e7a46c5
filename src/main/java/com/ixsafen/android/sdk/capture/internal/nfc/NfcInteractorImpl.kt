package com.ixsafen.android.sdk.capture.internal.nfc

import io.reactivex.rxjava3.core.ObservableEmitter

/** The NFC reader's states, as they reach the observer of a read. */
internal class NfcInteractorImpl {
    companion object {
        /** A read state goes to the emitter of the read, unless that was disposed. */
        @JvmStatic
        fun emitReadState(emitter: ObservableEmitter<NfcReadState>?, state: NfcReadState?) {
            if (emitter == null || state == null || emitter.isDisposed) return
            emitter.onNext(state)
        }

        /** A read's failure ends the read's stream, unless that was disposed. */
        @JvmStatic
        fun emitReadError(emitter: ObservableEmitter<*>?, error: Throwable?) {
            if (emitter == null || error == null) return
            emitter.tryOnError(error)
        }
    }
}
