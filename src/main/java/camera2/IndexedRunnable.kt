package camera2

/**
 * A runnable whose [index] names what it runs. Index 10 delivers a failure message: [target], a
 * function of the message, receives [argument].
 */
class IndexedRunnable(
    private val index: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (index) {
            10 -> (target as (String?) -> Unit).invoke(argument as String?)
            else -> throw IllegalStateException("No runnable of index $index")
        }
    }
}
