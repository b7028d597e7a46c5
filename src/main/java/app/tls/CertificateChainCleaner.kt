package app.tls

import java.security.cert.X509Certificate

/** Finds, among the certificates it trusts, the one that issued and signed a certificate. */
interface CertificateChainCleaner
{
    fun findIssuer(cert:X509Certificate):X509Certificate?
}
