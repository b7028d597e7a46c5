/*
 * Exercises the journey-camera Connection and its Peer over real local sockets. Connection reports
 * progress to a single Status.ChangeListener as an integer code with a message. The tests count
 * latches down on chosen codes and wait with timeouts, since the work runs on other threads. They
 * cover a full receive from a HeadUnit, a GET for a path outside the shared folder, and a FILE
 * line whose bytes arrive in the same write. A last test covers two quick transfer-status updates
 * in ConnectionViewModel.
 */
package eu.normelio.module.journeycamera.connection

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import app.core.AppBootstrap
import com.normelio.app.crisp.data.AppContainerImpl
import eu.normelio.module.journeycamera.gallery.MediaRepository
import eu.normelio.module.journeycamera.model.FileTransferStatus
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.headunit.HeadUnit

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {

    @Test
    fun receivesAnEncryptedFileFromTheCarOnPort6000AndSavesItDecrypted() {
        val context = RuntimeEnvironment.getApplication()
        val path = context.filesDir.path + "/journey/"
        File(path).mkdirs()
        // The hotspot's gateway, where the server is reached, is this machine.
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        // The name given here is what the head unit records as phoneId, checked at the end.
        val connection = Connection("Phone", path, context)
        val saved = CountDownLatch(1)
        // Set to two: one code 1 for the first listen and one for the listen that follows the
        // file.
        val listening = CountDownLatch(2)
        var savedPath = ""
        connection.status.listener = object : Status.ChangeListener {
            override fun onChange(errCode: Int, msg: String) {
                when (errCode) {
                    1 -> listening.countDown()
                    13 -> connection.getNextFile() // as ConnectionViewModel asks for the first file
                    // Code 4 carries the saved file's full path in msg.
                    4 -> { savedPath = msg; saved.countDown() }
                }
            }
        }
        // executeGetNet blocks while it serves, so it runs on its own thread.
        Thread { connection.executeGetNet() }.start()

        // The car: its head unit announces one clip and sends it encrypted when asked for.
        val clip = ByteArray(3000) { (it % 251).toByte() }
        val car = HeadUnit(name = "Car")
        // send blocks until the exchange is over, so it runs on a thread that is joined later.
        val asked = Thread { car.send(mapOf("DCIM/clip.mp4" to clip)) }.apply { start() }

        assertTrue(saved.await(20, TimeUnit.SECONDS))
        // "DCIM/clip.mp4" is saved under the local folder by its base name, so the DCIM part is
        // dropped.
        assertEquals(path + "clip.mp4", savedPath)
        assertArrayEquals(clip, File(savedPath).readBytes())
        // After a file the server starts over and waits for the car again.
        assertTrue(listening.await(20, TimeUnit.SECONDS))
        asked.join(5000)
        assertEquals("Phone", car.phoneId)
        // Stops the server that was started again after the file.
        connection.stop()
    }

    @Test
    fun sendsTheCarNoFileFromOutsideTheJourneyFolder() {
        val context = RuntimeEnvironment.getApplication()
        val path = context.filesDir.path + "/journey/"
        File(path).mkdirs()
        // A file under filesDir but outside the journey folder.
        val notes = File(context.filesDir, "notes.txt").apply { writeText("notes") }
        val connection = Connection("Phone", path, context)
        val answered = CountDownLatch(1)
        var answer = 0
        connection.status.listener = object : Status.ChangeListener {
            override fun onChange(errCode: Int, msg: String) {
                // Any of the three codes ends the wait, so a wrong answer is caught at the
                // assertion below instead of by a timeout.
                if (errCode == 5 || errCode == 331 || errCode == 332) { answer = errCode; answered.countDown() }
            }
        }
        // A ServerSocket on a free port plus a connecting Socket give Peer a real connected
        // socket. No Connection server is started in this test.
        ServerSocket(0).use { server ->
            Socket("127.0.0.1", server.localPort).use {
                val peer = Peer(server.accept(), connection)
                connection.files2send = 1
                // The handler is called directly with an absolute path, with no bytes read from
                // the socket.
                peer.cmdHandler("GET:${notes.path}")
                assertTrue(answered.await(5, TimeUnit.SECONDS))
                // 331: not found in the shared folder, rather than 5: sent
                assertEquals(331, answer)
                peer.close()
            }
        }
    }

    @Test
    fun keepsTheFileBytesThatArriveWithTheFileLine() {
        val context = RuntimeEnvironment.getApplication()
        val path = context.filesDir.path + "/journey/"
        File(path).mkdirs()
        // The peer starts the server again after the file; its gateway is this machine.
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        val connection = Connection("Phone", path, context)
        val done = CountDownLatch(1)
        val listening = CountDownLatch(1)
        var result = 0
        connection.status.listener = object : Status.ChangeListener {
            override fun onChange(errCode: Int, msg: String) {
                when (errCode) {
                    // Either code ends the wait, and result records which one came, so the
                    // assertion can demand 4.
                    4, 344 -> { result = errCode; done.countDown() }
                    1, 201 -> listening.countDown() // the server that the peer starts again afterwards
                }
            }
        }
        val clip = ByteArray(3000) { (it % 251).toByte() }
        val plain = File(context.filesDir, "take.plain").apply { writeBytes(clip) }
        val encrypted = File(context.filesDir, "take.crypt")
        ServerSocket(0).use { server ->
            Socket("127.0.0.1", server.localPort).use { car ->
                val peer = Peer(server.accept(), connection)
                // The file is encrypted with Peer's own stream routine in ENCRYPT_MODE, so
                // decrypting on receipt must give back clip.
                peer.AESEncodeFileByStream("KEY_PLACEHOLDER0", Cipher.ENCRYPT_MODE, plain.path, encrypted.path)
                val bytes = encrypted.readBytes()
                // The peer reads from the socket on its own thread.
                Thread(peer).start()
                // The FILE line and the file's bytes in one write, as they arrive together.
                car.getOutputStream().write("FILE:DCIM/take.mp4:${bytes.size}\n".toByteArray() + bytes)
                // Closing the output marks the end of the stream after the header and bytes, such
                // as "FILE:DCIM/take.mp4:" followed by the encrypted size.
                car.shutdownOutput()
                assertTrue(done.await(20, TimeUnit.SECONDS))
                assertEquals(4, result)
                // The saved file uses the base name from the FILE line.
                assertArrayEquals(clip, File(path + "take.mp4").readBytes())
                // The wait's result is ignored; it only lets the restarted server start before
                // everything is closed.
                listening.await(20, TimeUnit.SECONDS)
                peer.close()
                connection.stop()
            }
        }
    }

    @Test
    fun theTransferStatusEndsOnTheLastOfTwoQuickChanges() {
        val context = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        AppBootstrap.appContainer = AppContainerImpl(context)
        val model = ConnectionViewModel(MediaRepository(context), context, Connection("Phone", context.filesDir.path + "/journey/", context))
        // A transfer starts and is over before the main thread has applied either change.
        model.updateTransferStatus(FileTransferStatus.TRANSFERRING)
        model.updateTransferStatus(FileTransferStatus.NONE)
        // Both posted updates run here, in order.
        shadowOf(Looper.getMainLooper()).idle()
        // The value after idling must be the later NONE, not TRANSFERRING.
        assertEquals(FileTransferStatus.NONE, model.transferStatus.value)
    }
}
