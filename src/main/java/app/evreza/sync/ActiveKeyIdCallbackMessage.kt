package app.evreza.sync

/**
 * Logged when the stored certificate of an account is found; the text is built when invoked.
 */
internal class ActiveKeyIdCallbackMessage(private val gid: String, private val certificateId: String) : () -> String {
    override fun invoke(): String = "Certificate $certificateId found for user with id: $gid"
}
