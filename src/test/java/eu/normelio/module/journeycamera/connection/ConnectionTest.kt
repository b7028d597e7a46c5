package eu.normelio.module.journeycamera.connection

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ConnectException
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        val connection = Connection("Phone", path, context)
        val saved = CountDownLatch(1)
        val listening = CountDownLatch(2)
        var savedPath = ""
        connection.status.listener = object : Status.ChangeListener {
            override fun onChange(errCode: Int, msg: String) {
                when (errCode) {
                    1 -> listening.countDown()
                    13 -> connection.getNextFile() // as ConnectionViewModel asks for the first file
                    4 -> { savedPath = msg; saved.countDown() }
                }
            }
        }
        Thread { connection.executeGetNet() }.start()

        // The car: an AES-CBC encrypted clip, announced by name and size, sent when asked for.
        val clip = ByteArray(3000) { (it % 251).toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("KEY_PLACEHOLDER0".toByteArray(), "AES"),
            IvParameterSpec("2020093020201001".toByteArray()))
        val encrypted = cipher.doFinal(clip)
        val car = connect()
        val fromPhone = BufferedReader(InputStreamReader(car.getInputStream()))
        val toPhone = PrintWriter(car.getOutputStream(), true)
        assertEquals("ID:Phone", fromPhone.readLine())
        toPhone.println("ID:Car")
        toPhone.println("FILES:DCIM/clip.mp4:${encrypted.size}")
        assertEquals("GET:DCIM/clip.mp4", fromPhone.readLine())
        car.getOutputStream().write(encrypted)
        car.shutdownOutput()

        assertTrue(saved.await(20, TimeUnit.SECONDS))
        assertEquals(path + "clip.mp4", savedPath)
        assertArrayEquals(clip, File(savedPath).readBytes())
        // After a file the server starts over and waits for the car again.
        assertTrue(listening.await(20, TimeUnit.SECONDS))
        car.close()
        connection.stop()
    }

    private fun connect(): Socket {
        repeat(100) {
            try {
                return Socket("127.0.0.1", 6000)
            } catch (e: ConnectException) {
                Thread.sleep(100)
            }
        }
        return Socket("127.0.0.1", 6000)
    }
}
