/*
 * Runs a Bluetooth LE handshake with a vehicle module as an event-driven state machine. Each
 * GattEvent given to handleEvent first cancels the pending timeout for its own class. It then does
 * one step (service discovery, notification setup, confirm, certificate exchange, factor exchange,
 * key pre-sync or key send), and either dispatches the next event at once or schedules a timeout
 * for the event it expects next. Events such as MtuChanged, SentVehicleCertificate or SentFactorV
 * are not built here, so they reach handleEvent from its callers. sendMessage wraps each command
 * in a frame with a length and a CRC, and splits it into chunks queued in outgoingFrames. Errors
 * and disconnection clear all pending timeouts, close the GATT, and report through errorListener
 * or updateState.
 */
package evreza.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import androidx.room.EmptyResultSetException
import bncm.BncmParser
import bncm.DataPayload
import bncm.ParsedPayload
import bncm.PayloadCommon
import bytes.toFourBytes
import bytes.toTwoBytes
import certificates.RootCertificates
import commands.BaseCommand
import commands.ConfirmCommand
import commands.DkPresyncCommand
import commands.ExchangeCertCommand
import commands.SendDkCommand
import commands.SendFactorACommand
import common.Clock
import common.CrcTable
import common.EcConstants
import common.EcdhFailureMessage
import common.SharedSecretFailureMessage
import common.SignatureFailureMessage
import core.LoggerHolder as ConfigHolder
import evreza.EvreZaRepository
import evreza.VehicleCertificate
import codec.HexCodec
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Signature
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.TimerTask
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.jce.provider.X509CertParser
import org.spongycastle.jce.spec.ECPublicKeySpec
import io.reactivex.rxjava3.subjects.SingleSubject as ResultEmitter
import validation.CommonHelpers
import vehicle.key.ConnectionStatus
import vehicle.key.ErrorCode
import vehicle.key.Logger2
import vehicle.key.VehicleMessage
import kotlin.math.min

/**
 * Holds the state of one connection attempt. Fields are filled in as the handshake advances, and
 * messageCounter only grows, so a new connection needs a new instance to start counting from 1
 * again.
 */
class BncmSession(
        val keyStorage: EvreZaRepository?,
        /**
         * Holder that is updated with the current connection state.
         */
        val connectionState: GattConnectionManager,
        val keyMaterial: VehicleMessage,
        /**
         * The app certificate and the private key used to sign the app factor.
         */
        val certificateInfo: EvreZaCredentials,

        /**
         * The expected vehicle for this mobile app.
         */
        val vehicle: BleVehicleInfo,


        /**
         * The clock used for message timestamps and timeouts.
         */
        val clock: Clock,

        /**
         * Listener for connection state changes.
         */
        val eventListener: (ConnectionStatus) -> Unit,

        /**
         * Listener for error messages.
         */
        val errorListener: (String) -> Unit,) {
    /**
     * This class assigns it only after SentVehicleCertificate has validated a certificate. It sets
     * the last byte of the confirm command (0 when null, 1 otherwise). It decides whether an
     * authenticated status can skip the certificate exchange. It is the only source of the public
     * key that checks the FactorV signature.
     */
    internal var vehicleKey: VehicleCertificate? = null
    /**
     * Set from the auth status reply. FactorVParsed reads it to choose between a pre-sync (true)
     * and sending the full digital key (false).
     */
    var authenticated = false
    private var messageCounter = 0
    /**
     * Ephemeral ECDH pair created by sendAppFactor. SentFactorV multiplies the vehicle point by
     * its private scalar, and reports an error if it is still null.
     */
    private var sessionKeyPair: KeyPair? = null
    /**
     * Result of the ECDH step: the first 16 bytes of the shared x coordinate and the first 12
     * bytes of the shared y coordinate.
     */
    var sessionKeys: SessionKeys? = null
    /**
     * Completed once by VehicleCommandSuccess or failed once by VehicleCommandError, then cleared.
     * A second response for the same command finds null and does nothing.
     */
    var pendingResult: ResultEmitter<ParsedPayload>? = null

    /**
     * Volatile, so a write made on one thread is seen by reads on other threads.
     */
    @Volatile
    var closing = false

    /**
     * Pre-increment, so the first command of a session carries 1, the next 2, and so on. Each
     * PayloadCommon built in this class takes a fresh value.
     */
    fun nextCounter() = ++messageCounter

    /**
     * Timeout in milliseconds per expected event class. scheduleTimeout looks the class up by
     * exact match and schedules nothing for a class missing here. For example, after the
     * descriptor write the session waits 3000 ms for NotificationsEnabled.
     */
    private val timeouts = arrayOf(
        GattEvent.ConnectedToGatt::class.java to 3000,
        GattEvent.ServiceDiscovered::class.java to 5000,
        GattEvent.MtuChanged::class.java to 3000,
        GattEvent.NotificationsEnabled::class.java to 3000,
        GattEvent.SentEvreZaAuthStatus::class.java to 3000,
        GattEvent.SentVehicleCertificate::class.java to 10000,
        GattEvent.SentFactorV::class.java to 5000,
        GattEvent.SentEvreZaPreSyncResponse::class.java to 3000,
        GattEvent.SentEvreZaStatus::class.java to 5000,
        GattEvent.VehicleStatusReceived::class.java to 5000,
        GattEvent.VehicleCommandSuccess::class.java to 6000,
        GattEvent.DisconnectResponse::class.java to 1000,
        GattEvent.Disconnected::class.java to 1000

    )

    /**
     * Guarded by synchronized(this). A timer task raises its Timeout only if it can still remove
     * its own entry, so cancelTimeout or the clearing done on Error and Disconnected silences
     * timers that are already scheduled.
     */
    private val pendingTimeouts = ArrayList<PendingTimeout>()

    /**
     * Chunks queued by sendMessage. writeFirstFrame always writes index 0, so whatever handles
     * write completions must remove sent frames before the next one can go out.
     */
    internal val outgoingFrames = ArrayList<FramePayload>()

    fun handleEvent(e: GattEvent) {
        BncmParser.logger.log(message = { "New connection event: ${e.javaClass.simpleName}" })

        // Cancelling before the handler runs means the arrival of an awaited event stops its timer
        // before any new timer is scheduled. Dispatch is recursive and synchronous: nested
        // handleEvent calls finish before this one returns.
        cancelTimeout(e::class.java)
        when (e) {
            is GattEvent.ConnectedToGatt -> {
                val gatt = e.gatt
                // A false return means the discovery request was not started. Otherwise the result
                // is awaited as ServiceDiscovered for up to 5000 ms.
                if (!gatt.discoverServices()) {
                    handleEvent(GattEvent.Error(gatt, "Failed to discover services for gatt"))
                } else {
                    scheduleTimeout(gatt, GattEvent.ServiceDiscovered::class.java)
                }
            }

            is GattEvent.MtuChanged -> {
                // Any MTU below 247 ends the session. A larger MTU triggers nothing here.
                if (e.mtu < 247) {
                    // the error event is created and dispatched
                    handleEvent(GattEvent.Error(e.gatt, "MTU too small: ${e.mtu}"))
                }
            }

            is GattEvent.ServiceDiscovered -> run onServiceDiscovered@{
                // Run under a label so the nested let blocks can leave early once they have
                // handled the found characteristic.
                val gatt = e.gatt
                val serviceUuid = BluetoothVehicleScanner.SERVICE_UUID
                val vehicleService = gatt.getService(serviceUuid)
                vehicleService?.let { srv ->
                    val characteristicUuid = BluetoothVehicleScanner.RX_CHARACTERISTIC_UUID
                    srv.getCharacteristic(characteristicUuid)?.let { chr ->
                        val payload =
                            if (chr.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0) {
                                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                            } else if (chr.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            } else {
                                null
                            }
                        val result = payload?.let {
                            val descriptor = chr.getDescriptor(
                                BluetoothVehicleScanner
                                .CLIENT_CONFIG_UUID)
                            // The descriptor write is tried only after notifications are enabled
                            // locally. Its true result means the request was queued, not
                            // completed. Completion is expected as NotificationsEnabled.
                            if (descriptor != null && gatt.setCharacteristicNotification(chr, true)) {
                                descriptor.value = payload
                                gatt.writeDescriptor(descriptor)
                            } else {
                                false
                            }
                        } ?: false
                        if (!result) {
                            handleEvent(
                                GattEvent.Error(
                                    gatt,
                                    "Failed to enable notifications due to getting " +
                                        "characteristic with UUID: $characteristicUuid"
                                )
                            )
                        } else {
                            scheduleTimeout(gatt, GattEvent.NotificationsEnabled::class.java)
                        }

                        // Returns so the code does not fall through to the "characteristic
                        // missing" error below.
                        return@onServiceDiscovered
                    }
                    // Reached only when the service exists but the RX characteristic does not.
                    handleEvent(
                        GattEvent.Error(
                            gatt,
                            "Failed to enable notifications due to getting characteristic " +
                                "with UUID: $characteristicUuid"
                        )
                    )
                    return@onServiceDiscovered
                }

                // Reached when the vehicle service is not present on the GATT.
                handleEvent(
                    GattEvent.Error(
                        gatt,
                        "Failed to enable notifications due to not finding service with " +
                            "uuid: $serviceUuid"
                    )
                )
            }

            is GattEvent.NotificationsEnabled -> {
                val gatt = e.gatt
                // With no repository the lookup is skipped and the session goes on as if none were
                // stored. A successful lookup also goes on; errors other than the empty case end
                // the session with the error's text.
                if (keyStorage != null) {
                    keyStorage.getVehicle(vehicle.vin).subscribe(
                        { storedVehicle ->
                            handleEvent(
                                GattEvent.GotStoredVehicleCertificate(
                                    gatt
                                )
                            )
                        },
                        { error ->
                            // No stored certificate (a car met for the first time) is no error: the exchange brings it.
                            if (error is EmptyResultSetException) return@subscribe handleEvent(GattEvent.GotStoredVehicleCertificate(gatt))
                            handleEvent(GattEvent.Error(gatt, error.toString()))
                        }
                    )
                } else {
                    handleEvent(GattEvent.GotStoredVehicleCertificate(gatt))
                }

            }

            is GattEvent.GotStoredVehicleCertificate -> {
                val gatt = e.gatt
                // Only logs. The ConfirmCommand below encodes the same condition in its last byte.
                if (vehicleKey == null) {
                    BncmParser.logger.log(message = { "No stored vehicle certificate" })
                }

                // The !! throws if the vehicle has no sessionSeed, and that exception leaves
                // handleEvent uncaught.
                val confirmCommand = ConfirmCommand(
                        PayloadCommon(clock.now(), nextCounter()),
                        keyMaterial.gid,
                        vehicle.randomAdv,
                        byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8),
                        vehicle.sessionSeed!!,
                        (if (vehicleKey == null) 0 else 1).toByte()
                    )
                // The same seed is stored on the shared BncmParser before the confirm goes out.
                BncmParser.iv = vehicle.sessionSeed!!
                if (!sendMessage(
                        gatt,
                        confirmCommand
                    )
                ) {

                handleEvent(
                    GattEvent.Error(gatt, "Failure when sending confirm message")
                )
            } else {
                    scheduleTimeout(gatt, GattEvent.SentEvreZaAuthStatus::class.java)
                }

            }

            is GattEvent.SentEvreZaAuthStatus -> {
                val code = e.response
                val gatt = e.gatt

                when (code) {
                    // If the vehicle reports authenticated and a vehicleKey is held, the
                    // certificate exchange is skipped. If it reports authenticated but no
                    // vehicleKey is held, the exchange runs anyway, yet authenticated stays true.
                    // In that case FactorVParsed later sends the pre-sync rather than the full
                    // key.
                    ErrorCode.EEC_AUTHENTICATED, ErrorCode.EEC_NOTAUTHENTICATED -> {
                        this.authenticated = code == ErrorCode.EEC_AUTHENTICATED
                        if (this.authenticated && vehicleKey != null) {
                            handleEvent(GattEvent.EvreZaAuthenticated(gatt))
                        } else {
                            handleEvent(GattEvent.EvreZaAuthStatusNotAuthenticated(gatt))
                        }
                    }

                    ErrorCode.EEC_BUSY -> {
                        handleEvent(
                            GattEvent.Error(
                                gatt,
                                "Bncm is already connected to another device"
                            )
                        )
                    }

                    ErrorCode.EEC_CONFIRMFAILED -> {
                        handleEvent(
                            GattEvent.Error(
                                gatt,
                                "Confirm message failed"
                            )
                        )
                    }

                    else -> {
                        handleEvent(
                            GattEvent.Error(
                                gatt,
                                "Failed to handle digital key auth status response " +
                                    "due to: " + code
                            )
                        )
                    }
                }


            }

            is GattEvent.EvreZaAuthStatusNotAuthenticated -> {
                val gatt = e.gatt

                // Sends the app certificate's bytes. The vehicle's certificate is then awaited for
                // up to 10000 ms, the longest wait in the table.
                if (!sendMessage(
                        gatt,

                        ExchangeCertCommand(
                                PayloadCommon(clock.now(), nextCounter()),
                                certificateInfo.certificate
                                    .toByteArray()
                            )
                    )
                ) {
                    handleEvent(GattEvent.Error(gatt, "Failed to send application certificate"))
                } else {
                    scheduleTimeout(gatt, GattEvent.SentVehicleCertificate::class.java)
                }
            }

            is GattEvent.EvreZaAuthenticated -> {
                // An authenticated session with a known vehicle goes straight to the key
                // agreement.
                sendAppFactor(e.gatt)
            }

            is GattEvent.SentVerifyCertificateResult -> {
                // Any verify-certificate result that reaches this point ends the session.
                handleEvent(GattEvent.Error(e.gatt, "failed to verify certificate due to: "
                    + e.response))
            }
            is GattEvent.SentVehicleCertificate -> {
                val gatt = e.gatt
                // Any exception from parsing, chain validation, hashing or the sendAppFactor call
                // below lands in the catch, so key-generation failures are also reported as a
                // certificate validation failure.
                try {
                    val parser = X509CertParser()
                    parser.engineInit(ByteArrayInputStream(e.certificate.data))
                    val bncmCert = parser.engineRead() as X509Certificate

                    // The certificate is checked against the root certificates as the only trust
                    // anchor, before its hash is compared.
                    CommonHelpers.validateCertificate(
                        setOf(TrustAnchor(RootCertificates.getRootCertificates(), null)),
                        bncmCert
                    )

                    // Binds the certificate to the digital key package: the SHA-256 of its DER
                    // encoding must equal keyMaterial.getPayloadSlice() byte for byte.
                    val digest = MessageDigest.getInstance("SHA-256")
                    val digestOfCert = digest.digest(bncmCert.encoded)
                    if (!Arrays.equals(digestOfCert, keyMaterial.getPayloadSlice())) {
                        BncmParser.logger.log(message = { "Certificate mismatch" })
                        BncmParser.logger.log(message = { "Digest: " + HexCodec.encode(digestOfCert) })
                        BncmParser.logger.log(message = { this.toString() })
                        handleEvent(
                            GattEvent.Error(
                                gatt,
                                "Certificate from BNCM doesn't match digital key package"
                            )
                        )

                    } else {
                        BncmParser.logger.log(message = { "Vehicle certificate validated" }
                        )
                        // Keeps the encoded public key together with the certificate hash. The key
                        // is decoded again with X509EncodedKeySpec when FactorV is checked, and
                        // the same values are persisted through keyStorage when present.
                        vehicleKey = VehicleCertificate(
                            vehicle.vin,
                            bncmCert.publicKey.encoded,
                            digestOfCert
                        )
                        keyStorage?.saveVehicle(
                            vehicle.vin,
                            bncmCert.publicKey.encoded,
                            digestOfCert
                        )
                        sendAppFactor(gatt)
                    }
                } catch (e: Exception) {
                    handleEvent(
                        GattEvent.Error(
                            gatt,
                            "failed to validate vehicle certificate due " +
                                "to: ${e.localizedMessage}"
                        )
                    )
                }

            }
            is GattEvent.SentAppFactorParseResult -> {
                handleEvent(
                    GattEvent.Error(
                        e.gatt, "failed to verify app factor due to: "
                            + e.response
                    )
                )
            }

            is GattEvent.SentFactorV -> {
                val storedCertificate = vehicleKey
                // Rebuilds the vehicle's public key from the stored encoding with the SC provider.
                // Without a stored certificate, key stays null and the signature check fails.
                val key = storedCertificate?.let {
                    val keyFactory = KeyFactory.getInstance(
                        "ECDSA",
                        "SC"
                    )
                    val publicKeySpec = X509EncodedKeySpec(it.publicKey)

                    keyFactory.generatePublic(publicKeySpec)
                }
                // Hashes 2 counter bytes, 4 bytes of the timestamp in whole seconds, and up to the
                // first 64 data bytes. With 64 or more data bytes the input is 6 + 64 = 70 bytes.
                fun getVehicleDigest(payload: DataPayload): ByteArray {
                    val out = ArrayList<Byte>()
                    // 2 bytes of the counter, then 4 bytes of the timestamp in seconds
                    val counterBytes = payload.common.sequence.toLong().toTwoBytes()
                    for (i in 0 until 2) {
                        out.add(counterBytes[i])
                    }
                    val timeBytes = (payload.common.date.time / 1000).toFourBytes()
                    for (i in 0 until 4) {
                        out.add(timeBytes[i])
                    }

                    // The end index is clamped, so 40 data bytes give a 46-byte input. Empty data
                    // gives the range 0..-1, which adds nothing.
                    val cert = payload.data.sliceArray(0..min(63, payload.data.size - 1))
                    cert.forEach { out.add(it) }

                    return MessageDigest.getInstance("SHA-256").digest(
                        out.toByteArray()
                    )
                }

                val vehicleValid = key?.let { vehiclePublicKey ->
                    val digest = getVehicleDigest(e.factorVResponse)

                    // The signature is everything from offset 96 on, so bytes 64 to 95 are in
                    // neither the digest nor the signature. With 96 bytes or fewer the range is
                    // empty, and the empty signature does not verify.
                    val signature =
                        e.factorVResponse.data.sliceArray(
                            96..e.factorVResponse.data.size - 1
                        )
                    try {
                        val vehicleSignature =
                            Signature.getInstance("NONEwithECDSA").run {
                                initVerify(vehiclePublicKey)
                                update(digest)
                                verify(signature)
                            }
                        vehicleSignature
                    } catch (e: Throwable) {
                        ConfigHolder.configHolder?.log(
                            "bncmbluetooth",
                            Logger2.LogLevel.ERROR,
                            SignatureFailureMessage(
                                e
                            )
                        )
                        false
                    }
                } ?: false

                val appKeys = sessionKeyPair
                // the first 64 bytes hold the vehicle's public point as x and y
                val vehiclePoint = e.factorVResponse.data.sliceArray(
                    0..min(63, e.factorVResponse.data.size - 1)
                )
                // The x coordinate is bytes 0 to 31 and y is bytes 32 to 63, read as unsigned
                // big-endian integers. A point shorter than 64 bytes makes the slice throw. That,
                // like any other failure building the key, is logged and yields null.
                val ecdhAgreement = try {
                    val pointX = vehiclePoint.slice(0..31).toByteArray()
                    val pointY = vehiclePoint.slice(32..63).toByteArray()
                    val parameterSpec = EcConstants.ecParameterSpec
                    val point = parameterSpec.curve
                        .createPoint(BigInteger(1, pointX), BigInteger(1, pointY))
                    val vehiclePublicKey =
                        KeyFactory.getInstance("ECDH", "SC")
                            .generatePublic(
                                ECPublicKeySpec(
                                    point,
                                    parameterSpec
                                )
                            )
                    vehiclePublicKey
                } catch (e: Throwable) {
                    ConfigHolder.configHolder?.log(
                        "bncmbluetooth",
                        Logger2.LogLevel.ERROR,
                        EcdhFailureMessage(e)
                    )
                    null
                }


                val gatt = e.gatt

                // Checks run in this order: signature first, then the presence of the session key
                // pair, then the ECDH result. The message names the first cause found: no stored
                // certificate, an undecodable key, or a bad signature.
                if (!vehicleValid) {
                    val errorMsg: String =
                        if (storedCertificate == null) "Vehicle certificate not known" else {
                            if (key == null) {
                                "Could not decode vehicle public key from ${HexCodec.encode(storedCertificate.publicKey)}"
                            } else {
                                "Failed to verify FactorV signature"
                            }
                        }

                    BncmParser.logger.log { errorMsg }
                    handleEvent(GattEvent.Error(gatt, errorMsg))
                    return
                }

                if (appKeys == null) {
                    handleEvent(GattEvent.Error(gatt, "Failed to generate key pair for session"))
                    return
                }

                // Computes the shared point as the vehicle point times the app private scalar and
                // normalizes it to affine coordinates. Cast failures, or coordinates shorter than
                // 16 or 12 bytes, are caught and give null.
                val result = ecdhAgreement?.run {
                    val appKeyPair = appKeys.private
                    val results = try {
                        val multipliedPointHex =
                            (ecdhAgreement as BCECPublicKey).q
                                .multiply((appKeyPair as BCECPrivateKey).d).normalize()

                        val sharedX = multipliedPointHex.xCoord.encoded
                        val sharedY = multipliedPointHex.yCoord.encoded

                        val lx = sharedX.sliceArray(0..15)
                        val ly = sharedY.sliceArray(0..11)
                        SessionKeys(lx, ly)
                    } catch (e: Throwable) {
                        ConfigHolder.configHolder?.log(
                            "bncmbluetooth",
                            Logger2.LogLevel.ERROR,
                            SharedSecretFailureMessage(e)
                        )
                        null
                    }
                    results
                }

                if (result == null) {
                    handleEvent(GattEvent.Error(gatt, "Failed to handle vehicle factor"))
                    return
                }

                // The keys are kept on the session and also set on the shared BncmParser.
                this.sessionKeys = result

                BncmParser.logger.log { "Session keys created" }

                BncmParser.connection = result

                handleEvent(
                    GattEvent.FactorVParsed(
                        gatt,
                        result
                    )
                )
            }

            is GattEvent.FactorVParsed -> {
                val authenticated = this.authenticated
                val gatt = e.gatt
                val encryptionParameters = e.sessionEncryptionParameters
                if (authenticated) {
                    // An authenticated session sends only the pre-sync part of the key material,
                    // sealed with the new session keys.
                    val evreZaId = keyMaterial.presyncPart
                    val pkCmd = (DkPresyncCommand(
                        evreZaId,
                        encryptionParameters,
                        PayloadCommon(clock.now(), nextCounter())
                    ))
                    if (!sendMessage(gatt, pkCmd)) {
                        handleEvent(
                            GattEvent.Error(gatt, "Failure when sending digital key pre sync")
                        )
                    } else {
                        scheduleTimeout(gatt, GattEvent.SentEvreZaPreSyncResponse::class.java)
                    }
                } else {
                    // The full key is concatenated in this order: id, gid, the single type byte,
                    // presyncPart, restOfIt.
                    val numbers = keyMaterial.id +
                        (keyMaterial.gid + byteArrayOf(keyMaterial.type)) +
                        keyMaterial.presyncPart +
                        keyMaterial.restOfIt

                    if (!sendMessage(
                            gatt,
                            SendDkCommand(
                                numbers,
                                encryptionParameters,
                                PayloadCommon(clock.now(), nextCounter())
                            )
                        )
                    ) {

                        handleEvent(GattEvent.Error(gatt, "Failed to send digital key"))
                    } else {
                        scheduleTimeout(gatt, GattEvent.SentEvreZaStatus::class.java)
                    }
                }
            }

            is GattEvent.SentEvreZaPreSyncResponse -> {
                val response = e.response
                val gatt = e.gatt
                // A pre-sync is accepted only on EEC_SUCC.
                if (response == ErrorCode.EEC_SUCC) {
                    handleEvent(GattEvent.EvreZaAccepted(gatt))
                } else {
                    handleEvent(
                        GattEvent.Error(gatt, "Digital key pre sync failed due to: $response")
                    )
                }
            }

            is GattEvent.SentEvreZaStatus -> {
                val ecc = e.response
                val gatt = e.gatt
                // Sending the full key is accepted only on EEC_AUTHENTICATED, not EEC_SUCC.
                if (ecc == ErrorCode.EEC_AUTHENTICATED) {
                    handleEvent(GattEvent.EvreZaAccepted(gatt))
                } else {
                    handleEvent(
                        GattEvent.Error(
                            gatt,
                            "Failure response when sending digital key due to: $ecc"
                        )
                    )
                }
            }

            is GattEvent.EvreZaAccepted -> {
                val gatt = e.gatt
                // Nothing is sent here. The vehicle's status must arrive as VehicleStatusReceived
                // within 5000 ms.
                scheduleTimeout(gatt, GattEvent.VehicleStatusReceived::class.java)
            }

            is GattEvent.VehicleStatusReceived -> {
                val status = e.response.frame
                val gatt = e.gatt
                // The status frame and this session are handed to the Connected state, which also
                // forwards the frame to eventListener.
                updateState(ConnectionState.Connected(gatt, status, this))
            }
            is GattEvent.Disconnected -> {
                // State is published before timeouts are cleared and the GATT is closed.
                updateState(ConnectionState.Disconnected(e.reason))

                val gatt = e.gatt
                synchronized(this) {
                    pendingTimeouts.clear()
                }
                gatt.close()
            }
            is GattEvent.Error -> {
                val gatt = e.gatt
                // Clearing makes any timer still scheduled find no entry and stay silent. This
                // path reports only through errorListener and does not change connectionState.
                synchronized(this) {
                    pendingTimeouts.clear()
                }
                gatt.close()
                errorListener(e.reason)
            }
            is GattEvent.Timeout -> {
                val event = e.expectedEvent
                val gatt = e.gatt

                // A missing disconnect callback is turned into a Disconnected event, so the GATT
                // is still closed.
                if (event == GattEvent.Disconnected::class.java) {
                    handleEvent(
                        GattEvent.Disconnected(
                            gatt,
                            "Did not receive GATT callback after disconnection"
                        )
                    )
                } else if (event == GattEvent.VehicleCommandSuccess::class.java) {
                    // A command timeout fails only pendingResult and leaves the connection open.
                    handleEvent(
                        GattEvent.VehicleCommandError(
                            "Timeout waiting for response to control command"
                        )
                    )
                } else if (event == GattEvent.DisconnectResponse::class.java) {
                    BncmParser.logger.log { "Timeout waiting for disconnect response, closing connection" }
                    // A missing disconnect response leads to disconnecting anyway. That schedules
                    // its own 1000 ms wait for Disconnected.
                    disconnect(gatt)
                } else {
                    handleEvent(GattEvent.Error(gatt, "Timeout waiting for ${event.simpleName}"))
                }
            }

            is GattEvent.VehicleCommandError -> {
                // Cancels the success timer when the error does not come from that timer itself.
                cancelTimeout(GattEvent.VehicleCommandSuccess::class.java)
                pendingResult?.onError(Throwable(e.message))
                pendingResult = null
            }

            is GattEvent.VehicleCommandSuccess -> {
                // The success timer has already been cancelled at the top of handleEvent.
                pendingResult?.onSuccess(e.vehicleStatus)
                pendingResult = null
            }

            is GattEvent.DisconnectResponse -> {
                disconnect(e.gatt)
            }
        }
    }

    fun <T> scheduleTimeout(gatt: BluetoothGatt, eventClass: Class<T>) {
        // Classes missing from the table get no timer at all.
        val timeout = timeouts.firstOrNull { it?.first == eventClass }?.second
        timeout?.let { t ->
            val timeoutEntry = PendingTimeout(eventClass as Class<GattEvent>)

            synchronized(this) {
                pendingTimeouts.add(timeoutEntry)
            }
            // The delay is the table value in milliseconds. If the task finds its entry already
            // gone, the event arrived or the session ended, and nothing is raised.
            clock.schedule(object : TimerTask() {
                override fun run() {
                    val present = synchronized(this@BncmSession) {
                        pendingTimeouts.remove(
                            timeoutEntry
                        )
                    }
                    if (present) {

                        handleEvent(GattEvent.Timeout(gatt, eventClass as Class<GattEvent>))
                    }
                }
            }, t.toLong())
        }
    }

    class PendingTimeout(val eventClass: Class<GattEvent>)

    /**
     * removeIf drops every matching entry in one call. The loop then runs once more, finds nothing
     * and stops, so all timers for the class are cancelled.
     */
    fun cancelTimeout(eventClass: Class<*>) {
        synchronized(this) {
            while (this.pendingTimeouts.removeIf {
                it.eventClass == eventClass
            }) {
            }
        }
    }

    fun disconnect(gatt: BluetoothGatt) {
        // The timer is scheduled before disconnecting, so a fast Disconnected callback finds the
        // entry and cancels it instead of arriving before it exists.
        scheduleTimeout(gatt, GattEvent.Disconnected::class.java)
        gatt.disconnect()
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    /**
     * Creates a new ephemeral pair on every call and stores it before sending, so SentFactorV
     * always uses the latest pair. Provider or parameter exceptions propagate to the caller, and a
     * missing app private key throws at the !!.
     */
    fun sendAppFactor(gatt: BluetoothGatt) {
        val keyAgreement = KeyPairGenerator.getInstance(
            "ECDH",
            "SC"
        )
        keyAgreement.initialize(EcConstants.ecParameterSpec)

        val keyPair = keyAgreement.genKeyPair()

        sessionKeyPair = keyPair
        val appFactorCommand = SendFactorACommand(
            PayloadCommon(clock.now(), nextCounter()),
            keyPair.public,
            certificateInfo.privateKey!!
        )

        if (!sendMessage(gatt, appFactorCommand)) {
            handleEvent(GattEvent.Error(gatt, "Failure when sending App factor"))
        } else {
            scheduleTimeout(gatt, GattEvent.SentFactorV::class.java)
        }
    }

    fun sendMessage(gatt: BluetoothGatt, command: BaseCommand): Boolean {
        // make the structure of the expected message,
        val fullMessage = byteArrayOf(
            // that starts with the 0xfe marker
            0xfe.toByte(),
            // the version
            command.protocolVersion,
            // the length as 2 bytes
            0x00,
            0x00
        )
            // now add in the command
            .plus(command.commandId.value)
            // now add in the payload
            .plus(command.serialize())

        // the length covers the whole message, including the 2 crc bytes
        val socArray = (fullMessage.size + 2).toLong().toTwoBytes()

        // write it after the marker and the version
        socArray.forEachIndexed { index, byte ->
            fullMessage[index + 2] = byte
        }

        // Byte-wise table CRC starting at 0 over header, length and body. The two CRC bytes
        // appended after it are not covered.
        var crc = 0
        // calculate crc
        for (byte in fullMessage) {
            val index = (crc xor (byte.toInt() and 0xff)) and 0xff
            crc = crc.ushr(8) xor (CrcTable.CRC_LOOKUP_TABLE.get(index).toInt())
        }

        val full = fullMessage.plus(crc.toLong().toTwoBytes())

        BncmParser.logger.log(message = { "Sending ${command.commandId} payload: ${HexCodec.encode(full)}" })

        // Taken before queueing, to tell whether frames of an earlier message were still waiting.
        val isEmpty = outgoingFrames.isEmpty()

        // the first frame carries 240 bytes, the others 236 bytes after a 4 byte frame header
        val totalFrames = if (full.size <= 240) {
            1
        } else {
            (full.size - 240 - 1) / 236 + 1 + 1
        }

        val additional = ArrayList<FramePayload>()
        var offset = 0
        for (i in 0 until totalFrames) {
            val maxFrameSize = if (i == 0) 240 else 236
            val size = min(maxFrameSize, (full.size - offset))
            if (i == 0) {
                additional.add(
                    FramePayload(
                        frameId = i,
                        payload = full.slice(offset until (offset + size))
                            .toByteArray()
                    )
                )
            } else {
                // Later frames start with their own index and the last index (totalFrames - 1),
                // two bytes each. For 3 frames, frame 1 carries 1 and 2, and frame 2 carries 2 and
                // 2.
                val padded = ArrayList<Byte>()
                val currentFrameNumber = i.toLong().toTwoBytes().toList()
                val totalFrameNumbers = (totalFrames - 1).toLong().toTwoBytes().toList()
                currentFrameNumber.forEach { padded.add(it) }
                totalFrameNumbers.forEach { padded.add(it) }

                val bytes = full.slice(offset until (offset + size)).toList()
                bytes.forEach { padded.add(it) }

                additional.add(FramePayload(i, padded.toByteArray()))
            }
            offset += size
        }

        this.outgoingFrames.addAll(additional)

        // A single-frame message with nothing queued before it is written directly. Its frame
        // stays in outgoingFrames like any other.
        if (outgoingFrames.size == 1) {
            val characteristic = gatt.getService(BluetoothVehicleScanner.SERVICE_UUID)
                .getCharacteristic(
                    BluetoothVehicleScanner.TX_CHARACTERISTIC_UUID)

            characteristic.value = full

            return gatt.writeCharacteristic(characteristic)
        }

        // Earlier frames are still pending, so this message only waits in the queue, and true
        // means queued, not written.
        if (!isEmpty) {
            return true
        }

        return writeFirstFrame(gatt)
    }

    /**
     * A missing service or TX characteristic throws rather than returning false. A failed write of
     * a continuation frame raises an Error here. For frame 0, only the false result is returned,
     * and sendMessage's callers raise their own error.
     */
    fun writeFirstFrame(gatt: BluetoothGatt): Boolean {
        val characteristic = gatt.getService(BluetoothVehicleScanner.SERVICE_UUID)
            .getCharacteristic(
                BluetoothVehicleScanner.TX_CHARACTERISTIC_UUID)

        characteristic.value = this.outgoingFrames[0].payload
        val success = gatt.writeCharacteristic(characteristic)
        if (!success && this.outgoingFrames[0].frameId != 0) {
            handleEvent(GattEvent.Error(gatt, "Failed to write frame"))
        }
        return success
    }

    /**
     * The holder is updated before the listener runs. The listener gets the state plus the status
     * frame only when Connected.
     */
    fun updateState(newState: ConnectionState) {

        connectionState.state = newState
        if (newState is ConnectionState.Disconnected) {
            BncmParser.logger.log(message = { "Disconnected: ${newState.reason}" }
            )
        }
        eventListener(
            ConnectionStatus(
                newState.state,
                if (newState is ConnectionState.Connected) newState.response else null
            )
        )
    }
}
