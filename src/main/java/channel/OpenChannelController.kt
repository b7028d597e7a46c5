package channel

/** An open channel's screen, as its retry and back buttons see it: [reload] loads the channel again; [binding] holds its views. */
interface OpenChannelController {
    val binding: Any

    fun reload()
}
