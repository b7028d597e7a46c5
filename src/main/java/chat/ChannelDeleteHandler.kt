package chat

/** A screen's own waiting indicator, which a settings module may hold instead of the default WaitingDialog. */
interface ChannelDeleteHandler {
    fun showWaitingDialog()
}
