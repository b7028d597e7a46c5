package qm

/**
 * A command received on the chat socket or from the fallback API (ReceiveSBCommand and the
 * unread count it carries).
 */
interface Command
