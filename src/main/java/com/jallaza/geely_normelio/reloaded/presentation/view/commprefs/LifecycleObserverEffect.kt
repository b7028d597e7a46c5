/*
 * Acts as a DisposableEffect body: each run registers a new observer built from the scope and both
 * callbacks, and returns a handle that later removes exactly that observer.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val onStart: () -> Unit,
    private val onStop: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = CommunicationPreferencesLifecycleObserver(scope, onStart, onStop)
        // The lifecycle replays events up to its current state to a newly added observer.
        owner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(owner, observer)
    }
}
