package connection

/**
 * Stores the data needed to connect the web socket.
 */
internal data class ConnectionManagerData(
    /**
     * Token used to open the web socket.
     */
    var authToken: String? = null,
    /**
     * Web socket host url.
     */
    var wsHostUrl: String? = null
)
