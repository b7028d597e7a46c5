package scan

/**
 * Log line for a factor A payload whose signature could not be made.
 */
class SigningFailureMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String = "Failed to sign the app factor due to: ${error.localizedMessage}"
}
