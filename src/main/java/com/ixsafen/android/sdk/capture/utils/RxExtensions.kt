package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/** Disposes this subscription, if there is one and it is not disposed yet. */
fun Disposable?.rxDispose() {
    if (this != null && !isDisposed) dispose()
}
