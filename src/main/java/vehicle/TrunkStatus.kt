package vehicle

/**
 * 后备箱状态
 * 0:初始状态
 * 1:开后备箱
 * 2:未开后备箱
 */
enum class TrunkStatus(private val status:Int) {
    UNKNOWN(0),
    OPEN(1),
    CLOSE(2),
    ;

    fun getStatus(): Int = status

    /**
     * Codes 0..2 match DoorStatus; there is no fromStatus reverse lookup here.
     */
    companion object
}
