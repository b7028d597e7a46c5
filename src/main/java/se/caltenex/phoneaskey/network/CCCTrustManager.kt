/*
 * Checks the server's certificate against one built-in CA certificate during TLS handshakes.
 * Construction registers the SpongyCastle provider and parses the embedded PEM once. Each server
 * check then wraps that CA as the only trust anchor and hands the first certificate of the chain
 * to CommonHelpers.validateCertificate, which decides the outcome.
 */
package se.caltenex.phoneaskey.network

import android.annotation.SuppressLint


import java.security.Security
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

import validation.CommonHelpers

import org.spongycastle.jce.provider.BouncyCastleProvider

@SuppressLint("CustomX509TrustManager")
class CCCTrustManager : X509TrustManager {
    companion object {
        const val caCertificatePem = """-----BEGIN CERTIFICATE-----
MIICqzCCAlGgAwIBAgINALFNQZZRtG0Ntu2jXzAKBggqhkjOPQQDAjCBqzELMAkG
A1UEBhMCQ04xETAPBgNVBAgTCFpoZWppYW5nMREwDwYDVQQHEwhIYW5nemhvdTEm
MCQGA1UEChMdR2VlbHkgQXV0b21vYmlsZSBIb2xkaW5ncyBMdGQxGzAZBgNVBAsT
EkdlZWx5IFRydXN0IENlbnRlcjExMC8GA1UEAxMoR2VlbHkgVHJ1c3QgQ2VudGVy
IEdsb2JhbCBwb2xpY3kgUHJvZCBDQTAiGA8yMDIwMDQwMTE2MDAwMFoYDzIwNTEw
NDAxMTYwMDAwWjCBojELMAkGA1UEBhMCQ04xETAPBgNVBAgTCFpoZWppYW5nMREw
DwYDVQQHEwhIYW5nemhvdTEmMCQGA1UEChMdR2VlbHkgQXV0b21vYmlsZSBIb2xk
aW5ncyBMdGQxGzAZBgNVBAsTEkdlZWx5IFRydXN0IENlbnRlcjEoMCYGA1UEAxMf
RXh0ZXJuYWwgU2VydmljZXMgSXNzdWluZyBFVS1DQTBZMBMGByqGSM49AgEGCCqG
SM49AwEHA0IABCTVzsG6iLpfvZVYblcMIUb6irv0NhTiUWl2sw2e2a5W+5dCe8hW
wH4hiQahgTiSjsPo5YhbIpAtblpl0x94k2OjXTBbMAwGA1UdEwQFMAMBAf8wHQYD
VR0OBBYEFEtG5PwoRA+p7/qJ2jcFpAQk7OEyMB8GA1UdIwQYMBaAFAxSeIjiKhXw
L9OFYG3zYzhF/3XWMAsGA1UdDwQEAwIBhjAKBggqhkjOPQQDAgNIADBFAiEAh/i4
3d392w075ThR2fVG+hx/W4XDIfxQjASVNwScvu4CIBxHsmNfwdaRX60h55YMeYjS
PJI7hfusY3qNI6IgJrut
-----END CERTIFICATE-----"""
    }

    /**
     * Parsed once in init and reused by every check and by getAcceptedIssuers.
     */
    private val caCertificate: X509Certificate


    init {
        // The provider is registered before the PEM is parsed. Security.addProvider does nothing
        // and returns -1 when a provider of that name is already installed, so building several
        // instances adds no duplicates.
        Security.addProvider(BouncyCastleProvider())


        caCertificate = CommonHelpers.parseCertificate(caCertificatePem)
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        println("SSL TrustManager(PhoneAsKey): WARNING!!! Ignoring checks, we're not a server!")
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {

        // Only the first certificate, the server's own, is validated. A null chain throws
        // NullPointerException here, and an empty chain throws an index exception.
        val latestCert = chain!![0]
        // Passing null as the name constraints means none apply to this anchor.
        val anchor = TrustAnchor(caCertificate, null)
        val anchors = setOf(anchor)
        // An X509TrustManager rejects a server only by throwing, so the handshake fails only if
        // this call throws.
        CommonHelpers.validateCertificate(anchors, latestCert)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf(caCertificate)
    }
}
