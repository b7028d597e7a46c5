/*
 * ON carries code 0 and OFF carries code 1, the reverse of the switch enums.
 */
package vehicle

/**
 * 信号轮询状态
 * 0:开启轮询 1:暂停
 */
enum class PollStatus(private val status:Int) {
    ON(0),
    OFF(1),
    ;

    fun getStatus(): Int = status

    companion object
}
