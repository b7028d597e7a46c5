/*
 * Returned by the effect body; when the effect leaves composition or restarts, dispose unregisters
 * the observer from the owner's lifecycle so its callbacks stop.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
