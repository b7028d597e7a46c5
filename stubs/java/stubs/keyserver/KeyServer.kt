/*
 * Stand-in for the phone-as-key server that se.caltenex.phoneaskey.network.EvreZaService calls.
 * It holds its own certificate authority (an EC P-256 key made at start) and, in memory, the
 * certificates it issued and the cars whose digital keys each user (gid) may hold.
 * POST generate-phone-as-key-certificate takes the CertificateRequest JSON and answers
 * {certificate, id}: an X.509 certificate in PEM for the public key of the request's CSR (base64
 * DER PKCS#10), signed by its CA. GET active-mobile-digital-keys/{id} answers {digitalKeys: [{vin,
 * startTime, key}]}: one digital key package (base64) per car of that certificate's user, laid out
 * as the app reads it (header, key id, key type, ECL, three encrypted blocks) and signed by the CA.
 * A call without an Authorization header is refused (401), an unknown certificate id is 404, a CSR
 * that does not parse or whose signature does not verify is 400. A server hands it method, path and
 * body.
 */
package stubs.keyserver

import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.time.Instant
import java.util.Base64
import java.util.Date
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.cert.X509v3CertificateBuilder
import org.spongycastle.openssl.jcajce.JcaPEMWriter
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.spongycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.spongycastle.pkcs.PKCS10CertificationRequest
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequest

class KeyServer {

    /** The HTTP status and JSON body of an answer. */
    class Answer(val status: Int, val json: String)

    /** A certificate the server issued. */
    class Issued(val id: String, val gid: String, val keyName: String, val pem: String)

    private val random = SecureRandom()
    private val ca: KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    private val caName = X500Name("CN=Phone as key CA")
    private val issued = linkedMapOf<String, Issued>()
    private val carsOfUser = mutableMapOf<String, MutableList<String>>()

    /** The user (gid) may hold digital keys of this car (tests and the start call this). */
    @Synchronized
    fun addCar(gid: String, vin: String) {
        carsOfUser.getOrPut(gid) { mutableListOf() } += vin
    }

    @Synchronized
    fun issued(): List<Issued> = issued.values.toList()

    @Synchronized
    fun handle(method: String, pathAndQuery: String, body: String?, authorization: String?): Answer? {
        val path = pathAndQuery.substringBefore('?').trim('/')
        val isOurs = path.endsWith("generate-phone-as-key-certificate") || path.contains("active-mobile-digital-keys/")
        if (!isOurs) return null
        if (authorization.isNullOrBlank()) return Answer(401, """{"message":"Unauthorized"}""")
        return when {
            method == "POST" && path.endsWith("generate-phone-as-key-certificate") -> issue(JSONObject(body ?: "{}"))
            method == "GET" -> activeKeys(path.substringAfterLast('/'))
            else -> Answer(405, """{"message":"Method not allowed"}""")
        }
    }

    private fun issue(request: JSONObject): Answer {
        val csr = try {
            JcaPKCS10CertificationRequest(PKCS10CertificationRequest(Base64.getMimeDecoder().decode(request.getString("csr"))))
        } catch (e: Exception) {
            return Answer(400, JSONObject().put("message", "Invalid csr: ${e.message}").toString())
        }
        if (!csr.isSignatureValid(JcaContentVerifierProviderBuilder().build(csr.subjectPublicKeyInfo))) {
            return Answer(400, """{"message":"Invalid csr signature"}""")
        }
        val now = System.currentTimeMillis()
        // The certificate carries the request's public key as the request encodes it.
        val builder = X509v3CertificateBuilder(
            caName, BigInteger(64, random), Date(now - 60_000), Date(now + 365L * 86_400_000),
            csr.subject, csr.subjectPublicKeyInfo,
        )
        val certificate = builder.build(JcaContentSignerBuilder("SHA256withECDSA").build(ca.private))
        val pem = StringWriter().also { w -> JcaPEMWriter(w).use { it.writeObject(certificate) } }.toString()
        val id = UUID.randomUUID().toString()
        val gid = request.optString("gid")
        issued[id] = Issued(id, gid, request.optString("keyname"), pem)
        return Answer(200, JSONObject().put("certificate", pem).put("id", id).toString())
    }

    private fun activeKeys(certificateId: String): Answer {
        val certificate = issued[certificateId] ?: return Answer(404, """{"message":"Unknown certificate $certificateId"}""")
        val keys = JSONArray()
        carsOfUser[certificate.gid].orEmpty().forEach { vin ->
            keys.put(
                JSONObject()
                    .put("vin", vin)
                    .put("startTime", Instant.now().toString())
                    .put("key", Base64.getEncoder().encodeToString(digitalKey(certificateId, vin))),
            )
        }
        return Answer(200, JSONObject().put("digitalKeys", keys).toString())
    }

    /** header(4) key id(16) key type(1) ECL(128) three encrypted blocks(3 x 32), then the CA's signature. */
    private fun digitalKey(certificateId: String, vin: String): ByteArray {
        val keyId = UUID.nameUUIDFromBytes("$certificateId/$vin".toByteArray()).let { uuid ->
            BigInteger.valueOf(uuid.mostSignificantBits).toByteArray().copyOf(8) +
                BigInteger.valueOf(uuid.leastSignificantBits).toByteArray().copyOf(8)
        }
        val body = byteArrayOf(0x44, 0x4B, 0x01, 0x00) + keyId + byteArrayOf(0x01) +
            ByteArray(128).also(random::nextBytes) + ByteArray(96).also(random::nextBytes)
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(ca.private)
            update(body)
            sign()
        }
        return body + signature
    }
}
