package chat

/** A channel's screen, as its header's action button sees it: [onActionClicked] runs that action. */
interface ChannelView {
    fun onActionClicked()
}
