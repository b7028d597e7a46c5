/*
 * Runs the phone-as-key service against an in-process HTTP key server and a Robolectric database,
 * checking that a created key activates the phone and a removed certificate deactivates it. The
 * JDK HttpServer hands each request's method, URI, body and Authorization header to KeyServer and
 * writes its JSON answer back, while NetworkApiImpl points Retrofit at that server's port.
 * createKey and removeCertificate report through callbacks, so latches wait for them, and a short
 * polling loop covers the certificate being stored after createKey has reported.
 */
package app.evreza.sync

import android.bluetooth.BluetoothAdapter
import com.sun.net.httpserver.HttpServer
import evreza.BouncyCastleEcKeyService
import evreza.EvreZaRepositoryImpl
import evreza.ble.BluetoothVehicleScanner
import evreza.ble.EvreZaConnectionManager
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.caltenex.phoneaskey.network.NetworkApiImpl
import se.caltenex.phoneaskey.network.createEvreZaService
import se.caltenex.phoneaskey.network.provideOkHttpClient
import se.caltenex.phoneaskey.network.provideRetrofit
import se.caltenex.phoneaskey.storage.EvreZaDatabase
import stubs.keyserver.KeyServer
import vehicle.key.Logger2

@RunWith(RobolectricTestRunner::class)
class PhoneAsKeyServiceTest {

    // K1 as KeysRepository wires it: createKey stores the server's certificate, which is what
    // checkPakActivated (the borrower set-up) and removeCertificate (key details) then see.
    @Test
    fun createKeyStoresTheCertificateThatActivatesThePhoneAsKeyUntilItIsRemoved() {
        val keyServer = KeyServer()
        // Port 0 lets the system pick a free port; the base URL below reads the chosen one back
        // from http.address.port.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // One context on "/" receives every path, and whatever status and JSON KeyServer
            // returns goes back unchanged.
            createContext("/") { exchange ->
                val answer = keyServer.handle(
                    exchange.requestMethod, exchange.requestURI.toString(),
                    exchange.requestBody.readBytes().decodeToString(), exchange.requestHeaders.getFirst("Authorization"),
                )!!
                val bytes = answer.json.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The exact body length is sent with the headers before the body is written and
                // the stream closed by use.
                exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        // Discards every log call, so the message lambdas are never evaluated.
        val logger = object : Logger2 {
            override fun log(tag: String, level: Logger2.LogLevel, message: () -> String) {}
        }
        val context = RuntimeEnvironment.getApplication()
        val database = EvreZaDatabase.getDatabase(context)
        val store = EvreZaRepositoryImpl(database, database.keyDao())
        val service = PhoneAsKeyService(
            keyCommandSender = EvreZaConnectionManager(store, BluetoothVehicleScanner(BluetoothAdapter.getDefaultAdapter(), logger), logger, context),
            keyStore = store,
            // Built as getNetworkApi builds its process-wide instance, for this test's own server.
            networkApi = NetworkApiImpl(
                createEvreZaService(provideRetrofit("http://127.0.0.1:${http.address.port}/", provideOkHttpClient(null, false))),
                logger,
            ),
            cryptoHelper = BouncyCastleEcKeyService(),
            logger = logger,
        )

        // Before createKey no certificate is stored, so the group id reads as not activated.
        assertFalse(runBlocking { service.checkPakActivated("gid-k1") })
        val done = CountDownLatch(1)
        var certificateId: String? = null
        // Both the success and the failure callback release the latch, so a failure surfaces as a
        // null or wrong certificateId at the next assertion rather than as a timeout.
        service.createKey("token", "gid-k1", "My phone", { certificateId = it; done.countDown() }, { done.countDown() })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // single() also requires the key server to have issued exactly one certificate.
        assertEquals(keyServer.issued().single().id, certificateId)
        // The certificate is saved after the result is reported; wait until it can be read.
        val deadline = System.currentTimeMillis() + 5000
        // Rechecks every 50 ms for up to 5 seconds; the assertion after it fails if the
        // certificate never appears.
        while (!runBlocking { service.checkPakActivated("gid-k1") } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(runBlocking { service.checkPakActivated("gid-k1") })
        // A null group id reads as not activated even while a certificate for "gid-k1" is stored.
        assertFalse(runBlocking { service.checkPakActivated(null) })

        val removed = CountDownLatch(1)
        // Only the success callback releases this latch, so a failed removal shows as await
        // returning false after 5 seconds.
        Executors.newSingleThreadExecutor().submit { service.removeCertificate("gid-k1", { removed.countDown() }, {}) }
        assertTrue(removed.await(5, TimeUnit.SECONDS))
        assertFalse(runBlocking { service.checkPakActivated("gid-k1") })
        http.stop(0)
    }
}
