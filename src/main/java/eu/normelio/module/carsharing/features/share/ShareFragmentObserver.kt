/*
 * Wraps a function as a LiveData Observer, so each value the observer receives is handed to that
 * function.
 */
package eu.normelio.module.carsharing.features.share

import androidx.lifecycle.Observer

/**
 * Observer that forwards every observed value to the wrapped function.
 */
internal class ShareFragmentObserver(
    private val function: (data: Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        function.invoke(data)
    }

    /**
     * Two observers are equal when they wrap the same function, and the hash comes from that
     * function too, which keeps equals and hashCode consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is ShareFragmentObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
