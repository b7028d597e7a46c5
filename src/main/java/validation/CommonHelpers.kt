package validation

import java.io.ByteArrayInputStream
import java.security.cert.CertPathValidator
import java.security.cert.CertificateFactory
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

/** X.509 helpers of the key protocol: reading a PEM certificate and checking it against trust anchors. */
object CommonHelpers {

    fun parseCertificate(pem: String): X509Certificate =
        CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(pem.trimIndent().toByteArray())) as X509Certificate

    /** Throws when [certificate] does not chain to one of [anchors]; revocation is not checked. */
    fun validateCertificate(anchors: Set<TrustAnchor>, certificate: X509Certificate) {
        val path = CertificateFactory.getInstance("X.509").generateCertPath(listOf(certificate))
        val params = PKIXParameters(anchors).apply { isRevocationEnabled = false }
        CertPathValidator.getInstance("PKIX").validate(path, params)
    }
}
