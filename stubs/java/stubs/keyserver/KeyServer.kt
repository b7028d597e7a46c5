/*
 * Stand-in for the phone-as-key server that se.caltenex.phoneaskey.network.EvreZaService calls.
 * It holds its own certificate authority (an EC P-256 key made at start) and, in memory, the
 * certificates it issued and the cars whose digital keys each user (gid) may hold.
 * POST generate-phone-as-key-certificate takes the CertificateRequest JSON and answers
 * {certificate, id}: an X.509 certificate in PEM for the public key of the request's CSR (base64
 * DER PKCS#10), signed by its CA. GET active-mobile-digital-keys/{id} answers {digitalKeys: [{vin,
 * startTime, key}]}: one digital key package (base64) per car that certificate's key is master key
 * of or its user was given, laid out as the app reads it (header, key id, key type, ECL, three
 * encrypted blocks, the second the car certificate's SHA-256) and signed by the CA.
 * A call without an Authorization header is refused (401), an unknown certificate id is 404, a CSR
 * that does not parse or whose signature does not verify is 400, as is a new certificate for an
 * account that holds MAX_KEYS keys already ("max keys limit reached"). It also answers the digital
 * vehicle access calls on the account's keys: GET keys/{gid} lists them ({keys: [{keyId, keyType,
 * keyname, activationtime, vin, masterKeysInfo}]}; a phone's key is its certificate, id and name),
 * assign-key-tag and unassign-key-tag add and remove a key tag, keys/deactivate and keys/rename
 * act on one key, and (un-)assign-digital-key-as-master-key makes a key (a phone's or a tag) the
 * master key of a car, provisioned at once, or ends that. A server hands it method, path and body.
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

    /** One key of an account as the key list shows it; masterVins are the cars it is master key of. */
    class Key(val keyId: String, var type: String, var name: String, val activationTime: String, val masterVins: MutableList<String> = mutableListOf())

    private val keysOfUser = mutableMapOf<String, MutableList<Key>>()

    /** The SHA-256 of each car's certificate (by VIN), which the car's digital key packages carry. */
    private val carCertificates = mutableMapOf<String, ByteArray>()

    /** The CA's key: the phone certificates and the digital key packages are signed with it. */
    val caPublicKey: java.security.PublicKey get() = ca.public

    /** The car [vin]'s certificate has the SHA-256 [digest] (the car makers' records). */
    @Synchronized
    fun carCertificate(vin: String, digest: ByteArray) {
        carCertificates[vin] = digest
    }

    @Synchronized
    fun keys(gid: String): List<Key> = keysOfUser[gid].orEmpty().toList()

    /** The user (gid) may hold digital keys of this car (as a phone key's master key cars do; tests call this). */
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
        val isAccess = path.startsWith("keys/") || path in ACCESS_PATHS
        if (!isOurs && !isAccess) return null
        if (authorization.isNullOrBlank()) return Answer(401, """{"message":"Unauthorized"}""")
        return when {
            method == "POST" && path.endsWith("generate-phone-as-key-certificate") -> issue(JSONObject(body ?: "{}"))
            method == "GET" && isAccess -> keyList(path.substringAfterLast('/'))
            method == "POST" && isAccess -> access(path, JSONObject(body ?: "{}"))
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
        val gid = request.optString("gid")
        if (keysOfUser[gid].orEmpty().size >= MAX_KEYS) return Answer(400, """{"message":"max keys limit reached"}""")
        val now = System.currentTimeMillis()
        // The certificate carries the request's public key as the request encodes it.
        val builder = X509v3CertificateBuilder(
            caName, BigInteger(64, random), Date(now - 60_000), Date(now + 365L * 86_400_000),
            csr.subject, csr.subjectPublicKeyInfo,
        )
        val certificate = builder.build(JcaContentSignerBuilder("SHA256withECDSA").build(ca.private))
        val pem = StringWriter().also { w -> JcaPEMWriter(w).use { it.writeObject(certificate) } }.toString()
        val id = UUID.randomUUID().toString()
        issued[id] = Issued(id, gid, request.optString("keyname"), pem)
        keysOfUser.getOrPut(gid) { mutableListOf() } += Key(id, "PHONE", request.optString("keyname"), Instant.now().toString())
        return Answer(200, JSONObject().put("certificate", pem).put("id", id).toString())
    }

    private fun keyList(gid: String): Answer {
        val keys = JSONArray()
        keysOfUser[gid].orEmpty().forEach { key ->
            keys.put(
                JSONObject().put("keyId", key.keyId).put("keyType", key.type).put("keyname", key.name)
                    .put("activationtime", key.activationTime).put("vin", JSONArray(key.masterVins))
                    .put("masterKeysInfo", JSONArray(key.masterVins.map {
                        JSONObject().put("vin", it).put("masterKeyBookingStatus", "BookingStatus_PROVISIONED")
                    })),
            )
        }
        return Answer(200, JSONObject().put("keys", keys).toString())
    }

    private fun access(path: String, request: JSONObject): Answer {
        val gid = request.optString("gid")
        val keyId = request.optString("keyId")
        val key = keysOfUser.values.flatten().firstOrNull { it.keyId == keyId }
        when (path) {
            "assign-key-tag" -> {
                val tagId = request.optString("engravedtagId", request.optString("tagId"))
                if (gid.isEmpty() || tagId.isEmpty()) return Answer(400, "{\"message\":\"gid and tag id are required\"}")
                keysOfUser.getOrPut(gid) { mutableListOf() } +=
                    Key(tagId, "KEY_TAG", request.optString("keyname", request.optString("name")), Instant.now().toString())
            }
            "unassign-key-tag" -> if (keysOfUser[gid]?.removeIf { it.keyId == keyId } != true) return notFound(keyId)
            "keys/deactivate" -> if (keysOfUser.values.none { keys -> keys.removeIf { it.keyId == keyId } }) return notFound(keyId)
            "keys/rename" -> key?.apply { name = request.optString("name") } ?: return notFound(keyId)
            "assign-digital-key-as-master-key" -> key?.apply {
                if (type == "KEY_TAG") type = "KEY_TAG_MASTER"
                masterVins += request.optString("vin")
            } ?: return notFound(keyId)
            "un-assign-digital-key-as-master-key" -> key?.apply {
                masterVins -= request.optString("vin")
                if (masterVins.isEmpty() && type == "KEY_TAG_MASTER") type = "KEY_TAG"
            } ?: return notFound(keyId)
            else -> return Answer(405, "{\"message\":\"Method not allowed\"}")
        }
        return Answer(200, "{}")
    }

    private fun notFound(keyId: String) = Answer(404, JSONObject().put("message", "Unknown key $keyId").toString())

    private fun activeKeys(certificateId: String): Answer {
        val certificate = issued[certificateId] ?: return Answer(404, """{"message":"Unknown certificate $certificateId"}""")
        val keys = JSONArray()
        val masterOf = keysOfUser[certificate.gid].orEmpty().firstOrNull { it.keyId == certificateId }?.masterVins.orEmpty()
        (carsOfUser[certificate.gid].orEmpty() + masterOf).distinct().forEach { vin ->
            keys.put(
                JSONObject()
                    .put("vin", vin)
                    .put("startTime", Instant.now().toString())
                    .put("key", Base64.getEncoder().encodeToString(digitalKey(certificateId, vin))),
            )
        }
        return Answer(200, JSONObject().put("digitalKeys", keys).toString())
    }

    /**
     * header(4) key id(16) key type(1) ECL(128) three encrypted blocks(3 x 32), the second the
     * SHA-256 of the car's certificate (when the server knows it), then the CA's signature.
     */
    private fun digitalKey(certificateId: String, vin: String): ByteArray {
        val keyId = UUID.nameUUIDFromBytes("$certificateId/$vin".toByteArray()).let { uuid ->
            BigInteger.valueOf(uuid.mostSignificantBits).toByteArray().copyOf(8) +
                BigInteger.valueOf(uuid.leastSignificantBits).toByteArray().copyOf(8)
        }
        val body = byteArrayOf(0x44, 0x4B, 0x01, 0x00) + keyId + byteArrayOf(0x01) +
            ByteArray(128).also(random::nextBytes) + ByteArray(32).also(random::nextBytes) +
            (carCertificates[vin] ?: ByteArray(32).also(random::nextBytes)) + ByteArray(32).also(random::nextBytes)
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(ca.private)
            update(body)
            sign()
        }
        return body + signature
    }

    private companion object {
        /** The keys an account may hold (phones and key tags). */
        const val MAX_KEYS = 5
        val ACCESS_PATHS = setOf(
            "assign-key-tag", "unassign-key-tag", "assign-digital-key-as-master-key", "un-assign-digital-key-as-master-key",
        )
    }
}
