/*
 * Runs the phone-as-key flow end to end against stub parts: a key server, a simulated car and
 * phone Bluetooth, and the real Room store and connection manager. The phone gets a certificate
 * for gid-1 and the car is linked to it. The first digital key package does not name the car's
 * certificate, so the connection must fail before any key is sent. After the car's certificate is
 * registered and the package is fetched again, the phone connects, reads the locked status and
 * unlocks the car.
 */
package evreza.ble

import android.bluetooth.BluetoothAdapter
import app.evreza.sync.PhoneAsKeyService
import evreza.BouncyCastleEcKeyService
import evreza.EvreZaRepositoryImpl
import java.util.Base64
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.caltenex.phoneaskey.network.extension.toEvreZa
import se.caltenex.phoneaskey.storage.EvreZaDatabase
import stubs.bluetoothcar.BluetoothCar
import stubs.bluetoothcar.PhoneBluetooth
import stubs.keyserver.KeyServer
import vehicle.LockStatus
import vehicle.key.Brand
import vehicle.key.PhoneAsKeyCommand
import vehicle.key.ConnectionState
import vehicle.key.Logger2

@RunWith(RobolectricTestRunner::class)
class BncmSessionTest {

    // K2's session rule: the car's certificate must be the one the digital key package names, or
    // the phone drops the connection before it sends the key; with it, the phone connects and
    // the car carries out its commands.
    @Test
    fun thePhoneConnectsOnlyToTheCarItsDigitalKeyNamesAndThenUnlocksIt() {
        // The logger drops every message.
        val logger = object : Logger2 {
            override fun log(tag: String, level: Logger2.LogLevel, message: () -> String) {}
        }
        val context = RuntimeEnvironment.getApplication()
        val keyServer = KeyServer()
        // The car is built with the key server's CA public key.
        val car = BluetoothCar("VIN0000000000001", keyServer.caPublicKey)
        // Makes the simulated car visible to the phone's Bluetooth scans.
        PhoneBluetooth.carNearby(context, car)
        val database = EvreZaDatabase.getDatabase(context)
        val store = EvreZaRepositoryImpl(database, database.keyDao())
        val crypto = BouncyCastleEcKeyService()
        val connector = EvreZaConnectionManager(store, BluetoothVehicleScanner(BluetoothAdapter.getDefaultAdapter(), logger), logger, context)
        // PhoneAsKeyService gets null for its third dependency.
        val service = PhoneAsKeyService(connector, store, null, crypto, logger)

        val keys = crypto.generateKeyPair()
        // The CSR for the new key pair is posted to the stub server; the returned id and
        // certificate are reused below.
        val issued = JSONObject(keyServer.handle("POST", "generate-phone-as-key-certificate", JSONObject()
            .put("csr", crypto.createCertificateRequest(keys, null, null, "gid-1")).put("gid", "gid-1").toString(), "Bearer t")!!.json)
        // Room refuses the main thread, as the app's own calls come from its background threads
        fun background(block: () -> Unit) = Executors.newSingleThreadExecutor().submit(Runnable { block() }).get()
        // Stores the issued certificate with the encoded private key, which the service later
        // looks up by gid-1.
        background { store.saveCertificate("gid-1", issued.getString("id"), issued.getString("certificate"), crypto.encodePrivateKey(keys.private)) }
        // Linking the car to gid-1 lets the key server return a digital key for it.
        keyServer.addCar("gid-1", car.vin)
        // Fetches the first digital key for the certificate id, base64-decodes it and converts it
        // for this car. It is called again after each server change, so the package reflects the
        // server's current knowledge of the car's certificate.
        fun digitalKeyOfTheCar() = JSONObject(keyServer.handle("GET", "active-mobile-digital-keys/" + issued.getString("id"), null, "Bearer t")!!.json)
            .getJSONArray("digitalKeys").getJSONObject(0).getString("key").let { Base64.getDecoder().decode(it) }
            .toEvreZa(car.vin, issued.getString("id"), Date())
        // single() requires exactly one car from the first scan result; that result is reused for
        // both connection attempts.
        val found = connector.scanFor(listOf(car.vin), Brand.EU_LYNK_CO, 2).blockingFirst().single()

        // the key server does not know this car's certificate: its package names another
        background { store.replaceDigitalKeys(issued.getString("id"), listOf(digitalKeyOfTheCar())) }
        // Collects either a CONNECTED state or an error; poll waits up to ten seconds for the
        // first item.
        val refused = LinkedBlockingQueue<Any>()
        service.openChannel("gid-1", found, { if (it.state == ConnectionState.CONNECTED) refused += it }, { refused += it })
        assertEquals(vehicle.key.ConnectionError.BluetoothError("Certificate from BNCM doesn't match digital key package"), refused.poll(10, TimeUnit.SECONDS))
        // No key may reach the car when the certificate does not match.
        assertEquals(emptySet<String>(), car.learnedKeys)

        // Registers the car's certificate digest with the key server, so the next package names
        // it.
        keyServer.carCertificate(car.vin, car.certificateDigest)
        background { store.replaceDigitalKeys(issued.getString("id"), listOf(digitalKeyOfTheCar())) }
        val states = LinkedBlockingQueue<Any>()
        // On connect, the state's detail (the vehicle status) is queued; errors are queued too and
        // would fail the cast below.
        val channel = service.openChannel("gid-1", found, { if (it.state == ConnectionState.CONNECTED) states += it.detail!! }, { states += it })
        assertEquals(LockStatus.LOCK, (states.poll(10, TimeUnit.SECONDS) as vehicle.VehicleStatus2).centralLock)
        service.sendCommand(PhoneAsKeyCommand.UNLOCK, channel, { states += it }, { states += it })
        assertEquals(LockStatus.UNLOCK, (states.poll(10, TimeUnit.SECONDS) as vehicle.VehicleStatus2).centralLock)
        // After UNLOCK the car itself is unlocked and has learned exactly one key.
        assertTrue(!car.locked && car.learnedKeys.size == 1)
    }
}
