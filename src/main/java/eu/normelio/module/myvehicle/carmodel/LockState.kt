/*
 * Models door lock state with a nullable isUnlocked flag and a UI flag that treats UNKNOWN as
 * locked.
 */
package eu.normelio.module.myvehicle.carmodel

enum class LockState(val isUnlocked: Boolean?) {

    UNKNOWN(null),
    OPEN(true),
    CLOSED(true),
    LOCKED(false),
    ;

    val isUnlockedUi: Boolean
        get() = when (this) {
            OPEN, CLOSED -> true
            LOCKED, UNKNOWN -> false
        }

    /**
     * UNKNOWN and LOCKED both give CLOSED, while OPEN and CLOSED both give LOCKED.
     */
    fun opposite(): LockState = defaultState(!isUnlockedUi)

    companion object {

        val DEFAULT_UNLOCK_STATE = CLOSED
        val DEFAULT_LOCK_STATE = LOCKED

        fun defaultState(unlock: Boolean): LockState = if (unlock) DEFAULT_UNLOCK_STATE
        else DEFAULT_LOCK_STATE

    }

}
