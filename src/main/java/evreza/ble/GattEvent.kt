package evreza.ble

import android.bluetooth.BluetoothGatt
import bncm.DataPayload
import bncm.ParsedPayload
import bncm.RawPayload
import vehicle.key.ErrorCode

/**
 * The steps of a BNCM session as BncmGattCallback and BncmSession report them: the GATT
 * callbacks (connected, services, MTU, notifications), the car's answers during the session
 * set-up (auth status, certificates, factors, pre-sync, key status), the results of a command and
 * the ends of a session (disconnection, error, timeout). BncmSession.handleEvent drives the
 * session from them.
 */
sealed class GattEvent {

    class ConnectedToGatt(val gatt: BluetoothGatt) : GattEvent()

    class ServiceDiscovered(val gatt: BluetoothGatt) : GattEvent()

    class MtuChanged(val gatt: BluetoothGatt, val mtu: Int) : GattEvent()

    class NotificationsEnabled(val gatt: BluetoothGatt) : GattEvent()

    class GotStoredVehicleCertificate(val gatt: BluetoothGatt) : GattEvent()

    class SentEvreZaAuthStatus(val gatt: BluetoothGatt, val response: ErrorCode) : GattEvent()

    class EvreZaAuthStatusNotAuthenticated(val gatt: BluetoothGatt) : GattEvent()

    class EvreZaAuthenticated(val gatt: BluetoothGatt) : GattEvent()

    class SentVerifyCertificateResult(val gatt: BluetoothGatt, val response: ErrorCode) : GattEvent()

    class SentVehicleCertificate(val gatt: BluetoothGatt, val certificate: RawPayload) : GattEvent()

    class SentAppFactorParseResult(val gatt: BluetoothGatt, val response: ErrorCode) : GattEvent()

    class SentFactorV(val gatt: BluetoothGatt, val factorVResponse: DataPayload) : GattEvent()

    class FactorVParsed(val gatt: BluetoothGatt, val sessionEncryptionParameters: SessionKeys) : GattEvent()

    class SentEvreZaPreSyncResponse(val gatt: BluetoothGatt, val response: ErrorCode) : GattEvent()

    class SentEvreZaStatus(val gatt: BluetoothGatt, val response: ErrorCode) : GattEvent()

    class EvreZaAccepted(val gatt: BluetoothGatt) : GattEvent()

    class VehicleStatusReceived(val gatt: BluetoothGatt, val response: ParsedPayload) : GattEvent()

    class VehicleCommandSuccess(val vehicleStatus: ParsedPayload) : GattEvent()

    class VehicleCommandError(val message: String) : GattEvent()

    class DisconnectResponse(val gatt: BluetoothGatt) : GattEvent()

    class Disconnected(val gatt: BluetoothGatt, val reason: String) : GattEvent()

    class Error(val gatt: BluetoothGatt, val reason: String) : GattEvent()

    class Timeout(val gatt: BluetoothGatt, val expectedEvent: Class<GattEvent>) : GattEvent()
}
