package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/** A [CertificateChainCleaner] that uses a collection of trusted CA certificates.  */
class CertificateChainIndex(vararg caCerts:X509Certificate):CertificateChainCleaner
{
    /**
     * The trusted CA certificates, indexed by their subject name, so that the possible issuers
     * of a certificate can be looked up by its issuer name.
     */
    val issuersByPrincipal:MutableMap<X500Principal, MutableSet<X509Certificate>> =
        caCerts.fold(mutableMapOf())
        { // Index each CA certificate by its subject name
            // Several CA certificates may share a subject name, so each name maps to a set.
            acc, caCert -> acc.apply {
                acc.getOrPut(caCert.subjectX500Principal, { mutableSetOf() }).add(caCert) }
        }

    // Returns null when no CA has the issuer's name or none of them verifies the signature.
    override fun findIssuer(cert:X509Certificate):X509Certificate? =
        issuersByPrincipal[cert.issuerX500Principal]
            ?.firstOrNull { // find the first CA certificate that has signed our target
                // certificate
                try
                {
                    /** Verification of the target certificate using the CA public key */
                    cert.verify(it.publicKey)
                    // verify throws on a signature mismatch; any exception counts as not the
                    // issuer.
                    true
                }
                catch(e:Exception)
                { false }
            }

    override fun equals(other:Any?):Boolean =
        other === this
            || other is CertificateChainIndex && other.issuersByPrincipal == issuersByPrincipal

    override fun hashCode():Int = issuersByPrincipal.hashCode()
}
