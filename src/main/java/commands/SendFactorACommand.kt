/*
 * Builds a signed factor message: the header, then the public key's x and y coordinates, then a
 * SHA-256 hash over those bytes, then an ECDSA signature over that hash made with the private key.
 * NONEwithECDSA signs the given hash directly, without hashing it again. If signing throws, the
 * failure is logged and an empty array is returned.
 */
package commands

import core.LoggerHolder as CommonUtils
import bncm.BncmCommand
import bncm.PayloadCommon
import common.SigningFailureMessage
import vehicle.key.Logger2
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

class SendFactorACommand
  (
  payload: PayloadCommon?,
  publicKey: PublicKey?,
  userIdentitySecret: PrivateKey)
  : BaseCommand(BncmCommand.CMD_SENDFACTORA, payload)
{
  val publicKey: PublicKey? = publicKey
  val privateKey: PrivateKey = userIdentitySecret

  override fun serialize(): ByteArray {
    val headerBytes = buildHeader()
    val list = mutableListOf<Byte>()
    headerBytes.forEach { list.add(it) }

    // Uncompressed public key coordinates: x followed by y
    val pk = publicKey as BCECPublicKey
    val pkBytesInt = pk.q
    val pkBytesA = pkBytesInt.xCoord.encoded
    val pkBytesB = pkBytesInt.yCoord.encoded
    val publicKeyBytes = pkBytesA + pkBytesB

    publicKeyBytes.forEach { list.add(it) }
    val sha256 = MessageDigest.getInstance("SHA-256")
    // The hash covers only the header and key bytes, because it is taken before the hash itself is
    // appended.
    val hash = sha256.digest(list.toByteArray())
    hash.forEach { list.add(it) }

    val signature = try {
      val noneWithECDSA = Signature.getInstance("NONEwithECDSA").apply {
        initSign(this@SendFactorACommand.privateKey)
        update(hash)
      }
      noneWithECDSA.sign()
    } catch (error: Throwable) {
      val logger = CommonUtils.configHolder
      if (logger != null) {
        val message = SigningFailureMessage(error)
        logger.log("bncmbluetooth", Logger2.LogLevel.ERROR, message)
      }
      null
    }

    if (signature != null) {
      signature.forEach { list.add(it) }
      return list.toByteArray()
    }
    return byteArrayOf()
  }
}
