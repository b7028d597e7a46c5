package protocol

/**
 * The commands of the chat connection, each named by the four letters that open its frame on
 * the wire. [isAckRequired]: the sender of the command waits for the reply that carries the same
 * req_id (messages and their edits, read marks, votes, entering and leaving an open channel).
 */
enum class CommandType(val isAckRequired: Boolean) {
    LOGI(false),
    MESG(true),
    FILE(true),
    ADMM(false),
    BRDM(false),
    MEDI(true),
    AEDI(false),
    FEDI(true),
    PEDI(true),
    MRCT(false),
    READ(true),
    DLVR(false),
    SYEV(false),
    DELM(false),
    MTHD(false),
    VOTE(true),
    MCNT(false),
    USEV(false),
    EROR(false),
    ENTR(true),
    EXIT(true),
    MACK(false),
    PING(false),
    PONG(false),
    EXPR(false),
    TPST(false),
    TPEN(false),
    UNRD(false),
}
