/*
 * Pairs door lock modes with codes 0 to 3, which fromStatus maps back to the constant.
 */
package vehicle

/**
 * 车门锁模式
 * 0:无效
 * 1:开锁
 * 2:关锁
 * 3:安全锁
 */
enum class LockMode(private val status:Int) {

    UNKNOWN(0),
    UNLOCK(1),
    LOCK(2),
    SAFE_LOCK(3),
    ;

    fun getStatus(): Int = status

    companion object {
        /**
         * Codes above 3 or below 0 throw NoSuchElementException.
         */
        fun fromStatus(status:Int): LockMode = LockMode.values().first{ it.getStatus() == status }
    }
}
