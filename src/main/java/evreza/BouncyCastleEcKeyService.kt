/*
 * Generates, stores and reads P-256 (prime256v1) ECDSA keys through the Spongy Castle provider,
 * and builds signed PKCS#10 certificate requests. The constructor registers the provider. Key
 * factory, generator and PEM converter lookups then name it. A private key travels as raw scalar
 * bytes from encodePrivateKey into parsePrivateKey, which rebuilds it on the shared curve.
 */
package evreza

import android.util.Base64
import java.io.StringReader
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Security
import java.util.UUID
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.cert.X509CertificateHolder
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.jce.ECNamedCurveTable
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.jce.spec.ECPrivateKeySpec
import org.spongycastle.openssl.PEMParser
import org.spongycastle.openssl.jcajce.JcaPEMKeyConverter
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder

class BouncyCastleEcKeyService : EcKeyService {

    private val providerName: String

    init {
        // Security.addProvider ignores a provider whose name is already installed, so creating
        // several instances registers it only once.
        Security.addProvider(BouncyCastleProvider())
        providerName = "SC"
    }

    /**
     * BigInteger.toByteArray gives big-endian two's-complement bytes, which may start with an
     * extra zero byte. parsePrivateKey reads them as an unsigned magnitude, so both forms give the
     * same key. Null and keys of other classes give an empty array.
     */
    override fun encodePrivateKey(privateKey: PrivateKey?): ByteArray {
        return when (privateKey) {
            is BCECPrivateKey -> privateKey.s.toByteArray()
            else -> ByteArray(0)
        }
    }

    override fun parsePublicKey(certificate: String): PublicKey? {
        return try {
            // Input with no PEM object, or with an object that is not a certificate, makes the
            // cast or parse throw, and the method returns null.
            val certHolder = PEMParser(StringReader(certificate)).readObject() as X509CertificateHolder
            JcaPEMKeyConverter()
                    .setProvider(providerName)
                    .getPublicKey(certHolder.subjectPublicKeyInfo)
        } catch (e: Throwable) {
            null
        }
    }

    override fun parsePrivateKey(data: ByteArray): PrivateKey {
        return KeyFactory.getInstance("ECDSA", providerName)
                .generatePrivate(ECPrivateKeySpec(BigInteger(1, data), curveSpec))
    }

    /**
     * Signs the request with SHA256withECDSA using the pair's private key and returns it
     * Base64-encoded. The UID takes the 16 MD5 bytes as two big-endian longs, most significant
     * first, with no version or variant bits set.
     */
    override fun createCertificateRequest(
            keyPair: KeyPair,
            userGroupId: UUID?,
            brandId: UUID?,
            userId: String
    ): String {
        // The subject UID is a name-based UUID built from the MD5 digest of the user id
        val userUuid = MessageDigest.getInstance("MD5")
                .digest(userId.toByteArray(Charset.forName("UTF-8")))
                .let { ByteBuffer.wrap(it) }
                .let { UUID(it.long, it.long) }
        val cn = "CN=EXAMPLE"
        // A null group or brand id is written as the text null, because Kotlin's toString on a
        // null receiver returns that.
        val ou = "OU=" + userGroupId.toString()
        val o = "O=" + brandId.toString()
        val l = "L=SV"
        val uid = "UID=" + userUuid.toString()
        val subject = "$cn, $ou, $o, $l, $uid"
        val signer = JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.private)
        val csr = JcaPKCS10CertificationRequestBuilder(X500Name(subject), keyPair.public).build(signer)
        // Flag 0 is Base64.DEFAULT, which wraps the DER bytes into 76-character lines ending in a
        // newline.
        return Base64.encodeToString(csr.encoded, 0)
    }

    /**
     * Verify elliptic curve public keys by comparing their two parameters X and Y that
     * define the point Q on the curve. Other keys are unsupported.
     */
    override fun isSamePublicKey(keyA: PublicKey?, keyB: PublicKey?): Boolean {
        if (keyA is BCECPublicKey && keyB is BCECPublicKey) {
            // Only the affine X and Y of Q are compared; the curve is not compared.
            return keyA.q.affineXCoord.toBigInteger() == keyB.q.affineXCoord.toBigInteger() && keyA.q.affineYCoord.toBigInteger() == keyB.q.affineYCoord.toBigInteger()
        }
        return false
    }

    override fun generateKeyPair(): KeyPair {
        val keyGen = KeyPairGenerator.getInstance("ECDSA", providerName)
        keyGen.initialize(curveSpec)
        return keyGen.genKeyPair()
    }

    companion object {
        /**
         * Loaded once and shared by key generation and private-key parsing, so both use the same
         * curve.
         */
        private val curveSpec = ECNamedCurveTable.getParameterSpec("prime256v1")
    }
}
