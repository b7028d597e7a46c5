/*
 * Manages phone-as-key work over callbacks. It reads certificates and digital keys from an
 * optional repository, obtains a new certificate by sending a CSR to the network API, scans for
 * vehicles, and opens and drives GATT connections. Nearly every method starts an Rx subscription
 * and reports through the caller's callbacks instead of returning a result; only the scan
 * subscription is kept, in activeSubscription. When the repository or network API is null, methods
 * either fall back to a fixed answer, report an error, or end without calling any callback.
 * Failures from the repository or network are mapped to ConnectionError subtypes, mostly through
 * toConnectionError.
 */
package app.evreza.sync

import evreza.EvreZaRepository
import evreza.EcKeyService
import evreza.ble.ConnectionState
import evreza.ble.GattConnectionManager
import evreza.ble.VehicleConnector
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import codec.HexCodec
import common.Clock
import time.MessageMatcher
import java.util.concurrent.TimeUnit
import se.caltenex.phoneaskey.network.HttpError
import se.caltenex.phoneaskey.network.NetworkApi
import vehicle.VehicleStatus
import vehicle.key.Brand
import vehicle.key.PhoneAsKeyCommand as Command
import vehicle.key.ConnectionError
import vehicle.key.ConnectionError.BluetoothError
import vehicle.key.ConnectionError.NetworkError
import vehicle.key.ConnectionError.StorageError
import vehicle.key.ConnectionStatus
import vehicle.key.Logger2 as Logger
import vehicle.key.Vehicle2
import vehicle.key.KeyQuery as VehicleConnection
import vehicle.key.VehicleMessage
import vehicle.key.VehicleResult

internal class PhoneAsKeyService(
    internal val keyCommandSender: VehicleConnector,
    internal val keyStore: EvreZaRepository?,
    private val networkApi: NetworkApi?,
    internal val cryptoHelper: EcKeyService,
    internal val logger: Logger,
) : EvreZaService {
    /** The time against which stored keys are chosen when connecting. */
    internal val pendingCommands: Clock = MessageMatcher()

    /**
     * Holds the one scan subscription that uploadKeys replaces under its lock; it is volatile so
     * reads outside that lock see the latest value.
     */
    @Volatile
    internal var activeSubscription: Disposable? = null

    override fun fetchKeyIds(
        gid: String,
        onResult: (List<String>) -> Unit,
        onError: (ConnectionError) -> Unit,
    ) {
        // Without a repository the caller gets an empty list, and onError is never called.
        val keyStore = keyStore ?: run {
            onResult(emptyList())
            return
        }
        // The stored certificate's id selects the key set. A failed certificate lookup becomes a
        // StorageError, while a failed key lookup goes through toConnectionError.
        keyStore.getCertificate(gid).subscribe(
            { vehicle ->
                val id = vehicle.certificateId
                logger.log(message = ActiveKeyIdCallbackMessage(gid, id))

                keyStore.getDigitalKeys(id).subscribe(
                    { keys -> DistinctCertIdsHandler(onResult)(keys) },
                    { error -> onError(toConnectionError(error)) },
                )
            },
            { error ->
                onError(StorageError("Failed to get certificate for user with id: $gid. due to: ${error.localizedMessage}"))
            },
        )
    }

    /**
     * Resolves to the stored certificate id. Without a repository it yields a fixed placeholder
     * string; a lookup failure yields null, which deleteKey reports as not activated.
     */
    override fun fetchKeyValue(gid: String, onResult: (String?) -> Unit) {
        val keyStore = keyStore ?: run {
            onResult("hardcoded")
            return
        }
        keyStore.getCertificate(gid).subscribe(
            { vehicle ->
                onResult(vehicle.certificateId)
            },
            { onResult(null) },
        )
    }

    override fun uploadKeys(vins: List<String>, companyFilter: Brand, onResult: (VehicleResult) -> Unit, filter: Int) {
        // Idle is delivered synchronously, before any scan starts.
        onResult(VehicleResult.Idle)

        // The lock makes dispose-then-replace atomic, so two concurrent calls cannot leave a scan
        // running untracked. The delay is counted from this subscribe call, so scanning begins
        // about KEY_SCAN_SCHEDULE_DELAY_S seconds later, and disposing within that window cancels
        // it before it starts.
        synchronized(this) {
            // Only one scan subscription is kept active at a time
            activeSubscription?.dispose()

            // Scan for the given vins, subscribing after a fixed delay
            activeSubscription = keyCommandSender.scanFor(vins, companyFilter, filter)
                .doOnNext {
                }
                .delaySubscription(KEY_SCAN_SCHEDULE_DELAY_S, TimeUnit.SECONDS, Schedulers.computation())
                .map { it }
                .subscribe(
                    { result ->
                        VehiclesListHandler(onResult)(result)
                    },
                    { error ->
                        ClearConnectionHandler(onResult, this)(error)
                    },
                )
        }
    }

    override fun checkKey(gid: String, onResult: (Boolean) -> Unit, onError: (ConnectionError) -> Unit) {
        // Records only whether a repository existed. It is set once the lookup is registered, not
        // when its callback runs.
        var success = false
        keyStore?.let { keyStore ->
            keyStore.getCertificate(gid).subscribe(
                { certificate ->
                    logger.log(message = DeleteCertificateMessage(certificate))

                    // A failed certificate lookup still answers, from the synchronous key count
                    // alone.
                    val result = keyStore.countDigitalKeys(gid) > 0
                    if (result)
                        // The id list is empty, so no key can match; this call only logs the
                        // lookup, with a null selected key.
                        uploadCertificateIdsFor(certificate.certificateId, emptyList())

                    onResult(result)
                },
                { _ -> onResult(keyStore.countDigitalKeys(gid) > 0) },
            )
            success = true
        }

        // Reached with success false only when there is no repository, so the answer is false.
        if (!success)
            onResult(false)
    }

    override fun createKey(
        authToken: String,
        gid: String,
        keyName: String,
        onResult: (String) -> Unit,
        onError: (ConnectionError) -> Unit,
    ) {
        logger.log(message = SafetyCheckMessage)

        // Without a repository, neither onResult nor onError is ever called.
        if (keyStore == null) return
        // Generate keys and certificate signing request
        val ou = UUID.randomUUID()
        val orderer = UUID.randomUUID()
        val keyPair = cryptoHelper.generateKeyPair()
        logger.log { "Generated private key" }
        val csr = cryptoHelper.createCertificateRequest(keyPair, ou, orderer, gid)

        // If networkApi is null, the chain below never runs, and again no callback is invoked.
        logger.log(message = CsrSendingMessage)
        logger.log(message = StringLogMessage(csr))

        // Send certificate signing request
        networkApi?.generateCertificate(authToken, gid, ou, orderer, csr, keyName)?.subscribeOn(Schedulers.io())?.doOnSuccess { certificateResponse ->
            // We have a digital key certificate
            val receivedPublicKey = cryptoHelper.parsePublicKey(certificateResponse.certificate)
            // A throw inside doOnSuccess reaches the error callback below through
            // toConnectionError. For example, it becomes NetworkError(0, "java.lang.Throwable:
            // Failed to parse certificate").
            if (receivedPublicKey == null) {
                logger.log(message = ParseErrorMessage)
                throw Throwable("Failed to parse certificate")
            }

            // The private key is stored only if the server certificate carries the public key
            // generated here.
            if (!cryptoHelper.isSamePublicKey(receivedPublicKey, keyPair.public)) {
                logger.log(message = CertificateMismatchMessage)
                throw Throwable("Server returned mismatching certificate")
            }

            val id = certificateResponse.id
            val certificate = certificateResponse.certificate
            val privateKey = cryptoHelper.encodePrivateKey(keyPair.private)

            // Storage is skipped if the repository is gone, yet onResult still receives the id.
            val keyStore = keyStore ?: return@doOnSuccess
            // A stored certificate is replaced (its keys are cleared); without one the new
            // certificate is simply saved.
            keyStore.getCertificate(gid).subscribe(
                { vehicle ->
                    ReplaceCertificateAction(this, keyStore, gid, id, certificate, privateKey)(vehicle)
                },
                {
                    // Any failure to read the stored certificate is treated as having none, so the
                    // new one is saved.
                    SaveCertificateOnError(keyStore, gid, id, certificate, privateKey)(it)
                },
            )
        }?.subscribe(
            {
                // Storing runs in its own nested subscription, so it may still be in progress when
                // onResult is called.
                onResult(it.id)
            },
            { error ->
                onError(toConnectionError(error))
            },
        )
    }

    override fun pairDevice(
        connectionStatus: VehicleConnection?,
        connectionState: (ConnectionStatus) -> Unit,
        onError: (ConnectionError) -> Unit,
    ) {
        (connectionStatus as? GattConnectionManager)?.let { connectionManager ->
            val oldState = connectionManager.state
            connectionManager.addListeners(connectionState, onError)
            // Replays the current state to the new listener so it does not wait for the next
            // change. A response is present only when the state is Connected.
            connectionState(ConnectionStatus(oldState.state, (oldState as? ConnectionState.Connected)?.response))
        }
    }

    override fun openChannel(
        gid: String,
        channelHolder: Vehicle2,
        connectionState: (ConnectionStatus) -> Unit,
        onError: (ConnectionError) -> Unit,
    ): GattConnectionManager {
        // Listeners are attached before the lookup starts, so even an immediate storage error
        // reaches them through notifyError.
        val connectionManager = GattConnectionManager().apply {
            addListeners(connectionState, onError)
        }

        keyStore?.getCertificate(gid)?.subscribe(
            { vehicle ->
                ConvertAndConnect(this, connectionManager, channelHolder)(vehicle)
            },
            { error ->
                connectionManager.notifyError(StorageError(error.localizedMessage))
            },
        )

        // The manager is returned before connecting finishes. With no repository, it is returned
        // without any connection attempt or error.
        return connectionManager
    }

    override fun deleteKey(authToken: String, gid: String, onSuccess: (Unit) -> Unit, onError: (ConnectionError) -> Unit) {
        // Resolves the certificate id, fetches the server's active keys for it, and hands them to
        // refreshActiveKeys. onSuccess follows once that refresh is started, not once it finishes.
        fetchKeyValue(gid) { keyValue ->
            if (keyValue == null) {
                onError(StorageError("Phone as key not activated"))
            } else {
                networkApi?.getActiveDigitalKeys(authToken, keyValue)?.subscribe(
                    { activeKeys ->
                        refreshActiveKeys(keyValue, activeKeys, this)
                        onSuccess(Unit)
                    },
                    { onError(toConnectionError(it)) },
                )
            }
        }
    }

    override fun sendCommand(command: Command, connectionStatus: VehicleConnection?, onSuccess: (VehicleStatus) -> Unit, onError: (ConnectionError) -> Unit) {
        val connectedBle = (connectionStatus as? GattConnectionManager)?.state

        // Only a Connected state supplies the gatt and sm that the handshake needs; every other
        // state fails at once.
        if (connectedBle != null && connectedBle is ConnectionState.Connected) {
            keyCommandSender.performHandshake(command, connectedBle.gatt, connectedBle.sm)
                .subscribe(
                    { onSuccess(it.frame) },
                    { onError(BluetoothError(it.localizedMessage)) },
                )
        } else {
            onError(BluetoothError("Not connected to bluetooth device!"))
        }
    }

    override fun removeCertificate(gid: String, onSuccess: (Unit) -> Unit, onError: (ConnectionError) -> Unit) {
        // Since onError returns Unit, this both reports the error and leaves the method.
        val keyStore = keyStore ?: return onError(StorageError("No key storage"))
        try {
            // The removal runs synchronously, so any exception it throws is caught here and
            // reported as a StorageError.
            keyStore.removeCertificate(gid)
            onSuccess(Unit)
        } catch (e: Throwable) {
            onError(StorageError("Failed to delete certificate: ${e.localizedMessage}"))
        }
    }

    /**
     * Looks up the keys stored under keyValue and logs the one whose hex id is in keyIds. Because
     * forEach keeps overwriting, the last match wins. A failed lookup is logged as no key found.
     */
    private fun uploadCertificateIdsFor(keyValue: String, keyIds: List<String>) {
        keyStore?.getDigitalKeys(keyValue)?.subscribe(
            { keys ->
                var selectedKey: VehicleMessage? = null
                keys.forEach { key ->
                    if (HexCodec.toHex(key.id) in keyIds) selectedKey = key
                }
                // The lambda is read only when the message is rendered, after the loop has set
                // selectedKey.
                logger.log(message = SelectedKeyMessage { selectedKey })
            },
            {
                logger.log(message = NoKeyMessage(keyValue))
            },
        )
    }

    /**
     * HttpError keeps its own code and message. Any other throwable becomes code 0 with its
     * toString text.
     */
    internal fun toConnectionError(error: Throwable): NetworkError {
        return if (error is HttpError) {
            NetworkError(error.errorCode, error.errorMessage)
        } else {
            NetworkError(0, error.toString())
        }
    }

    companion object {
        /**
         * Stores [keys] as the keys of [certificateId], and ends the connections that use a key
         * that is no longer among them.
         */
        internal fun refreshActiveKeys(certificateId: String, keys: List<VehicleMessage>, service: PhoneAsKeyService) {
            service.keyStore?.getDigitalKeys(certificateId)?.subscribe(
                { existingKeys -> SyncKeysCallback(certificateId, keys, service)(existingKeys) },
                { error -> SyncErrorCallback(certificateId, keys, service)(error) },
            )
        }

        /**
         * Seconds that uploadKeys waits before subscribing to the scan.
         */
        private const val KEY_SCAN_SCHEDULE_DELAY_S: Long = 10L
    }
}
