package scan

/** A scan's result screen, as its action button sees it: [onActionClick] runs the screen's action. */
interface ResultScreen {
    fun onActionClick()
}
