package channel

/** An open channel's screen, as its retry button sees it: [reload] loads the channel again. */
interface OpenChannelController {
    fun reload()
}
