/*
 * Pairs each door motion state with an integer code, 0 to 9, which fromStatus maps back to the
 * constant.
 */
package vehicle

enum class DoorMotionState(private val status:Int) {

    UNKNOWN(0),
    FULL_CLOSED(1),
    MOVING_OUT(2),
    MOVING_OUT_BRKG(3),
    STOP_DURING_OPEN(4),
    FULL_OPEN(5),
    MOVING_IN(6),
    MOVING_IN_BRAKING(7),
    STOP_DURING_CLOSE(8),
    HALF_CLOSED(9),
    ;

    fun getStatus(): Int = status

    companion object {
        /**
         * Codes outside 0 to 9 make first throw NoSuchElementException.
         */
        fun fromStatus(status:Int): DoorMotionState = DoorMotionState.values().first { it.getStatus() == status }
    }
}
