/*
 * Declares the BLE connection steps. scanFor turns VINs, a brand and a millisecond value into a
 * stream of BleVehicleInfo lists. connect takes the listener, message callback, credentials,
 * vehicle info, and the state and error handlers. performHandshake sends one command over a GATT
 * link within a BncmSession and yields a single ParsedPayload.
 */
package evreza.ble

import android.bluetooth.BluetoothGatt
import bncm.ParsedPayload
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.evreza.sync.ErrorStringHandler
import app.evreza.sync.StateUpdateDispatcher
import vehicle.key.Brand
import vehicle.key.PhoneAsKeyCommand as Command
import vehicle.key.VehicleMessage

interface VehicleConnector {
    fun scanFor(vins: List<String>, companyFilter: Brand, millis: Int): Flowable<List<BleVehicleInfo>>

    fun setCallback(callback: VehicleMessage)

    fun connect( deviceListener: GattConnectionManager,
        evreZa: VehicleMessage, credentials: EvreZaCredentials,
         vehicleInfo: BleVehicleInfo, onStateUpdate: StateUpdateDispatcher, onError: ErrorStringHandler)

    fun performHandshake( request: Command, gatt: BluetoothGatt, remoteKey: BncmSession): Single<ParsedPayload>
}
