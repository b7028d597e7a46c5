/*
 * Holds an id, a certificate string and an optional private key.
 */
package evreza.ble

import java.security.PrivateKey

class EvreZaCredentials(
    val id: String,
    val certificate: String,
    val privateKey: PrivateKey?,
)
