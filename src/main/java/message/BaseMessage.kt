package message

/**
 * Base message class.
 *
 */
abstract class BaseMessage protected constructor() : MessageBase(null, 0L, 0L) {
    /**
     * @return Copied message.
     */
    abstract fun copy(): BaseMessage?
}
