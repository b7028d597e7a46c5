/*
 * Reply to generateCertificate, mapped by Gson, carrying a certificate string and an id.
 */
package se.caltenex.phoneaskey.network

data class CertificateResponse (
        val certificate: String,
        val id: String
)
