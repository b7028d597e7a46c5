package vehicle

/**
 * 车所有门锁状态
 * 0:初始状态
 * 1:解锁状态
 * 2:锁定
 * 3:开防盗
 */
enum class LockStatus(private val status:Int) {

    /**
     * 初始状态
     */
    UNKNOWN(0),

    /**
     * 解锁状态
     */
    UNLOCK(1),

    /**
     * 锁定
     */
    LOCK(2),

    /**
     * 开防盗
     */
    SAFE_LOCK(3),
    ;

    fun getStatus(): Int = status

    /**
     * No fromStatus lookup here, so raw codes only go outward through getStatus.
     */
    companion object
}
