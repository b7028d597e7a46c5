package views

/** A screen's module whose data can be loaded again: its [paymentViewModel] refreshes it. */
open class ScreenModule(val paymentViewModel: Refreshable) {
    fun interface Refreshable {
        fun refresh()
    }
}
