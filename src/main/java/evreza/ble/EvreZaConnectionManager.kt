/*
 * Manages BLE sessions to vehicles. connect adds a GattConnectionManager to a shared list, wraps
 * it in a BncmSession, and opens a GATT link. The session's listeners remove that entry on
 * disconnect or error. performHandshake sends one encrypted control command at a time and returns
 * a Single stored as the session's pendingResult. scanFor turns scan results into a growing
 * per-VIN list. disconnect, setCallback and the adapter-off receiver share the connection list and
 * synchronize on the list itself.
 */
package evreza.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.IntentFilter
import app.evreza.sync.ErrorStringHandler
import app.evreza.sync.StateUpdateDispatcher
import bncm.BncmParser
import bncm.ParsedPayload
import bncm.PayloadCommon
import commands.ControlCommand
import commands.CustomCommand
import common.Clock
import core.CryptoDebugMessage
import core.LoggerHolder
import evreza.EvreZaRepository
import codec.toHex
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.SingleSubject
import org.spongycastle.jce.provider.BouncyCastleProvider
import time.MessageMatcher
import util.CommonHelpers
import vehicle.key.Brand
import vehicle.key.PhoneAsKeyCommand
import vehicle.key.ConnectionState as ConnectionState2
import vehicle.key.Logger2
import vehicle.key.VehicleMessage
import java.security.Security

internal class EvreZaConnectionManager(
    private val sessionRepository: EvreZaRepository,
    private val scanner: BluetoothVehicleScanner,
    val logger: Logger2,
    private val context: Context
) : VehicleConnector {

    /**
     * A single clock gives the timestamps that every session puts into PayloadCommon.
     */
    private val clock: Clock = MessageMatcher()

    /**
     * Registers for adapter state broadcasts, so the receiver can tear down connections when
     * Bluetooth turns off.
     */
    init {
        val bluetoothStateReceiver = BluetoothStateReceiver(this)

        // These assignments set static loggers, so the most recently constructed manager's logger
        // is the one used. Per the JCA API, addProvider returns -1 and changes nothing if the
        // provider is already installed.
        LoggerHolder.configHolder = logger
        Security.addProvider(BouncyCastleProvider())

        BncmParser.logger = logger
        context.registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /**
     * Connections still Pending or already Disconnected have no key material and are never
     * selected. Matches are collected under the lock and disconnected after it is released.
     */
    override fun setCallback(evreZa: VehicleMessage) {
        // Disconnect every connection that uses this digital key
        val connectedKeys = synchronized(connections) {
            connections.filter {
                val currentDks = when (val state = it.state) {
                    is ConnectionState.Pending,
                    is ConnectionState.Disconnected -> null
                    is ConnectionState.Connecting -> state.sm.keyMaterial
                    is ConnectionState.Connected -> state.sm.keyMaterial
                }
                // contentEquals compares the bytes, so two distinct arrays with the same contents
                // still match.
                currentDks != null && currentDks.restOfIt.contentEquals(evreZa.restOfIt)
            }
        }
        for (connection in connectedKeys) {
            logger.log { "Terminating connection to ${evreZa.vin} with digital key ${evreZa.id.toHex()}" }
            disconnect(connection)
        }
    }

    /**
     * Every access in these files synchronizes on this list.
     */
    internal val connections = ArrayList<GattConnectionManager>()

    override fun connect(
        connection: GattConnectionManager,
        evreZa: VehicleMessage,
        certificateInfo: EvreZaCredentials,
        vehicle: BleVehicleInfo,
        stateUpdates: StateUpdateDispatcher,
        errorHandler: ErrorStringHandler
    ) {
        // When sessionSeed is null, the log shows the text null.
        logger.log { "Connect key: ${vehicle.sessionSeed?.toHex()}" }
        // The entry is added before the session exists, so setCallback and the adapter-off
        // receiver can reach it at any stage.
        synchronized(connections) {
            connections += connection
        }

        // The list is keyed by connection, so removing an entry that is already gone leaves the
        // list unchanged.
        val sm = BncmSession(
            keyStorage = sessionRepository,
            connectionState = connection,
            keyMaterial = evreZa,
            certificateInfo = certificateInfo,
            vehicle = vehicle,
            clock = clock,
            eventListener = {
                if (it.state == ConnectionState2.DISCONNECTED) {
                    synchronized(connections) {
                        connections -= connection
                    }
                }

                stateUpdates(it)
            },
            errorListener = {
                synchronized(connections) {
                    connections -= connection
                }

                errorHandler(it)
            },
        )

        val callback = BncmGattCallback(sm, logger)
        // autoConnect is false, so the link is attempted directly. A null result is treated as an
        // immediate failure.
        val gatt = sm.vehicle.device.connectGatt(context, false, callback)
        if (gatt != null) {
            sm.updateState(ConnectionState.Connecting(gatt, sm))
            // The check runs asynchronously. If the repository no longer holds this key, the new
            // link is dropped. With no keyStorage, the check is skipped.
            sm.keyStorage?.hasEvreZa(sm.keyMaterial)?.subscribe { hasKey ->
                if (!hasKey) {
                    sm.disconnect(gatt)
                }
            }
            // The timeout is keyed to ConnectedToGatt, so it concerns the link coming up.
            sm.scheduleTimeout(gatt, GattEvent.ConnectedToGatt::class.java)
        } else {
            sm.updateState(
                ConnectionState.Disconnected(
                    "Synchronous failure when trying to connect, " +
                        "bluetooth may be turned off"
                )
            )
        }
    }

    override fun performHandshake(
        command: PhoneAsKeyCommand,
        gatt: BluetoothGatt,
        sm: BncmSession
    ): Single<ParsedPayload> {
        // Failures are returned as an error Single, not thrown.
        fun fail(error: String): Single<ParsedPayload> {
            return Single.error(Throwable(error))
        }

        val sessionKeys = sm.sessionKeys ?: return fail("Cannot send command: session key not ready")

        // Only one command may await a reply per session.
        if (sm.pendingResult != null) {
            return fail("Cannot send command while another is in progress")
        }

        // The counter and current clock time go into PayloadCommon alongside the session keys.
        val counter = sm.nextCounter()
        val message = ControlCommand(command, sessionKeys, PayloadCommon(sm.clock.now(), counter))

        return if (!sm.sendMessage(gatt, message)) {
            fail("Failed to send control command: $command")
        } else {
            sm.scheduleTimeout(gatt, GattEvent.VehicleCommandSuccess::class.java)
            // The caller's Single completes only when something completes the subject stored in
            // sm.pendingResult.
            val result = SingleSubject.create<ParsedPayload>()
            sm.pendingResult = result
            result
        }
    }

    override fun scanFor(
        vins: List<String>,
        companyFilter: Brand,
        millis: Int
    ): Flowable<List<BleVehicleInfo>> {

        // The list is created once per scanFor call and shared by everything emitted from the
        // returned Flowable.
        val scannedVehicles = ArrayList<BleVehicleInfo>()

        return scanner.scan(companyFilter, millis)
            // Just include the manufacturer id we're interested in, drop anything else
            // We will get multiple advertisements from the same BLE device
            .filter(ManufacturerScanFilter(companyFilter, logger))

            // Parse the advertisement
            .map(AdvertisementParser(companyFilter))

            // Keep only advertisements matching one of the VINs
            .mapOptional(VinMatcher(vins, logger))

            // Include the vin in the result
            .map { fullInfo ->
                val vin = fullInfo.vin
                val advertisement = fullInfo.advertisementData

                // The scan RSSI goes into transportKind, and the advertised TX power goes into
                // scanRssi. Android reports a missing TX power as Integer.MIN_VALUE, which becomes
                // null here.
                BleVehicleInfo(
                    vin = vin,
                    transportKind = advertisement.scanResult.rssi,
                    scanRssi = advertisement.scanResult.scanRecord?.txPowerLevel?.takeIf {
                        it != Integer.MIN_VALUE
                    },
                    device = advertisement.scanResult.device,
                    randomAdv = advertisement.cryptedId!!.randomadv,
                    sessionSeed = sessionKeyFor(vin, advertisement.cryptedId.randomadv),
                )
            }

            // Merge the results with any earlier ones
            .map {
                // A newer advertisement replaces the entry with the same VIN, so scans A, B, A'
                // yield [A', B]. distinctBy returns a new list, so each emission is a separate
                // snapshot.
                val index = scannedVehicles.indexOfFirst { old -> old.vin == it.vin }
                if (index >= 0) scannedVehicles[index] = it else scannedVehicles += it
                scannedVehicles.distinctBy { it.vin }
            }
    }

    // XORs the first 16 VIN bytes with the hex-encoded random advertisement data
    private fun sessionKeyFor(vin: String, randomadv: ByteArray): ByteArray {
        // Each byte becomes two hex-digit bytes, high nibble first: 0x3C gives hexDigit(3) then
        // hexDigit(12). Only the first 16 are used, which are those from the first 8 bytes, and
        // fewer than 8 bytes makes hexAdv[i] throw.
        var hexAdv = ByteArray(0)
        for (byte in randomadv) {
            hexAdv += CommonHelpers.hexDigit((0xf and (byte.toInt() shr 4)).toByte())
            hexAdv += CommonHelpers.hexDigit((byte.toInt() and 0xf).toByte())
        }
        // Character codes are cut to their low 8 bits. A VIN shorter than 16 characters makes
        // sliceArray throw.
        val vinBytes = vin.map { it.code.toByte() }.toByteArray()
        val vinPrefix = vinBytes.sliceArray(IntRange(0, 15))
        logger.log("bncmbluetooth", message = CryptoDebugMessage(vinPrefix, hexAdv))
        var sessionKey = ByteArray(0)
        // Example: VIN byte 0x57 XOR hex byte 0x33 gives 0x64.
        for (i in 0 until 16) {
            sessionKey += (vinPrefix[i].toInt() xor hexAdv[i].toInt()).toByte()
        }
        return sessionKey
    }

    /**
     * The action depends on the connection's current state.
     */
    internal fun disconnect(connection: GattConnectionManager) {
        return when (val state = connection.state) {
            is ConnectionState.Pending -> {
                logger.log { "Not yet connecting" }
            }
            is ConnectionState.Disconnected -> {
                logger.log { "Already disconnected" }
            }
            is ConnectionState.Connecting -> {
                logger.log { "Not yet connected - aborting connection" }
                // While connecting, no session command can be sent, so the link is closed
                // directly.
                state.sm.disconnect(state.gatt)
            }
            is ConnectionState.Connected -> {
                val sm = state.sm
                val gatt = state.gatt

                // To ensure we don't accidentally send more than one disconnect command,
                // lock and check and set the closing flag
                synchronized(sm) {
                    if (sm.closing) {
                        BncmParser.logger.log(message = AlreadyDisconnectingMessage(sm))
                        // This return leaves disconnect entirely, so a second call while closing
                        // sends nothing.
                        return
                    } else {
                        sm.closing = true
                    }
                }

                val sessionKeys = sm.sessionKeys
                // Without session keys no encrypted message can be built, so the link is dropped
                // at once.
                if (sessionKeys == null) {
                    sm.disconnect(gatt)
                } else {
                    val counter = sm.nextCounter()
                    // The CustomCommand built with a fresh counter and timestamp is the disconnect
                    // request sent to the vehicle.
                    val message = CustomCommand(
                        sessionKeys,
                        PayloadCommon(sm.clock.now(), counter)
                    )

                    // If sending fails, the link is closed locally instead of waiting for a reply.
                    if (!sm.sendMessage(gatt, message)) {
                        BncmParser.logger.log(message = DisconnectFailedMessage)
                        sm.disconnect(gatt)
                    } else {
                        // Wait for the vehicle's disconnect response
                        sm.scheduleTimeout(gatt, GattEvent.DisconnectResponse::class.java)
                    }
                }
            }
        }
    }
}
