/*
 * Lists four connection states, from connecting through to error.
 */
package vehicle.key

enum class ConnectionState {
    CONNECTING, CONNECTED, DISCONNECTED, ERROR
}
