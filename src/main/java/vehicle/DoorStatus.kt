/*
 * Pairs door states with the integer codes 0 to 2.
 */
package vehicle

/**
 * 车门状态
 * 0:初始状态
 * 1:开门
 * 2:未开门
 */
enum class DoorStatus(private val status:Int) {

    UNKNOWN(0),
    OPEN(1),
    CLOSE(2),
    ;

    fun getStatus(): Int = status

    companion object {
        /**
         * Any other code makes first throw NoSuchElementException.
         */
        fun fromStatus(status:Int): DoorStatus = DoorStatus.values().first { it.getStatus() == status }
    }
}
