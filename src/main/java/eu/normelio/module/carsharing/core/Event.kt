/*
 * Wraps a value for one-time handling: getContentIfNotHandled hands it out once and then returns
 * null, while peekContent always returns it.
 */
package eu.normelio.module.carsharing.core

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
