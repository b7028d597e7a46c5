package fragments

/** A screen module's own waiting indicator, shown in place of the default WaitingDialog. */
fun interface LoadingDialogHandler {
    fun showWaitingDialog()
}
