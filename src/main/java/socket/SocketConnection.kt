package socket

/** An open web socket, as OkHttp gives it to its listener. */
typealias SocketConnection = okhttp3.WebSocket
