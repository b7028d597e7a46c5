package scan

/** A document scan screen, as its action button sees it: [onActionClick] runs the screen's action. */
interface ScanScreen {
    fun onActionClick()
}
