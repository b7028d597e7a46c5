package app.channelquery

/**
 * Parameters for retrieving thread messages.
 */
class ThreadMessageListParams : MessageParams() {
    /**
     * The parent's string comes first, followed directly by this class name and a trailing space.
     */
    override fun toString(): String = "${super.toString()}ThreadMessageListParams() "
}
