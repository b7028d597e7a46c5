package crypto

import evreza.ble.SessionKeys
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the frames that the car sends once a BNCM session has its keys: AES/GCM with the
 * session key and its 12-byte IV as the nonce, with a 128-bit tag. Returns null when the frame does not decrypt.
 */
object SessionCrypto {
    fun decrypt(data: ByteArray, keys: SessionKeys): ByteArray? = runCatching {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keys.sessionKey, "AES"), GCMParameterSpec(128, keys.iv))
        cipher.doFinal(data)
    }.getOrNull()
}
