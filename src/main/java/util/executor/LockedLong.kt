/*
 * Holds a long behind a private lock so that reads and conditional updates happen atomically.
 * raiseTo and lowerTo each move the value in one direction only.
 */
package util.executor

internal class LockedLong(value: Long) {

    private var value = 0L
    private val lock = Any()
    /**
     * In this initializer, value refers to the constructor argument, not the property, so this
     * field keeps the starting value.
     */
    private val initialValue = value

    fun get(): Long {
        synchronized(lock) {
            return value
        }
    }

    fun set(value: Long) {
        synchronized(lock) {
            this.value = value
        }
    }

    fun raiseTo(value: Long) {
        synchronized(lock) {
            if (this.value >= value) {
                return
            }
            this.value = value
        }
    }

    fun lowerTo(value: Long) {
        synchronized(lock) {
            if (this.value <= value) {
                return
            }
            this.value = value
        }
    }

    // Takes the new value if it is lower, or if the initial value was never changed.
    fun lowerOrReset(value: Long) {
        synchronized(lock) {
            // For example, starting at 0, lowerOrReset(500) stores 500, and a later
            // lowerOrReset(700) leaves it at 500.
            if (this.value == initialValue || this.value > value) {
                this.value = value
            }
        }
    }

    init {
        this.value = value
    }

}
