package vehicle.key

import java.security.KeyPair
import java.security.cert.X509Certificate

// Certificate and key pair used for TLS connections
data class TlsCertificate(
    val certificate: X509Certificate,
    val keyPair: KeyPair
)
