/*
 * Adapts a Kotlin function to an Android LiveData Observer and passes each emitted value straight
 * to that function.
 */
package eu.normelio.module.carsharing.features.share

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer adapter that forwards each change to a function callback. */
class ShareViewModelObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(arg: Any?) {
        function(arg)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality follows the wrapped function, so two adapters around the same function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the function itself, so hashCode agrees with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

}
