/*
 * Models three kinds of connection failure, each with an optional reason; only network failures
 * also carry an integer error code.
 */
package vehicle.key

sealed class ConnectionError {
    data class BluetoothError(val reason: String?) : ConnectionError()
    data class NetworkError(val errorCode: Int, val reason: String?) : ConnectionError()
    data class StorageError(val reason : String?) : ConnectionError()
}
