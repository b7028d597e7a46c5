/*
 * Disposes an Rx subscription when its lifecycle owner emits the chosen event, then unregisters
 * itself from that lifecycle.
 */
package com.ixsafen.android.sdk.workflow.internal.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

class LifecycleDisposable(
    disposable: Disposable,
    targetEvent: Lifecycle.Event,
) : LifecycleEventObserver {

    @JvmField
    val disposable: Disposable = disposable

    @JvmField
    val targetEvent: Lifecycle.Event = targetEvent

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events are ignored. Removing the observer after disposing stops a later repeat of
        // the target event from disposing again.
        if (event == targetEvent) {
            // Clear disposable
            disposable.dispose()
            // Remove self from lifecycle
            source.lifecycle.removeObserver(this)
        }
    }
}
