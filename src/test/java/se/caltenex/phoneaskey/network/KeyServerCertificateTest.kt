/*
 * Runs the stub KeyServer behind a local HTTP server and drives it through NetworkApiImpl. The
 * first test requests a certificate for a new key pair and checks it carries the phone's public
 * key. It then lists the digital keys once a car is linked, and stores the certificate in Room.
 * The second test checks that asking for a client with a new base URL gives one that talks to the
 * new URL, not the client built earlier.
 */
package se.caltenex.phoneaskey.network

import com.sun.net.httpserver.HttpServer
import evreza.BouncyCastleEcKeyService
import evreza.EvreZaRepositoryImpl
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.caltenex.phoneaskey.storage.EvreZaDatabase
import stubs.keyserver.KeyServer
import vehicle.key.Logger2

@RunWith(RobolectricTestRunner::class)
class KeyServerCertificateTest {

    @Test
    fun theKeyServerIssuesTheCertificateOfThePhonesKeyAndItsDigitalKeysAndTheCertificateIsStored() {
        val keyServer = KeyServer()
        // Every request goes to KeyServer.handle with its method, URI, body and Authorization
        // header; a null answer makes !! throw inside the handler.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val answer = keyServer.handle(
                    exchange.requestMethod, exchange.requestURI.toString(),
                    exchange.requestBody.readBytes().decodeToString(), exchange.requestHeaders.getFirst("Authorization"),
                )!!
                val bytes = answer.json.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val logger = object : Logger2 {
            override fun log(tag: String, level: Logger2.LogLevel, message: () -> String) {}
        }
        // The base URL ends in a slash and uses the port picked at server start.
        val api = NetworkApiImpl.getNetworkApi("http://127.0.0.1:${http.address.port}/", null, logger, false)
        val crypto = BouncyCastleEcKeyService()

        // As PhoneAsKeyService.createKey: a new key pair, its CSR, the server's certificate for it.
        val keyPair = crypto.generateKeyPair()
        val csr = crypto.createCertificateRequest(keyPair, UUID.randomUUID(), UUID.randomUUID(), "gid-1")
        val response = api.generateCertificate("token", "gid-1", UUID.randomUUID(), UUID.randomUUID(), csr, "My phone").blockingGet()
        // The issued certificate must carry the public key of the pair that signed the CSR.
        assertTrue(crypto.isSamePublicKey(crypto.parsePublicKey(response.certificate), keyPair.public))
        // The server records exactly one issuance, made for gid-1.
        assertEquals("gid-1", keyServer.issued().single().gid)

        // Digital keys exist only for cars linked to the gid, so the car is added before listing.
        keyServer.addCar("gid-1", "VIN0000000000001")
        val keys = api.getActiveDigitalKeys("token", response.id).blockingGet()
        assertEquals("VIN0000000000001", keys.single().vin)

        val database = EvreZaDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val store = EvreZaRepositoryImpl(database, database.keyDao())
        // Save and read run in one background task, because Room refuses the main thread.
        val stored = Executors.newSingleThreadExecutor().submit(Callable {
            store.saveCertificate("gid-1", response.id, response.certificate, crypto.encodePrivateKey(keyPair.private))
            store.getCertificate("gid-1").blockingGet()
        }).get()
        assertEquals(response.id, stored.certificateId)
        http.stop(0)
    }

    @Test
    fun aClientBuiltForAnotherUrlIsNotHandedOutForANewUrl() {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every request gets 503 with no body (length -1), so any success would mean another
            // server answered.
            createContext("/") { exchange -> exchange.sendResponseHeaders(503, -1); exchange.close() }
            start()
        }
        val logger = object : Logger2 {
            override fun log(tag: String, level: Logger2.LogLevel, message: () -> String) {}
        }
        // A first client is built for port 1 and discarded, so a client for another URL exists
        // before the real one is requested.
        NetworkApiImpl.getNetworkApi("http://127.0.0.1:1/", null, logger, false)
        val api = NetworkApiImpl.getNetworkApi("http://127.0.0.1:${http.address.port}/", null, logger, false)

        // The request reaches the new url's server, which answers 503.
        val error = api.getActiveDigitalKeys("token", "cert-1").materialize().blockingGet().error
        // The error must be an HttpError carrying the new server's 503.
        assertEquals(503, (error as HttpError).errorCode)
        http.stop(0)
    }
}
