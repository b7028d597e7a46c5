/*
 * Turns numeric codes reported through the connection's Status listener into two LiveData values,
 * the car link state and the transfer state, and answers some codes by driving the transfer.
 * openConnection registers the listener on the IO dispatcher and then starts the network lookup
 * and the server. During a transfer, code 13 empties the working folder and asks for the next
 * file, 12 requests a named file with a GET message, and 4 stores a received file and ends the
 * session with SUCCESS once the connection's toGet list is empty. Error codes 341 to 344 and 355
 * clear the folder and the pending list.
 */
package eu.normelio.module.journeycamera.connection

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.normelio.module.journeycamera.gallery.MediaRepository
import eu.normelio.module.journeycamera.model.FileTransferStatus
import eu.normelio.module.journeycamera.model.IHUConnectionStatus
import eu.normelio.module.journeycamera.utils.Logger

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ConnectionViewModel(
    private val mediaRepository: MediaRepository,
    context: Context,
    private var connection: Connection,
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel() {

    companion object {
        /**
         * Wrapped in slashes so it can be appended straight to the files directory path: a files
         * directory of /data/app/files gives /data/app/files/journey/.
         */
        val WORKING_DIRECTORY = "/journey/"
    }

    private val TAG = ConnectionViewModel::class.java.simpleName
    val mediaFilesPath: String = "${context.filesDir.path}${WORKING_DIRECTORY}"

    private val _transferStatus = MutableLiveData(FileTransferStatus.NONE)
    val transferStatus: LiveData<FileTransferStatus>
        get() = _transferStatus

    /**
     * Written with postValue so it can be set from any thread, since the listener callbacks may
     * run off the main thread; starts as DISCONNECTED.
     */
    private val _connectionStatus = MutableLiveData(IHUConnectionStatus.DISCONNECTED)
    val connectionStatus: LiveData<IHUConnectionStatus>
        get() = _connectionStatus

    //region Transfer state
    private val connectionListener = object : Status.ChangeListener {
        // Codes not matched below fall to the else branch, which logs the message after "! ";
        // several codes are only logged.
        override fun onChange(errCode: Int, msg: String) {
            when (errCode) {
                1 -> {
                    log(msg + " waits for IHU")
                    updateTransferStatus(FileTransferStatus.NONE)
                    _connectionStatus.postValue(IHUConnectionStatus.WAITING_FOR_IHU)
                }

                2 -> {
                    log("Connected to $msg")
                    updateTransferStatus(FileTransferStatus.NONE)
                    _connectionStatus.postValue(IHUConnectionStatus.CONNECTED)
                }

                3 -> {
                    log("Transfer: $msg")
                    updateTransferStatus(FileTransferStatus.TRANSFERRING)
                }

                4 -> {
                    log(msg)
                    updateTransferStatus(FileTransferStatus.TRANSFERRING)
                    // The insert is launched without waiting for it, so the finish check below may
                    // run before the file is stored.
                    viewModelScope.launch(dispatcherIo) {
                        mediaRepository.insertFile(msg)
                    }
                    checkTransferHasFinished()
                }

                5 -> {
                    log(msg)
                }

                10 -> {
                    log("Send: $msg")
                    updateTransferStatus(FileTransferStatus.NONE)
                }

                11 -> {
                    log("Received: $msg")

                    updateTransferStatus(FileTransferStatus.NONE)
                }

                12 -> {
                    log("Receiving $msg")
                    // Asks the peer for the file named in msg: a msg of "a.mp4" sends "GET:a.mp4".
                    connection.sendString("GET:$msg")
                    updateTransferStatus(FileTransferStatus.TRANSFERRING)
                }

                13 -> {
                    log("Receiving $msg files")
                    // Old files are removed before the new batch arrives, so the folder holds only
                    // this transfer.
                    clearWorkingFolder()
                    connection.getNextFile()
                    updateTransferStatus(FileTransferStatus.TRANSFERRING)
                }

                113 -> log("Check Hotspot")
                201, 202, 209 -> {
                    log(msg)
                    _connectionStatus.postValue(IHUConnectionStatus.DISCONNECTED)
                }
                301 -> log(msg)
                305, 309 -> log(msg)
                321, 322, 323 -> log(msg)
                331 -> log(msg)
                332 -> log(msg)

                // Each of these transfer errors discards the partial files and the remaining
                // queue, so a later transfer starts from an empty list.
                341 -> {
                    log(msg)
                    updateTransferStatus(FileTransferStatus.ERROR)
                    clearWorkingFolder()
                    connection.purgeFileList()
                }

                342 -> {
                    log(msg)
                    updateTransferStatus(FileTransferStatus.ERROR)
                    clearWorkingFolder()
                    connection.purgeFileList()
                }

                343 -> {
                    log(msg)
                    updateTransferStatus(FileTransferStatus.ERROR)
                    clearWorkingFolder()
                    connection.purgeFileList()
                }

                // Same cleanup as the errors above, but reported as CANCELLED rather than ERROR.
                344 -> {
                    log("Transfer interrupted: $msg")
                    updateTransferStatus(FileTransferStatus.CANCELLED)
                    clearWorkingFolder()
                    connection.purgeFileList()
                }
                351 -> log(msg)

                355 -> {
                    log("Timeout: $msg")
                    updateTransferStatus(FileTransferStatus.CANCELLED)
                    clearWorkingFolder()
                    connection.purgeFileList()
                    // Besides the cleanup, the timeout restarts the connection, which stops the
                    // server and looks up the gateway again.
                    connection.reset()
                }
                121 -> log(msg)
                122 -> log(".")
                123 -> log(msg)

                // A connect timeout leaves the transfer idle and marks the car link DISCONNECTED.
                124 -> {
                    log("Could not connect: Timeout")
                    log("Check Hotspot")
                    updateTransferStatus(FileTransferStatus.NONE)
                    _connectionStatus.postValue(IHUConnectionStatus.DISCONNECTED)
                }

                else -> log("! $msg")
            }
        }
    }

    private fun checkTransferHasFinished() {
        log("checkTransferHasFinished")
        // Runs after each stored file; an empty toGet list means no files remain, so the transfer
        // is marked SUCCESS and the sockets are closed.
        if (connection.toGet.isEmpty()) {
            updateTransferStatus(FileTransferStatus.SUCCESS)
            stopSocket()
        }
    }

    fun openConnection() {
        viewModelScope.launch(dispatcherIo) {
            delay(100)
            createWorkingDirectory()
            // The listener is attached before executeGetNet so that codes raised while finding the
            // gateway and starting the server reach it.
            connection.status.listener = connectionListener
            // Runs on the IO dispatcher because the lookup and the server start block while the
            // server waits for the car.
            connection.executeGetNet()
        }
    }

    fun closeConnection() {
        try {
            // Close failures are caught and logged here, while stopSocket makes the same two
            // closes without catching.
            connection.server?.close()
            connection.peer?.clientSocket?.close()
        } catch (e: IOException) {
            log("onStop exception: $e")
        }
    }

    //endregion

    //region Status
    fun stopSocket() {
        // An IOException from either close propagates to the caller, which for
        // checkTransferHasFinished is the status listener.
        connection.server?.close()
        connection.peer?.clientSocket?.close()
    }

    //endregion

    //region File access

    private fun createWorkingDirectory() {
        val workingDirectory = File(mediaFilesPath)
        // The folder is created only when missing, so reopening keeps any files already in it.
        if (!workingDirectory.exists()) {
            workingDirectory.mkdirs()
        }
    }

    fun clearWorkingFolder() {
        log("clearWorkingFolder")
        // Deletes each direct entry of the folder; File.delete does not recurse, so a non-empty
        // subdirectory stays.
        File(mediaFilesPath).listFiles().forEach { it.delete() }
    }

    //endregion
    //region Helper methods
    fun log(message: String) {
        Logger.i(TAG, message)
    }

    fun updateTransferStatus(status: FileTransferStatus) {
        // The comparison runs on the main dispatcher, after the changes queued before it, so a
        // quick change and its reverse both land and the last one stays.
        viewModelScope.launch(dispatcherMain) {
            if (_transferStatus.value != status) {
                _transferStatus.value = status
            }
        }
    }
    //endregion
}
