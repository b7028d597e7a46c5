/*
 * Delivers a result or an error to UI code on the main thread, but only once the lifecycle owner
 * has reached activeState. reportSuccess and reportError post to the main looper. doWhenStarted
 * then runs the handler at once if the owner is already active. Otherwise it registers a one-shot
 * EventObserver that fires on activateEvent and removes itself on ON_DESTROY. Subclasses move the
 * threshold by overriding activeState and activateEvent together.
 */
package eu.normelio.module.evreza.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class UiCallback<Value>(
    private val lifecycleOwner: LifecycleOwner,
    private val onSuccess: (Value) -> Unit,
    private val onError: ((Any?) -> Unit)? = null,
) {
    open val activeState: Lifecycle.State = Lifecycle.State.STARTED
    open val activateEvent: Lifecycle.Event = Lifecycle.Event.ON_START

    class EventObserver(
        private val activateEvent: Lifecycle.Event,
        private val onStart: () -> Unit,
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                activateEvent -> {
                    // Removing the observer before calling onStart makes each observer run its
                    // action at most once.
                    source.lifecycle.removeObserver(this)
                    onStart()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    source.lifecycle.removeObserver(this)
                }
                else -> {}
            }
        }
    }

    /**
     * Owners still INITIALIZED or already DESTROYED fall through both branches, so the action is
     * dropped.
     */
    private fun doWhenStarted(action: () -> Unit) {
        val currentState = lifecycleOwner.lifecycle.currentState
        if (currentState.isAtLeast(activeState)) {
            action()
        } else if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // Not active yet: run the action once the activating event arrives
            lifecycleOwner.lifecycle.addObserver(EventObserver(activateEvent, action))
        }
    }

    fun reportError(error: Any? = null) {
        // With no onError given, errors are ignored and nothing is posted.
        onError?.let {
            Handler(Looper.getMainLooper()).post {
                doWhenStarted {
                    it(error)
                }
            }
        }
    }

    fun reportSuccess(value: Value) {
        Handler(Looper.getMainLooper()).post {
            doWhenStarted {
                onSuccess(value)
            }
        }
    }

    companion object {
        /** What reportSuccess posts: the value goes to onSuccess once the owner is started. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun deliver(callback: UiCallback<*>?, value: Any?) {
            val target = callback as UiCallback<Any?>
            target.doWhenStarted { target.onSuccess(value) }
        }
    }
}
