/*
 * Stand-in for the car's Bluetooth key module (the BNCM that evreza.ble talks to over Bluetooth LE),
 * a device the app cannot have here. It holds the car's certificate (issued by the car makers'
 * trust centre, VehicleTrustCentre), advertises the car (manufacturer data as AdvertisementParser
 * and VinMatcher read it: vendor, version, the VIN's last two characters, the crypted id made from
 * the VIN and a random value, and the car's service), and answers each frame the phone writes as
 * the app's BncmSession and BncmGattCallback read them: the confirm (AES with the connect key made
 * from the VIN and the random value) with its auth status; the phone's certificate (checked
 * against the phone-as-key server's CA) with the car's own; the phone's factor (its signature
 * checked with that certificate) with the car's factor, signed with the car's key, after which
 * both sides hold the ECDH session keys; the digital key package (AES/GCM with them; the key
 * server's signature and the car's certificate digest in it are checked) with the key status and a
 * status sync; lock, unlock and query commands with received, result and (when the state changed)
 * a status sync; the disconnect request with its answer. Frames are split and joined, and their
 * CRC checked, as the app's own do. Its state: locked or not, the keys it learned, the commands
 * it carried out. PhoneBluetooth puts it within the phone's reach on Robolectric's shadows.
 */
package stubs.bluetoothcar

import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.BasicConstraints
import org.spongycastle.asn1.x509.Extension
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.spongycastle.jce.ECNamedCurveTable
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder

/** The car makers' trust centre: the root that car certificates chain to. */
object VehicleTrustCentre {
    private val keys: KeyPair = ecKeyPair()
    private val name = X500Name("CN=Vehicle trust centre root")

    val root: X509Certificate = certificate(name, keys.public, keys.private, ca = true)

    /** A certificate for [subject]'s [key], signed by the root. */
    fun issue(subject: String, key: PublicKey): X509Certificate = certificate(X500Name("CN=$subject"), key, keys.private, ca = false)

    private fun certificate(subject: X500Name, key: PublicKey, signer: java.security.PrivateKey, ca: Boolean): X509Certificate {
        val now = System.currentTimeMillis()
        val builder = JcaX509v3CertificateBuilder(name, BigInteger(64, SecureRandom()), Date(now - 86_400_000), Date(now + 3650L * 86_400_000), subject, key)
        if (ca) builder.addExtension(Extension.basicConstraints, true, BasicConstraints(true))
        return JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withECDSA").build(signer)))
    }
}

internal fun ecKeyPair(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

/**
 * The car [vin]'s key module. [keyServerCa] is the phone-as-key server's CA key: the phone's
 * certificates and the digital key packages are signed with it.
 */
class BluetoothCar(val vin: String, private val keyServerCa: PublicKey) {

    private val random = SecureRandom()
    private val keys: KeyPair = ecKeyPair()

    /** The car's certificate (DER) and its SHA-256, which each digital key package of the car carries. */
    val certificate: X509Certificate = VehicleTrustCentre.issue("Vehicle $vin", keys.public)
    val certificateDigest: ByteArray = sha256(certificate.encoded)

    /** The Bluetooth address the car advertises from. */
    val address = "C0:" + (1..5).joinToString(":") { "%02X".format(random.nextInt(256)) }

    /** The random value of the advertisement (new for each visit): the crypted id and the connect key come from it. */
    val randomAdv = ByteArray(8).also(random::nextBytes)

    @Volatile var locked = true
        private set

    /** The ids (hex) of the digital keys the car has learned. */
    val learnedKeys: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** What the car did for its phones, in order ("connected", "key learned", "UNLOCK", "LOCK", ...). */
    val done: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** The manufacturer data (company id to bytes) of the advertisement: [company] is the brand's number, from 1. */
    fun manufacturerData(company: Int): Pair<Int, ByteArray> {
        val vinKey = SecretKeySpec(vin.substring(0, 16).toByteArray(), "AES")
        val inverse = ByteArray(8) { randomAdv[it].toInt().inv().toByte() }
        val cryptedId = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(Cipher.ENCRYPT_MODE, vinKey, IvParameterSpec(ByteArray(16)))
            doFinal(randomAdv + inverse)
        }.sliceArray(3..6)
        val data = byteArrayOf(0x01, 0x01, 0x01, 0x15) + vin.takeLast(2).toByteArray() + cryptedId + randomAdv
        return ((company shl 8) or 0xFE) to data
    }

    /** The connect key: the VIN's first 16 characters XOR the random value in (lower-case) hex digits. */
    private val connectKey: ByteArray = run {
        val hex = randomAdv.joinToString("") { "%02x".format(it) }.toByteArray()
        ByteArray(16) { (vin[it].code xor hex[it].toInt()).toByte() }
    }

    /** One connection of a phone: what it sent so far and the keys it holds. */
    inner class Session(private val toPhone: (ByteArray) -> Unit) {
        private var incoming = ByteArray(0)
        private var framesLeft = 0
        private var counter = 0
        private var phoneCertificate: X509Certificate? = null
        private var sessionKey: ByteArray? = null
        private var sessionIv: ByteArray? = null

        /** A frame the phone wrote to the car's characteristic. */
        fun received(frame: ByteArray) {
            if (framesLeft == 0) {
                incoming = frame
                val length = ((frame[2].toInt() and 0xff) shl 8) or (frame[3].toInt() and 0xff)
                framesLeft = if (length > frame.size) (length - frame.size + 235) / 236 else 0
            } else {
                incoming += frame.sliceArray(4 until frame.size)
                framesLeft--
            }
            if (framesLeft == 0) message(incoming)
        }

        private fun message(full: ByteArray) {
            if (full.size < 8 || full[0] != 0xFE.toByte() || crc(full.sliceArray(0 until full.size - 2)) != twoBytes(full, full.size - 2)) {
                done += "bad frame"
                return
            }
            val command = twoBytes(full, 4)
            val body = full.sliceArray(6 until full.size - 2)
            println("   bluetooth car: <- %04x".format(command))
            when (command) {
                CONFIRM -> confirm(aes(Cipher.DECRYPT_MODE, connectKey, connectKey, body))
                EXCHCERTA -> exchangeCertificates(body.sliceArray(6 until body.size))
                SENDFACTORA -> factor(body)
                SENDDK -> digitalKey(gcm(Cipher.DECRYPT_MODE, body))
                DKPRESYNC -> presync(gcm(Cipher.DECRYPT_MODE, body))
                CONTROL -> control(gcm(Cipher.DECRYPT_MODE, body))
                CUSTOM -> gcm(Cipher.DECRYPT_MODE, body)?.let { send(CUSTRESP, gcm(Cipher.ENCRYPT_MODE, header())!!) }
                else -> done += "unknown command $command"
            }
        }

        private fun confirm(plain: ByteArray?) {
            // header(6), tag(1), key id(16), eight bytes of SHA-256(random value), the challenge(8)
            val digest = sha256(randomAdv)
            val offset = digest[0].toInt() and 0x0F
            val code = when {
                plain == null || plain.size < 39 -> CONFIRMFAILED
                !plain.sliceArray(23..30).contentEquals(digest.sliceArray(offset..offset + 7)) -> CONFIRMFAILED
                hex(plain.sliceArray(7..22)) in learnedKeys -> AUTHENTICATED
                else -> NOTAUTHENTICATED
            }
            done += "confirm"
            send(DKAUTHSTATUS, aes(Cipher.ENCRYPT_MODE, connectKey, ByteArray(16), header() + code)!!)
        }

        private fun exchangeCertificates(pem: ByteArray) {
            val phone = runCatching {
                (CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(pem)) as X509Certificate)
                    .also { it.checkValidity(); it.verify(keyServerCa) }
            }.getOrNull()
            if (phone == null) {
                done += "phone certificate refused"
                send(CERTVERIFYRESULT, aes(Cipher.ENCRYPT_MODE, connectKey, ByteArray(16), header() + CERTVERIFYERR)!!)
                return
            }
            phoneCertificate = phone
            send(EXCHCERTV, header() + certificate.encoded)
        }

        private fun factor(body: ByteArray) {
            // header(6), the phone's point x(32) y(32), SHA-256 of these, the phone's signature of it
            val phone = phoneCertificate
            val hash = sha256(body.sliceArray(0 until 70))
            val signed = phone != null && body.size > 102 && hash.contentEquals(body.sliceArray(70 until 102)) && runCatching {
                Signature.getInstance("NONEwithECDSA").run {
                    initVerify(phone.publicKey)
                    update(hash)
                    verify(body.sliceArray(102 until body.size))
                }
            }.getOrDefault(false)
            if (!signed) {
                done += "phone factor refused"
                send(PARSERESULTA, aes(Cipher.ENCRYPT_MODE, connectKey, ByteArray(16), header() + SECRETKEY_ERR)!!)
                return
            }
            val spec = ECNamedCurveTable.getParameterSpec("secp256r1")
            val ephemeral = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
            val phonePoint = spec.curve.createPoint(BigInteger(1, body.sliceArray(6 until 38)), BigInteger(1, body.sliceArray(38 until 70)))
            val shared = phonePoint.multiply((ephemeral.private as java.security.interfaces.ECPrivateKey).s).normalize()
            sessionKey = shared.affineXCoord.encoded.sliceArray(0..15)
            sessionIv = shared.affineYCoord.encoded.sliceArray(0..11)
            val own = (ephemeral.public as java.security.interfaces.ECPublicKey).w
            val point = unsigned32(own.affineX) + unsigned32(own.affineY)
            val head = header()
            val digest = sha256(head + point)
            val signature = Signature.getInstance("NONEwithECDSA").run {
                initSign(keys.private)
                update(digest)
                sign()
            }
            send(SENDFACTORV, head + point + digest + signature)
        }

        private fun digitalKey(plain: ByteArray?) {
            // header(6), then the package: header(4) key id(16) type(1) ECL(128) three blocks(96), the key server's signature
            val dk = plain?.sliceArray(6 until plain.size)
            val code = when {
                dk == null || dk.size <= 245 -> DKPARSEERR
                !runCatching {
                    Signature.getInstance("SHA256withECDSA").run {
                        initVerify(keyServerCa)
                        update(dk.sliceArray(0 until 245))
                        verify(dk.sliceArray(245 until dk.size))
                    }
                }.getOrDefault(false) -> DKVERIFYERR
                !dk.sliceArray(181..212).contentEquals(certificateDigest) -> DKNOTMATCHCERTM
                else -> AUTHENTICATED.also {
                    learnedKeys += hex(dk.sliceArray(4..19))
                    done += "key learned"
                }
            }
            send(DKSTATUS, gcm(Cipher.ENCRYPT_MODE, header() + code)!!)
            if (code.contentEquals(AUTHENTICATED)) {
                done += "connected"
                send(SYNC, gcm(Cipher.ENCRYPT_MODE, header() + status())!!)
            }
        }

        private fun presync(plain: ByteArray?) {
            send(DKPRESYNCRESP, gcm(Cipher.ENCRYPT_MODE, header() + if (plain == null) DKNOTEXISTED else SUCCESS)!!)
            if (plain != null) {
                done += "connected"
                send(SYNC, gcm(Cipher.ENCRYPT_MODE, header() + status())!!)
            }
        }

        private fun control(plain: ByteArray?) {
            val command = plain?.getOrNull(6)?.toInt() ?: return
            send(RECEIVED, gcm(Cipher.ENCRYPT_MODE, header() + CMDEXECUTING)!!)
            val before = locked
            when (command) {
                UNLOCK -> locked = false
                LOCK -> locked = true
            }
            done += when (command) {
                UNLOCK -> "UNLOCK"
                LOCK -> "LOCK"
                else -> "command $command"
            }
            send(RESULT, gcm(Cipher.ENCRYPT_MODE, header() + status())!!)
            if (before != locked) send(SYNC, gcm(Cipher.ENCRYPT_MODE, header() + status())!!)
        }

        /** The car's status frame: doors, locks, windows closed; motion, hood, trunk, central lock; lights off. */
        private fun status(): ByteArray {
            val lock = if (locked) 2 else 1
            val pairs = { value: Int -> (value or (value shl 2) or (value shl 4) or (value shl 6)).toByte() }
            return byteArrayOf(pairs(2), pairs(lock), 1, 1, 1, 1, 1, 1, 0x11, 0x11, 0x11,
                (2 or (lock shl 2) or (2 shl 4) or (lock shl 6)).toByte(), 0, 0x0A)
        }

        private fun header(): ByteArray = twoByteArray(++counter) + byteArrayOf(
            (System.currentTimeMillis() / 1000 shr 24).toByte(), (System.currentTimeMillis() / 1000 shr 16).toByte(),
            (System.currentTimeMillis() / 1000 shr 8).toByte(), (System.currentTimeMillis() / 1000).toByte())

        private fun gcm(mode: Int, data: ByteArray): ByteArray? {
            val key = sessionKey ?: return null
            return runCatching {
                Cipher.getInstance("AES/GCM/NoPadding").run {
                    init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sessionIv))
                    doFinal(data)
                }
            }.getOrNull()
        }

        /** The message: 0xFE, version 1, length, command, body, CRC; then in frames of 240 bytes, later ones after their index and the last index. */
        private fun send(command: Int, body: ByteArray) {
            println("   bluetooth car: -> %04x".format(command))
            val message = byteArrayOf(0xFE.toByte(), 1) + twoByteArray(body.size + 8) + twoByteArray(command) + body
            val full = message + twoByteArray(crc(message))
            if (full.size <= 240) return toPhone(full)
            val rest = full.size - 240
            val last = (rest + 235) / 236
            toPhone(full.sliceArray(0 until 240))
            for (i in 1..last) {
                toPhone(twoByteArray(i) + twoByteArray(last) + full.sliceArray(240 + (i - 1) * 236 until minOf(full.size, 240 + i * 236)))
            }
        }
    }

    private companion object {
        const val CONFIRM = 0x0101
        const val DKAUTHSTATUS = 0x0102
        const val EXCHCERTA = 0x0103
        const val EXCHCERTV = 0x0104
        const val CERTVERIFYRESULT = 0x0105
        const val SENDFACTORA = 0x0106
        const val PARSERESULTA = 0x0107
        const val SENDFACTORV = 0x0108
        const val DKPRESYNC = 0x0109
        const val DKPRESYNCRESP = 0x010A
        const val SENDDK = 0x010B
        const val DKSTATUS = 0x010C
        const val CONTROL = 0x0110
        const val RECEIVED = 0x0111
        const val RESULT = 0x0112
        const val SYNC = 0x0121
        const val CUSTOM = 0x0151
        const val CUSTRESP = 0x0152

        const val UNLOCK = 0x01
        const val LOCK = 0x02

        val SUCCESS = byteArrayOf(0, 0)
        val CONFIRMFAILED = byteArrayOf(0x10, 0x10)
        val NOTAUTHENTICATED = byteArrayOf(0x10, 0x11)
        val AUTHENTICATED = byteArrayOf(0x10, 0x12)
        val CERTVERIFYERR = byteArrayOf(0x10, 0x20)
        val SECRETKEY_ERR = byteArrayOf(0x10, 0x3C)
        val CMDEXECUTING = byteArrayOf(0x10, 0x45)
        val DKNOTEXISTED = byteArrayOf(0x10, 0x50)
        val DKVERIFYERR = byteArrayOf(0x10, 0x52)
        val DKPARSEERR = byteArrayOf(0x10, 0x53)
        val DKNOTMATCHCERTM = byteArrayOf(0x10, 0x55)

        /** The frames' CRC-16 (reflected CCITT polynomial 0x8408, from 0). */
        fun crc(data: ByteArray): Int {
            var crc = 0
            for (byte in data) {
                crc = crc xor (byte.toInt() and 0xff)
                repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0x8408 else crc ushr 1 }
            }
            return crc and 0xffff
        }

        fun twoBytes(data: ByteArray, at: Int) = ((data[at].toInt() and 0xff) shl 8) or (data[at + 1].toInt() and 0xff)

        fun twoByteArray(value: Int) = byteArrayOf((value shr 8).toByte(), value.toByte())

        fun unsigned32(value: BigInteger): ByteArray = value.toByteArray().let { it.sliceArray(maxOf(0, it.size - 32) until it.size) }
            .let { ByteArray(32 - it.size) + it }

        fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

        fun hex(data: ByteArray) = data.joinToString("") { "%02x".format(it) }

        fun aes(mode: Int, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray? = runCatching {
            Cipher.getInstance("AES/CBC/PKCS5Padding").run {
                init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
                doFinal(data)
            }
        }.getOrNull()
    }
}
