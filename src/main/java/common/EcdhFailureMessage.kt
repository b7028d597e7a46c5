package common

/** Log text when the car's public point cannot be turned into a key. */
class EcdhFailureMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String = "Failed to read the vehicle's public key: ${error.localizedMessage}"
}

/** Log text when the ECDH shared secret cannot be computed. */
class SharedSecretFailureMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String = "Failed to compute the shared secret: ${error.localizedMessage}"
}

/** Log text when the car's factor signature cannot be verified. */
class SignatureFailureMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String = "Failed to verify the vehicle signature: ${error.localizedMessage}"
}

/** Log text when the app factor cannot be signed with the certificate's private key. */
class SigningFailureMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String = "Failed to sign the app factor: ${error.localizedMessage}"
}
