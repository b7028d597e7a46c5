/*
 * Forwards lifecycle events to two callbacks: ON_CREATE runs onCreateCallback, ON_START runs
 * onStartCallback, and every other event is ignored. ON_START recurs each time the owner becomes
 * visible again, so the start callback can run many times.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectScope

class CommunicationPreferencesLifecycleObserver(
    observerOwner: DisposableEffectScope,
    private val onCreateCallback: () -> Unit,
    private val onStartCallback: () -> Unit
) :
    LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreateCallback()
        }

        if (event == Lifecycle.Event.ON_START) {
            onStartCallback()
        }
    }
}
