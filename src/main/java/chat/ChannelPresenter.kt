package chat

/** A channel screen's presenter, as its close button sees it: [onCloseClicked] leaves the channel. */
interface ChannelPresenter {
    fun onCloseClicked()
}
