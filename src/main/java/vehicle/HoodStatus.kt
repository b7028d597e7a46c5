package vehicle

/**
 * 前引擎盖状态
 * 0:初始状态
 * 1:开盖
 * 2:关盖
 */
enum class HoodStatus(private val status:Int) {
    UNKNOWN(0),
    OPEN(1),
    CLOSE(2),
    ;

    fun getStatus(): Int = status

    /**
     * No fromStatus here, so raw codes 0..2 have no reverse lookup.
     */
    companion object
}
