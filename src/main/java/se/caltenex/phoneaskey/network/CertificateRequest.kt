/*
 * Request body for the certificate-generation call, which Gson serializes to JSON.
 */
package se.caltenex.phoneaskey.network

data class CertificateRequest (
        val imei: String,
        val iccid: String,
        val csr: String,
        val gid: String,
        val keyname: String,
        val phonecoef: String
)
