/*
 * Builds a log line with the command and the hex form of a decrypted body, only when it is
 * invoked.
 */
package bncm

import codec.toHex

class DecryptedPayloadLogMessage(
    private val header: CmdHeader,
    private val decrypted: ByteArray
) : () -> String {
    override fun invoke(): String = "Decrypted payload for ${header.commandId}: ${decrypted.toHex()}"
}
