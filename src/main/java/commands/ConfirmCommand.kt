/*
 * Builds the encrypted confirm payload from the header, a tag byte and the id bytes, then eight
 * bytes picked from a SHA-256 digest of randomAdv, then the challenge. The whole buffer is
 * encrypted with AES-CBC under connectKey using the IV from BncmParser. Only the plaintext length
 * is logged.
 */
package commands

import core.LoggerHolder as CommonUtils
import bncm.BncmCommand
import bncm.PayloadCommon
import bncm.BncmParser
import vehicle.key.Logger2
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ConfirmCommand
  (payload: PayloadCommon?, evreZaId: ByteArray, randomAdv: ByteArray, challenge: ByteArray?, connectKey: ByteArray, tag: Byte) :
  BaseCommand(BncmCommand.CMD_CONFIRM, payload) {
  val evreZaId: ByteArray = evreZaId
    get() = field
  val randomAdv: ByteArray = randomAdv
    get() = field
  val challenge: ByteArray? = challenge
    get() = field
  val connectKey: ByteArray = connectKey
    get() = field
  val tag: Byte = tag
    get() = field

  override fun serialize(): ByteArray {
    val header = buildHeader()
    val tagHeader = ByteArray(header.size + 1).also {
      System.arraycopy(header, 0, it, 0, header.size)
      it[header.size] = tag
    }
    val t = tagHeader + evreZaId
    val digest = MessageDigest.getInstance("SHA-256").apply {
      update(randomAdv)
    }.digest()
    val number = 4
    // Eight digest bytes, starting at the offset given by the low nibble of the first byte
    val hmmI1 = (digest[0].toInt() and 0x0F).toByte()
    // The inclusive range covers number+4 = 8 indices. For example, a first digest byte 0x3A gives
    // nibble 10 and indices 10..17. Because the nibble is at most 15, the end stays within the
    // 32-byte digest.
    val tRange = hmmI1..(hmmI1+number+3).toByte()
    val plainBytes = t + digest.sliceArray(tRange)
    val plainBytes2= plainBytes + this.challenge!!
    val logger = CommonUtils.configHolder
    if (logger != null) {
      logger.log("bncmbluetooth", message = { this.commandId.toString() + " payload plain: " + plainBytes2.size + " bytes" })
    }
    val key = SecretKeySpec(connectKey, "AES")
    val spec = IvParameterSpec(BncmParser.iv)
    val c = Cipher.getInstance("AES/CBC/PKCS5PADDING")
    c.init(Cipher.ENCRYPT_MODE, key, spec)
    val expr = plainBytes2
    // PKCS5 padding makes the output a multiple of 16 bytes.
    val encrypted = c.doFinal(expr)
    return encrypted
  }
}
