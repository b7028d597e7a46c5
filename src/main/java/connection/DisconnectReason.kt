package connection

/**
 * Why a connection ended; every value except NORMAL names a distinct cause.
 */
internal enum class DisconnectReason {
    NORMAL,
    /** Disconnected by a session key expiration. */
    SESSION_KEY_EXPIRED,
    /** Disconnected by token revocation. */
    SESSION_TOKEN_REVOKED,
    /** Disconnected by a Logi exception. */
    LOGI_EXCEPTION,
    /** Web socket was not connected. */
    WEB_SOCKET_NOT_CONNECTED,
    /** Reconnection failed */
    RECONNECTION_FAILED,
    /** Disconnected externally. */
    EXTERNAL_DISCONNECT;
}
