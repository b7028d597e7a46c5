/*
 * Accepts any certificate chain. Both check methods only print a notice to standard output and
 * never throw, so no client or server chain is ever rejected, and no accepted issuers are
 * reported.
 */
package se.caltenex.phoneaskey.network

import android.annotation.SuppressLint

import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

@SuppressLint("CustomX509TrustManager")
internal class TrustAllCertificate : X509TrustManager {

    @Throws(CertificateException::class)
    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        println("SSL TrustManager(PhoneAsKey): WARNING!!! Ignoring checks, we're not a server.")
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        println("SSL TrustManager(PhoneAsKey): WARNING!!! Ignoring checks, just approve.")
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        println("SSL TrustManager(PhoneAsKey): WARNING!!! Ignoring checks, just approve!")
        // An array of size zero lists no issuers.
        return arrayOfNulls(0)
    }
}
