package fragments

/** A screen module's own waiting indicator, shown and dismissed in place of the default WaitingDialog. */
interface LoadingDialogHandler {
    fun showWaitingDialog()

    fun dismissWaitingDialog()
}
