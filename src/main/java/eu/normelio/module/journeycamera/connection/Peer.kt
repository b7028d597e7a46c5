/*
 * Runs one side of a socket link: a loop reads text command lines and dispatches them, and when a
 * file is expected it stores the incoming bytes, checks their count and AES-decrypts them into the
 * shared folder. Each step is reported as a code on connection.status. filePath switches between
 * the two modes: getNextFile or a FILE command sets it, and saveFile clears it and resets the
 * connection once the file is handled. FILES fills connection.toGet, and getNextFile takes the
 * head of that queue. Outgoing lines and files are written from new threads onto the same socket,
 * while all reading stays on the run thread.
 */
package eu.normelio.module.journeycamera.connection

import eu.normelio.module.journeycamera.utils.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Peer(val clientSocket: Socket, private val connection: Connection) : Runnable {
    /**
     * Set from the first ID command only; an empty name means no ID has arrived yet.
     */
    var name = ""
    /**
     * Expected byte count of the incoming file, compared with the received encrypted file in
     * saveFile.
     */
    var fileSize: Long = 0
    /**
     * Path of the file being received; empty means run reads commands, and any other value makes
     * run call saveFile.
     */
    var filePath = ""
    /**
     * Keeps run from starting saveFile again while one is running; saveFile clears it.
     */
    private var inTransfer = false
    // Command lines and file bytes are read from this one stream, so the bytes that follow a
    // FILE line stay here for saveFile.
    private var input: InputStream? = null
    /**
     * Written by the run thread and read by close on another thread, hence volatile; close
     * interrupts it to end the loop.
     */
    @Volatile private var runThread: Thread? = null

    init {
        try {
            input = BufferedInputStream(clientSocket.getInputStream())
        } catch (e: IOException) {
            // On failure input stays null, so the first readLine throws and run reports it as 303.
            connection.status.set(301, """bufferReaderError: $e""")
        }
    }

    /**
     * Commands are colon-separated with the command name first. A missing field or a bad number
     * throws and is caught below.
     */
    internal fun cmdHandler(cmd: String?) {
        Logger.d(TAG, "Received command: $cmd")
        try {
            var i = 1
            val tmp = cmd!!.split(":")
            when (tmp.get(0)) {
                "ID" -> {
                    connection.status.set(22, "Alive")
                    // Only the first ID sets the name and asks for the first queued file; later
                    // ones only report alive. For "ID:cam1", name becomes "cam1".
                    if (name == "") {
                        connection.status.set(2, tmp.get(1))
                        name = tmp.get(1)
                        getNextFile()
                    }
                }

                "FILES" ->{
                    // The list is replaced, not merged. "FILES:a.jpg:100:b.jpg:200" splits into
                    // five parts and adds two entries at i = 1 and 3; an odd count throws on
                    // tmp.get(i + 1) after the earlier pairs were added.
                    connection.purgeFileList()
                    // name/size pairs follow the command
                    while (i < tmp.size){
                        var t = FileInfo()
                        t.fileName = tmp.get(i)
                        t.fileSize = tmp.get(i + 1).toLong()
                        connection.toGet.add(t)
                        i += 2
                    }
                    connection.status.set(13, connection.toGet.size.toString())
                }

                "FILE" ->{
                    // Setting filePath moves the next run iteration into saveFile, which reads the
                    // bytes that follow this line.
                    filePath = tmp.get(1)
                    fileSize = tmp.get(2).toLong()
                    connection.status.set(12, tmp.get(1))
                }

                "GET" -> {
                    // files2send counts the remaining sends; once it reaches zero the next GET
                    // resets the connection instead.
                    if (connection.files2send > 0){
                        sendFile(tmp.get(1))
                        connection.files2send--
                    }else{
                        connection.reset()
                    }
                }
            }
        } catch (e: Exception) {
            // cmd!! throws on null, so a null command lands here and resets the connection.
            if (cmd == null) {
                connection.reset()
            } else {
                connection.status.set(305, """receivedInvalidCmd: $cmd ->$e""")
            }
        }
    }

    private fun sendFile(path: String){
        // The send runs on its own thread so the read loop keeps going.
        var thread = Thread {
            try {
                val myFile = File(path)
                // Only a file inside the shared folder (filesPath) is sent.
                val shared = connection.filesPath?.let { File(it).canonicalPath + File.separator }
                // Canonical paths resolve ".." and symlinks, and the trailing separator keeps a
                // sibling folder from passing: with filesPath "/data/shared", "/data/shared2/x"
                // does not start with "/data/shared/".
                if (myFile.exists() && shared != null && myFile.canonicalPath.startsWith(shared)) {
                    var streamPosition = 0
                    val fileSize = myFile.length()
                    val bos = BufferedOutputStream(clientSocket.getOutputStream())
                    bos.use {
                    val fis = FileInputStream(myFile)
                    fis.use {
                    var blockN = 0
                    val buffer = ByteArray(1024)
                    while ((fis.read(buffer).also { streamPosition = it }) > 0) {
                        // progress in percent
                        connection.status.set(3, (blockN.toLong() * 100 * 1024 / fileSize).toString())
                        bos.write(buffer, 0, streamPosition)
                        blockN++
                    }
                    bos.flush()
                    // Closing bos also closes the socket's output stream and, per java.net.Socket,
                    // the socket itself, so the receiving side reads end of stream.
                    bos.close()
                    fis.close()
                    }
                    }
                    connection.status.set(5, "Sent: $path")
                }else {
                    connection.status.set(331, "fileNotFound: $path")
                }
            } catch (e: IOException) {
                connection.status.set(332,"""fileSendError: $e""")
            }
        }
        thread.start()
    }

    companion object {
        private val TAG = Peer::class.java.simpleName

        private const val INPUT_STREAM_TIME_OUT = 5000
    }

    /**
     * Streams oFileName through AES/CBC/PKCS5Padding into rFileName; encodeType is a Cipher mode
     * such as Cipher.DECRYPT_MODE. The key's UTF-8 bytes must be 16, 24 or 32 long or init throws.
     * Any exception is printed and gives false, so callers see only success or failure.
     */
    fun AESEncodeFileByStream(key: String, encodeType: Int, oFileName: String?, rFileName: String?): Boolean {
        try {
            val raw = key.toByteArray(Charsets.UTF_8)
            val skeySpec = SecretKeySpec(raw, "AES")
            val iv = "2020093020201001".toByteArray(Charsets.UTF_8)
            val ivParameterSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            //加密标识
            cipher.init(encodeType, skeySpec, ivParameterSpec)
            val bs = ByteArray(4096)
            val fis: InputStream = FileInputStream(oFileName)
            fis.use {
            val fos = FileOutputStream(rFileName)
            val cos = CipherOutputStream(fos, cipher)
            cos.use {
            var len = 0
            while (fis.read(bs).also { len = it } != -1) {
                cos.write(bs, 0, len)
            }
            // Closing cos runs the cipher's final step, which adds or removes the padding, so the
            // output file is complete only after this.
            cos.close()
            fis.close()
            }
            }
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun close(){
        // Interrupting ends the run loop after its current step; closing the socket makes a
        // blocked read throw SocketException, which breaks the loop.
        runThread?.interrupt()
        try {
            clientSocket.close()
        } catch (e: IOException) {
            connection.status.set(309, """onPeerStop: $e""")
        }
    }

    /**
     * Sets the expected path and size before sending GET, so run switches to saveFile; with an
     * empty queue nothing changes and the loop stays in command mode.
     */
    fun getNextFile() {
        if (!connection.toGet.isEmpty()) {
            fileSize = connection.toGet.get(0).fileSize
            filePath = connection.toGet.get(0).fileName
            sendString("GET:${filePath}")
            connection.toGet.removeAt(0)
        }
    }

    override fun run() {
        Logger.d(TAG, "Peer::run")
        runThread = Thread.currentThread()
        // An IOException or other error resets the connection but keeps looping; only a
        // SocketException or an interrupt ends the loop.
        while (!Thread.currentThread().isInterrupted) {
            try {
                if (filePath == ""){
                    val cmd = readLine()
                    // At end of stream cmd is null and !! throws, which is reported as 303 with a
                    // reset.
                    connection.status.set(11, cmd!!)
                    cmdHandler(cmd)
                }else{
                    if (!inTransfer){
                        inTransfer = true
                        saveFile()
                    }
                }
            } catch (e: SocketException) {
                break
            } catch (e: IOException) {
                connection.status.set(302, """readStream IO error: $e""")
                connection.reset()
            } catch (e: Exception) {
                connection.status.set(303, """readStream error: $e""")
                connection.reset()
            }
        }
    }

    /**
     * One command line, without its line end, or null at the end of the stream. It is read byte by
     * byte, so no byte after the line is taken from [input].
     */
    private fun readLine(): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input!!.read()
            // A last line without a newline is still returned; only an empty one gives null.
            if (b < 0) return if (line.size() == 0) null else line.toString()
            // Dropping the carriage return lets CRLF lines match the command names.
            if (b == '\n'.code) return line.toString().removeSuffix("\r")
            line.write(b)
        }
    }

    @Throws(IOException::class)
    fun saveFile(){
        // Only the part after the last "/" names the output: "DCIM/a.jpg" is written as filesPath
        // + "a.jpg".
        var filePathChar = filePath.split("/")
        var fileDir = filePathChar.last()
        var encFileName = "tmp.crypt"
        val inputStream: InputStream? =
            try {
                // Reading ends at end of stream or after 5000 ms without data, which throws
                // SocketTimeoutException below.
                clientSocket.soTimeout = INPUT_STREAM_TIME_OUT
                input
            } catch (e: IOException) {
                connection.status.set(341, """inStreamError: $e""")
                null
            }
        inputStream?.let{ stream ->
            var fileFullName = connection.filesPath + encFileName
            val fos = FileOutputStream(fileFullName)
            val bos = BufferedOutputStream(fos)
            try {
                val buffer = ByteArray(1024)
                var byteRead = 0
                while (( stream.read(buffer).also { byteRead = it }) > 0) {
                    bos.write(buffer, 0, byteRead)
                }
            } catch (e: SocketTimeoutException) {
                // A timeout ends a transfer that gets no end of stream; the length check below
                // decides whether the file is complete.
                Logger.e(TAG, "SocketTimeout")
            } catch (e: IOException) {
                connection.status.set(342, """fileTransferError: $e""")
            } finally {
                // Flushed and closed in finally so the length check below sees every byte written.
                bos.flush()
                bos.close()
            }
            try {
                val encFile = File(fileFullName)
                // decrypt the received file only when it arrived complete
                if(encFile.length() == fileSize){
                    if (AESEncodeFileByStream("KEY_PLACEHOLDER0", Cipher.DECRYPT_MODE, fileFullName, connection.filesPath + fileDir)) {
                        connection.status.set(4, connection.filesPath + fileDir)
                    } else {
                        connection.status.set(343, """fileDecryptError: ${connection.filesPath + fileDir}""")
                    }
                }else{
                    connection.status.set(344, """${filePath} (expected $fileSize but received ${encFile.length()})""")
                }
                // Leaving transfer mode, deleting the temporary file and resetting happen whether
                // or not the file was complete.
                inTransfer = false
                filePath = ""
                encFile.delete()
                connection.reset()
            } catch (e: IOException) {
                connection.status.set(343, """fileDecryptError: $e""")
            }
        }
    }

    /**
     * Each call starts its own thread, so two quick calls may reach the socket in either order.
     * println with autoflush sends the line at once, and the writer is left open because closing
     * it would close the socket.
     */
    fun sendString(s: String) {
        val thread = Thread {
            connection.status.set(10, s)
            try {
                val pw = PrintWriter(BufferedWriter(OutputStreamWriter(clientSocket.getOutputStream())),true)
                pw.println(s)

            } catch (e: UnknownHostException) {
                connection.status.set(321, "sendString:UnknownHost: $e")
            } catch (e: IOException) {
                connection.status.set(322,"""sendString:IOException: $e""")
            } catch (e: Exception) {
                connection.status.set(323, "sendString:Exception: $e")
            }
        }
        thread.start()
    }

    /**
     * One FILES entry: a name to request with GET and its expected byte count.
     */
    class FileInfo {
        var fileName = ""
        var fileSize: Long = 0
    }
}
