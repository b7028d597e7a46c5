/*
 * Uses the same two codes as PowerSwitch, DISABLE 0 and ENABLE 1, read through getStatus.
 */
package vehicle

/**
 * ecu
 * 0:断电 1:上电
 */
enum class PsSwitch(private val status:Int) {
    DISABLE(0),
    ENABLE(1),
    ;

    fun getStatus(): Int = status

    companion object
}
