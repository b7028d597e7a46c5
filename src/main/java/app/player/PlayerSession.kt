package app.player

/**
 * A media player's session that handles its messages on its own thread: what names the message
 * and payload carries its data.
 */
abstract class PlayerSession {
    abstract fun dispatch(what: Int, payload: Any?)

    /** One message waiting for the session's thread. */
    class Message(@JvmField val what: Int, @JvmField val payload: Any?)
}
