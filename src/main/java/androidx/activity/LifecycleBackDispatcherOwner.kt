/*
 * Marks a lifecycle owner that also exposes an OnBackPressedDispatcher for back handling.
 */
package androidx.activity

import androidx.lifecycle.LifecycleOwner

interface LifecycleBackDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
