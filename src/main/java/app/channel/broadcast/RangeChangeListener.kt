/*
 * Range callback with from, to and count; implementers also owe TypingHandler's onResult.
 */
package app.channel.broadcast

interface RangeChangeListener : TypingHandler {
    fun onRangeChanged(from: Int, to: Int, count: Int)
}
