/*
 * Holds a two-valued power flag whose code comes from getStatus.
 */
package vehicle

/**
 * ecu电机
 * 0:断开电源 1:上电
 */
enum class PowerSwitch(private val status:Int) {
    DISABLE(0),
    ENABLE(1),
    ;

    fun getStatus(): Int = status

    companion object
}
