package protocol

/**
 * The four-letter type that starts every frame on the chat socket. isAckRequired marks the
 * commands that the client sends with a req_id and for which it waits for the server's reply
 * (AckMap); the rest are events or fire-and-forget.
 */
enum class CommandType(val isAckRequired: Boolean = false) {
    MESG(true), FILE(true), ADMM, BRDM, MEDI(true), AEDI, FEDI(true), PEDI, MRCT, READ(true),
    DLVR, SYEV, DELM, MTHD, VOTE(true), LOGI, MCNT, USEV, EROR, ENTR(true), EXIT(true), MACK,
    PING, PONG, EXPR, TPST, TPEN, UNRD,
}
