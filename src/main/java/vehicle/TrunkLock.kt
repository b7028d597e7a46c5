/*
 * Trunk lock codes run 0 to 3, the same numbering LockMode uses.
 */
package vehicle

enum class TrunkLock(private val status:Int) {

    UNKNOWN(0),
    UNLOCK(1),
    LOCK(2),
    SAFE_LOCK(3),
    ;

    fun getStatus(): Int = status

    companion object
}
