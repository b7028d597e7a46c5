package chat

/** A chat screen's presenter, as its close button sees it: [onCloseClicked] leaves the screen. */
interface PresenterBase {
    fun onCloseClicked()
}
