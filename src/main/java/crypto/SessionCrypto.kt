package crypto

import evreza.ble.SessionKeys
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the frames that the car sends once a BNCM session has its keys: AES/CBC with the
 * session key and IV. Returns null when the frame does not decrypt.
 */
object SessionCrypto {
    fun decrypt(data: ByteArray, keys: SessionKeys): ByteArray? = runCatching {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keys.sessionKey, "AES"), IvParameterSpec(keys.iv))
        cipher.doFinal(data)
    }.getOrNull()
}
