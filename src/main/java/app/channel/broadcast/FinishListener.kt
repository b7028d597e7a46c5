/*
 * Interface with one argument-free onFinished callback and no result data.
 */
package app.channel.broadcast

interface FinishListener {
    fun onFinished()
}
