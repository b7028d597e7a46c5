/*
 * Wraps the poll enable flag as a code, with DISABLE as 0 and ENABLE as 1.
 */
package vehicle

/**
 * 信号轮询
 * 0:不可以轮询 1:可以轮询
 */
enum class PollCondition(private val status:Int) {
    DISABLE(0),
    ENABLE(1),
    ;
    fun getStatus(): Int = status

    companion object
}
