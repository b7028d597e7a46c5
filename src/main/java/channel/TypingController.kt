package channel

/** A screen listing who is typing in a channel, as its retry button sees it: [reload] loads it again. */
interface TypingController {
    fun reload()
}
