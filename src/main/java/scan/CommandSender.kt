package scan

import bncm.BncmCommand
import core.LoggerHolder
import evreza.ble.SessionKeys
import vehicle.key.Logger2
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the body of a command sent once a BNCM session has its keys: AES/GCM with the session
 * key and its 12-byte IV as the nonce (128-bit tag), the counterpart of crypto.SessionCrypto.decrypt.
 */
object CommandSender {
    /** Null when there are no session keys or the body does not encrypt. */
    fun sendCommand(commandId: BncmCommand, plain: ByteArray, session: SessionKeys?): ByteArray? {
        if (session == null) {
            LoggerHolder.configHolder?.log("bncmbluetooth", Logger2.LogLevel.ERROR) { "No session keys for $commandId" }
            return null
        }
        return runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(session.sessionKey, "AES"), GCMParameterSpec(128, session.iv))
            cipher.doFinal(plain)
        }.onFailure {
            LoggerHolder.configHolder?.log("bncmbluetooth", Logger2.LogLevel.ERROR) { "Failed to encrypt $commandId: ${it.localizedMessage}" }
        }.getOrNull()
    }
}
