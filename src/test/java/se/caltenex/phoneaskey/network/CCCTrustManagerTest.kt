/*
 * Checks that CCCTrustManager accepts exactly one X.509 issuer. It also checks that
 * checkServerTrusted rejects a freshly generated self-signed EC certificate.
 */
package se.caltenex.phoneaskey.network

import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder

class CCCTrustManagerTest {

    @Test
    fun trustsOnlyTheKeyServersCaAndRejectsAnUnrelatedServerCertificate() {
        val trustManager = CCCTrustManager()
        assertEquals("X.509", trustManager.acceptedIssuers.single().type)

        // The key is generated per run, so no trust anchor can already hold it.
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val name = X500Name("CN=not-the-key-server")
        val now = System.currentTimeMillis()
        // Self-signed: issuer and subject share one name, valid from one minute ago for 86,400,000
        // ms (24 hours) ahead, so expiry is not what causes rejection.
        val holder = JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(now - 60_000), Date(now + 86_400_000), name, keys.public)
            .build(JcaContentSignerBuilder("SHA256withECDSA").build(keys.private))
        val impostor = JcaX509CertificateConverter().getCertificate(holder)

        // Any exception type counts as rejection.
        assertThrows(Exception::class.java) { trustManager.checkServerTrusted(arrayOf(impostor), "ECDHE_ECDSA") }
    }
}
