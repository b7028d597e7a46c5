package androidx.activity

import androidx.lifecycle.LifecycleOwner

/**
 * A LifecycleOwner that also supplies an OnBackPressedDispatcher.
 */
interface p_2 : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
