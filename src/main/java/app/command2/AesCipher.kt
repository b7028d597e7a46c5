/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and the encrypted side is
 * Base64 text without line breaks. Both directions build the key from the password with createKey
 * and use the same iv array, so decrypt only reverses text produced by encrypt with the same
 * password.
 */
package app.command2

import android.text.TextUtils
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AesCipher {
    private val iv = byteArrayOf(
        0x00, 0x00, 0x00,
        0x00, 0x00, 0x00,
        0x00, 0x00, 0x00,
        0x00, 0x00, 0x00,
        0x00, 0x00, 0x00,
        0x00,
    )

    @Throws(Exception::class)
    private fun createKey(password: String?): SecretKeySpec? {
        if (TextUtils.isEmpty(password)) {
            return null
        }
        // The key is always 16 bytes: up to 16 UTF-8 password bytes are copied, extra bytes are
        // dropped and a shorter password leaves the rest zero-filled, so "abc" gives 3 bytes
        // followed by 13 zero bytes.
        val data = ByteArray(16)
        val bytes = password!!.toByteArray(Charsets.UTF_8)
        val len = bytes.size
        val max = 16
        System.arraycopy(bytes, 0, data, 0, if (max > len) len else max)
        return SecretKeySpec(data, "AES")
    }

    @Throws(Exception::class)
    fun encrypt(password: String?, text: String?): String? {
        // Null or empty text is returned as is, without touching the cipher.
        if (text == null || TextUtils.isEmpty(text)) {
            return text
        }
        val keySpec = createKey(password)
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivSpec = IvParameterSpec(iv)
        c.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val bytes = text.toByteArray(Charsets.UTF_8)
        val encrypted = c.doFinal(bytes)
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    @Throws(Exception::class)
    fun decrypt(password: String?, text: String?): String? {
        if (text!!.isEmpty()) {
            return text
        }
        val keySpec = createKey(password)
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivSpec = IvParameterSpec(iv)
        c.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val decrypted = c.doFinal(bytes)
        return String(decrypted, Charsets.UTF_8)
    }
}
