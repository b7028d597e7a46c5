/*
 * Produces the raw BLE scan stream and holds the GATT UUIDs used with vehicles. scan() logs first,
 * then wraps ScanOnSubscribe in a Flowable. Each subscriber therefore starts its own Android scan,
 * and ScanCancellable stops that scan when the subscriber cancels or the stream ends in error.
 * ScanOnSubscribe reads the nullable adapter, and ScanCancellable reads the logger.
 */
package evreza.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.util.UUID
import time.MessageMatcher
import vehicle.key.Brand
import vehicle.key.Logger2

class BluetoothVehicleScanner(
    val adapter: BluetoothAdapter?,
    val logger: Logger2,
) : AdvertisementScanner {

    init {
        MessageMatcher()
    }

    override fun scan(company: Brand, scanMode: Int): Flowable<ScanResult> {
        logger.log(message = { "Start Bluetooth scanning for vehicles" })
        // BUFFER queues every result without limit while the subscriber lags behind the scan
        // callback.
        return Flowable.create(ScanOnSubscribe(this, scanMode), BackpressureStrategy.BUFFER)
    }

    companion object {
        @JvmField
        val SERVICE_UUID: UUID = UUID.fromString("02362aff-cf3a-11e1-efde-0002a5d5c51b")

        @JvmField
        val CHARACTERISTIC_A10_UUID: UUID = UUID.fromString("02362a10-cf3a-11e1-efde-0002a5d5c51b")

        @JvmField
        val CHARACTERISTIC_A11_UUID: UUID = UUID.fromString("02362a11-cf3a-11e1-efde-0002a5d5c51b")

        /** The car writes its frames to the phone on A11 (notified or indicated). */
        @JvmField
        val RX_CHARACTERISTIC_UUID: UUID = CHARACTERISTIC_A11_UUID

        /** The phone writes its frames to the car on A10. */
        @JvmField
        val TX_CHARACTERISTIC_UUID: UUID = CHARACTERISTIC_A10_UUID

        private val CHARACTERISTIC_A12_UUID: UUID = UUID.fromString("02362a12-cf3a-11e1-efde-0002a5d5c51b")

        private val CHARACTERISTIC_A13_UUID: UUID = UUID.fromString("02362a13-cf3a-11e1-efde-0002a5d5c51b")

        /**
         * This is the standard Bluetooth Client Characteristic Configuration descriptor (0x2902),
         * which a client writes to turn on notifications or indications.
         */
        @JvmField
        val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
