/*
 * Stand-in for the car's head unit of the journey camera. Over the phone's hotspot the car
 * connects to the phone's Server (port 6000), answers the phone's "ID:<phone>" line with its own
 * "ID:<car>", announces its files with "FILES:<name>:<size>:..." and sends each file that the
 * phone asks for with "GET:<name>": the bytes AES/CBC encrypted as Peer decrypts them, then the end
 * of the stream. Peer takes one file per connection, so the car connects again for the next one
 * (announcing the list only on the first connection), and again when the phone closes a
 * connection before it sent its ID line. cutAfter sends only that many bytes of a
 * file, as a transfer cut off halfway.
 */
package stubs.headunit

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ConnectException
import java.net.Socket
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class HeadUnit(
    private val host: String = "127.0.0.1",
    private val port: Int = 6000,
    private val name: String = "HeadUnit",
) {

    /** The ID line the phone sent on the last connection. */
    var phoneId: String? = null
        private set

    /**
     * Sends the files (name to plain bytes) one connection each, answering the phone's GET lines.
     * Returns the names the phone asked for, in order.
     */
    fun send(files: Map<String, ByteArray>, cutAfter: Int? = null, connectTimeoutMs: Long = 20_000): List<String> {
        val encrypted = files.mapValues { encrypt(it.value) }
        val asked = mutableListOf<String>()
        var first = true
        while (asked.size < files.size) {
            connect(connectTimeoutMs).use { socket ->
                val fromPhone = BufferedReader(InputStreamReader(socket.getInputStream()))
                val toPhone = PrintWriter(socket.getOutputStream(), true)
                // A connection that the phone closes before its ID line (its server was just being
                // restarted) is tried again, as the car reconnects.
                phoneId = (try { fromPhone.readLine() } catch (e: java.net.SocketException) { null })?.removePrefix("ID:")
                    ?: return@use Thread.sleep(100)
                toPhone.println("ID:$name")
                if (first) {
                    toPhone.println("FILES:" + encrypted.entries.joinToString(":") { "${it.key}:${it.value.size}" })
                    first = false
                }
                val get = fromPhone.readLine() ?: return asked
                val fileName = get.removePrefix("GET:")
                asked += fileName
                val bytes = encrypted[fileName] ?: return asked
                socket.getOutputStream().write(bytes, 0, cutAfter?.coerceAtMost(bytes.size) ?: bytes.size)
                socket.getOutputStream().flush()
                socket.shutdownOutput()
                // The phone closes its side once it has read the file.
                try {
                    while (socket.getInputStream().read() >= 0) { }
                } catch (e: java.io.IOException) {
                }
                if (cutAfter != null) return asked
            }
        }
        return asked
    }

    /** Sends files from disk under their own names. */
    fun sendFiles(files: List<File>): List<String> = send(files.associate { it.name to it.readBytes() })

    private fun connect(timeoutMs: Long): Socket {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            try {
                return Socket(host, port)
            } catch (e: ConnectException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(100)
            }
        }
    }

    private fun encrypt(plain: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
        return cipher.doFinal(plain)
    }

    private companion object {
        // The key and IV that Peer decrypts with.
        const val KEY = "KEY_PLACEHOLDER0"
        const val IV = "2020093020201001"
    }
}
