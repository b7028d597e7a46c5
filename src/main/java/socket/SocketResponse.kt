package socket

/** The HTTP response that upgraded or failed a web socket. */
typealias SocketResponse = okhttp3.Response
