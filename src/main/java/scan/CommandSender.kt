package scan

import bncm.BncmCommand
import evreza.ble.SessionKeys
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the plain payload (header and body) of a command sent once the BNCM session has its
 * keys: AES/CBC with the session key and IV, the counterpart of crypto.SessionCrypto.decrypt.
 * Returns null when the session has no keys yet or the payload does not encrypt.
 */
object CommandSender {
    fun sendCommand(commandId: BncmCommand, payload: ByteArray, keys: SessionKeys?): ByteArray? {
        if (keys == null) {
            return null
        }
        return runCatching {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keys.sessionKey, "AES"), IvParameterSpec(keys.iv))
            cipher.doFinal(payload)
        }.getOrNull()
    }
}
