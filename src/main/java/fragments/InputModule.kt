package fragments

/** A channel screen's message input. */
object InputModule {

    /** Told that the input asks for the full-screen input dialog. */
    fun interface Listener {
        fun showMessageInputDialog()
    }
}
