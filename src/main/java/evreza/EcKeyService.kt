/*
 * Declares EC key operations. These are key generation, private-key encoding and parsing, reading
 * a public key from a certificate string, building a certificate request and comparing public
 * keys.
 */
package evreza

import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey
import java.util.UUID

interface EcKeyService {

    fun generateKeyPair(): KeyPair

    fun encodePrivateKey(key: PrivateKey?): ByteArray

    fun parsePublicKey(certificate: String): PublicKey?

    fun parsePrivateKey(data: ByteArray): PrivateKey

    fun createCertificateRequest(
            keyPair: KeyPair,
            userGroupId: UUID?,
            brandId: UUID?,
            userId: String
    ): String

    fun isSamePublicKey(keyA: PublicKey?, keyB: PublicKey?): Boolean
}
