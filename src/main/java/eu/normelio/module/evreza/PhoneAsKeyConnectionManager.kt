package eu.normelio.module.evreza

import vehicle.key.ConnectionError

/**
 * Returns an empty string when the error carries no reason.
 */
fun getPakErrorMessage(error: ConnectionError): String = when (error) {
    is ConnectionError.NetworkError -> error.reason
    is ConnectionError.BluetoothError -> error.reason
    is ConnectionError.StorageError -> error.reason
} ?: ""
