package channel

/**
 * What a channel screen's retry and close buttons ask of the screen that shows the channel:
 * [reload] loads the channel again (after a failed load), [onCloseClicked] leaves it.
 */
interface ChannelController {
    fun reload()

    fun onCloseClicked()
}
