package app.tls

import java.security.cert.X509Certificate

/**
 * Finds, among trusted certificates, the one that issued and signed a certificate of a chain.
 */
interface CertificateChainCleaner {
    /** Null when no trusted certificate issued [cert]. */
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
