package connection

/** A web socket that has just opened. */
typealias OpenedConnection = okhttp3.WebSocket
