/*
 * Defines the closed set of event values a Bluetooth LE vehicle-key session can produce. They run
 * from GATT connection, MTU change and service discovery, through the factor,
 * authentication-status and certificate exchanges, to vehicle status, command results, timeouts
 * and errors. All but two cases carry the BluetoothGatt they concern, tying each event to its
 * connection. The other fields hold a parsed, raw or data payload, an ErrorCode, session keys or a
 * reason string.
 */
package evreza.ble

import android.bluetooth.BluetoothGatt
import bncm.DataPayload
import bncm.ParsedPayload
import bncm.RawPayload
import vehicle.key.ErrorCode

/**
 * Being sealed, every subclass is declared in this file, so a when over EventPayload can be
 * exhaustive without an else branch.
 */
sealed class EventPayload {
    data class ConnectedToGatt(val gatt: BluetoothGatt) : EventPayload()

    data class Disconnected(val gatt: BluetoothGatt, val reason: String) : EventPayload()

    data class DisconnectResponse(val gatt: BluetoothGatt) : EventPayload()

    data class MtuChanged(val gatt: BluetoothGatt, val mtu: Int) : EventPayload()

    data class ServiceDiscovered(val gatt: BluetoothGatt) : EventPayload()

    data class NotificationsEnabled(val gatt: BluetoothGatt) : EventPayload()

    data class SentAppFactorParseResult(val gatt: BluetoothGatt, val response: ErrorCode) : EventPayload()
    data class FactorVParsed(val gatt: BluetoothGatt, val sessionEncryptionParameters: SessionKeys) : EventPayload()
    data class SentFactorV(val gatt: BluetoothGatt, val factorVResponse: DataPayload) : EventPayload()
    data class EvreZaAuthenticated(val gatt: BluetoothGatt) : EventPayload()

    data class EvreZaAuthStatusAuthenticated(val gatt: BluetoothGatt) : EventPayload()

    data class EvreZaAuthStatusNotAuthenticated(val gatt: BluetoothGatt) : EventPayload()
    data class SentEvreZaAuthStatus(val gatt: BluetoothGatt, val response: ErrorCode) : EventPayload()

    data class SentEvreZaStatus(val gatt: BluetoothGatt, val response: ErrorCode) : EventPayload()
    data class SentEvreZaPreSyncResponse(val gatt: BluetoothGatt, val response: ErrorCode) : EventPayload()
    data class SentVehicleCertificate(val gatt: BluetoothGatt, val response: RawPayload) : EventPayload()

    data class GotStoredVehicleCertificate(val gatt: BluetoothGatt) : EventPayload()

    data class SentVerifyCertificateResult(val gatt: BluetoothGatt, val response: ErrorCode) : EventPayload()

    data class VehicleStatusReceived(val gatt: BluetoothGatt, val response: ParsedPayload) : EventPayload()

    /**
     * Unlike the GATT events, the two command outcomes carry no connection, only the parsed status
     * or a message.
     */
    data class VehicleCommandSuccess(val vehicleStatus: ParsedPayload) : EventPayload()

    data class VehicleCommandError(val message: String) : EventPayload()

    /**
     * Data-class equality compares both the connection and the Class object, so timeouts for
     * different expected types on one connection stay distinct.
     */
    data class Timeout(val gatt: BluetoothGatt, val expectedEvent: Class<EventPayload>) : EventPayload()

    data class Error(val gatt: BluetoothGatt, val reason: String) : EventPayload()
}
