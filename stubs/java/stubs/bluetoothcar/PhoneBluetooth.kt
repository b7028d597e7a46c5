/*
 * Stand-in for the air between the phone and the car's key module (BluetoothCar), on Robolectric's
 * Bluetooth shadows (the host's test API, reached by name since the app's classes do not see it):
 * the phone's Bluetooth turned on and the user's yes to its Bluetooth permissions; the car's
 * advertisement (its service, its manufacturer data) reaching each LE scan that runs, about once a
 * second, as Android reports advertisers to a scan with no filters or a matching one; and the
 * car's device, whose GATT connections reach the car: it connects, offers the car's service (a
 * characteristic the phone writes its frames to, one that notifies the car's frames, with its
 * client configuration descriptor), hands each frame written to the car and sends the car's
 * answers back as notifications. GATT callbacks come a moment later on a thread of the car's, as
 * Android's come on its Bluetooth threads. The app trusts the car makers' trust centre
 * (RootCertificates.root), whose root the car's certificate chains to. The start command reaches
 * it through -Dbluetoothcar=VIN (KeyRoutes), tests through carNearby.
 */
package stubs.bluetoothcar

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.SystemClock
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object PhoneBluetooth {

    /** The car's GATT service, the characteristic the phone writes to, the one the car notifies on, and its configuration descriptor. */
    val SERVICE: UUID = UUID.fromString("02362aff-cf3a-11e1-efde-0002a5d5c51b")
    val WRITE: UUID = UUID.fromString("02362a10-cf3a-11e1-efde-0002a5d5c51b")
    val NOTIFY: UUID = UUID.fromString("02362a11-cf3a-11e1-efde-0002a5d5c51b")
    val CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** The brand's number in the car's manufacturer id (the European brand, third). */
    private const val COMPANY = 3

    private val PERMISSIONS = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
    )

    /** The car now near the phone (the last one put there). */
    @JvmStatic
    @Volatile
    var car: BluetoothCar? = null
        private set

    /**
     * On [context]'s main thread: the phone's Bluetooth on, its permissions granted, and [car]
     * within reach, advertising from then on.
     */
    @JvmStatic
    fun carNearby(context: Context, car: BluetoothCar) {
        val app = context.applicationContext as Application
        host("org.robolectric.shadows.ShadowApplication", "grantPermissions", shadow(app), arrayOf(Array<String>::class.java), PERMISSIONS)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        host("org.robolectric.shadows.ShadowBluetoothAdapter", "setEnabled", shadow(adapter), arrayOf(Boolean::class.javaPrimitiveType!!), true)
        certificates.RootCertificates.root = VehicleTrustCentre.root
        val device = adapter.getRemoteDevice(car.address)
        val interceptor = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice\$BluetoothGattConnectionInterceptor")
        val onConnection = Proxy.newProxyInstance(interceptor.classLoader, arrayOf(interceptor)) { proxy, method, args ->
            when (method.name) {
                "onNewGattConnection" -> Radio(car, args[0] as BluetoothGatt).connect()
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> "gatt connections of ${car.vin}"
            }
        }
        host("org.robolectric.shadows.ShadowBluetoothDevice", "setGattConnectionInterceptor", shadow(device), arrayOf(interceptor), onConnection)
        this.car = car
        advertise(adapter, device, car)
    }

    /** The start command's way in: once the host has created the app, [car] comes near as [carNearby] puts it. */
    @JvmStatic
    fun carNearbyOnceStarted(car: BluetoothCar) = stubs.onceStarted("bluetooth car waits") { carNearby(it, car) }

    /** The advertisement, about once a second, to each scan running on the phone that it matches. */
    private fun advertise(adapter: BluetoothAdapter, device: BluetoothDevice, car: BluetoothCar) {
        val (company, data) = car.manufacturerData(COMPANY)
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(SERVICE.leastSignificantBits).putLong(SERVICE.mostSignificantBits).array()
        val bytes = byteArrayOf(2, 0x01, 0x06) + byteArrayOf(17, 0x07) + uuid +
            byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), company.toByte(), (company shr 8).toByte()) + data +
            byteArrayOf(2, 0x0A, 0)
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
        val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "bluetooth car ${car.vin} advertises").apply { isDaemon = true } }
        radio.scheduleWithFixedDelay({
            runCatching {
                val scanner = adapter.bluetoothLeScanner ?: return@runCatching
                val result = ScanResult(device, record, -58, SystemClock.elapsedRealtimeNanos())
                @Suppress("UNCHECKED_CAST")
                val scans = call(shadow(scanner), "getActiveScans") as List<Any>
                for (scan in scans) {
                    val callback = call(scan, "scanCallback") as ScanCallback? ?: continue
                    @Suppress("UNCHECKED_CAST")
                    val filters = call(scan, "scanFilters") as List<ScanFilter>?
                    if (filters.isNullOrEmpty() || filters.any { it.matches(result) }) {
                        callback.onScanResult(ScanSettingsCallbackType, result)
                    }
                }
            }.onFailure { println("   bluetooth car: advertising failed: $it") }
        }, 200, 1000, TimeUnit.MILLISECONDS)
    }

    /** ScanSettings.CALLBACK_TYPE_ALL_MATCHES. */
    private const val ScanSettingsCallbackType = 1

    /** One GATT connection of the phone to [car]: the app's callback gets the car's answers through this one. */
    private class Radio(private val car: BluetoothCar, private val gatt: BluetoothGatt) : BluetoothGattCallback() {
        private val shadowGatt = shadow(gatt)
        private val app = call(shadowGatt, "getGattCallback") as BluetoothGattCallback
        private val notify = BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
            .apply { addDescriptor(BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE)) }
        private val air: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor { Thread(it, "bluetooth car ${car.vin}").apply { isDaemon = true } }
        private val session = car.Session { frame ->
            later {
                notify.value = frame
                app.onCharacteristicChanged(gatt, notify)
            }
        }

        fun connect() {
            val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            service.addCharacteristic(notify)
            val shadowClass = "org.robolectric.shadows.ShadowBluetoothGatt"
            host(shadowClass, "addDiscoverableService", shadowGatt, arrayOf(BluetoothGattService::class.java), service)
            host(shadowClass, "allowCharacteristicNotification", shadowGatt, arrayOf(BluetoothGattCharacteristic::class.java), notify)
            host(shadowClass, "setGattCallback", shadowGatt, arrayOf(BluetoothGattCallback::class.java), this)
            later { host(shadowClass, "notifyConnection", shadowGatt, arrayOf(String::class.java), car.address) }
        }

        private fun later(action: () -> Unit) {
            air.schedule({
                try {
                    action()
                } catch (e: Throwable) {
                    println("   bluetooth car: $e")
                }
            }, 20, TimeUnit.MILLISECONDS)
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) car.done += "disconnected"
            later { app.onConnectionStateChange(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = later { app.onServicesDiscovered(gatt, status) }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            later { app.onDescriptorWrite(gatt, descriptor, status) }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = later { app.onMtuChanged(gatt, mtu, status) }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val frame = characteristic.value.copyOf()
            later {
                app.onCharacteristicWrite(gatt, characteristic, status)
                session.received(frame)
            }
        }
    }

    private fun shadow(instance: Any): Any =
        Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, instance)

    private fun call(target: Any, method: String): Any? = target.javaClass.getMethod(method).let {
        it.isAccessible = true
        it.invoke(target)
    }

    private fun host(cls: String, method: String, target: Any?, types: Array<Class<*>>, vararg args: Any?) {
        Class.forName(cls).getMethod(method, *types).invoke(target, *args)
    }
}
