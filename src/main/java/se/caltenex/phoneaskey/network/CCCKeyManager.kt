/*
 * Supplies one fixed client certificate and its private key to a TLS handshake so the client can
 * authenticate to the server. Every alias request gets the same constant alias, and any alias
 * passed back returns the certificate and key given to the constructor.
 */
package se.caltenex.phoneaskey.network

import java.net.Socket
import java.security.KeyPair
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

import javax.net.ssl.X509KeyManager

class CCCKeyManager(private val clientCertificate: X509Certificate, private val clientCertificateKeys: KeyPair) :
    X509KeyManager {
    override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?): String {
        return "client-alias"
    }

    /**
     * Returning null offers no key when the context acts as a server, so only the client side of a
     * handshake is served.
     */
    override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? {
        return null
    }

    /**
     * The chain sent holds only this one certificate, with no intermediates added.
     */
    override fun getCertificateChain(alias: String?): Array<X509Certificate> {
        return arrayOf(clientCertificate)
    }

    override fun getClientAliases(keyType: String, issuers: Array<out Principal>?): Array<String> {
        return arrayOf("client-alias")
    }

    override fun getPrivateKey(alias: String?): PrivateKey {
        return clientCertificateKeys.private
    }

    override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? {
        return null
    }

}
