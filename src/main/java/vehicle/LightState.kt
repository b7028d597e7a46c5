/*
 * Pairs light states with codes 0 to 2, in both directions.
 */
package vehicle

/**
 * 灯状态
 * 0:初始状态
 * 1:开灯
 * 2:关灯
 */
enum class LightState(private val status:Int) {

    UNKNOWN(0),
    ON(1),
    OFF(2),
    ;

    fun getStatus(): Int = status

    companion object {
        /**
         * An unmatched code makes first throw NoSuchElementException.
         */
        fun fromStatus(status:Int): LightState = LightState.values().first { it.getStatus() == status }
    }
}
