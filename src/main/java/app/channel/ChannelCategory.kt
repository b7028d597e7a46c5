package app.channel

/**
 * What a channel event (SYEV) reports, by the number the server sends as "cat".
 */
enum class ChannelCategory(val value: Int) {
    NONE(0),
    CHANNEL_ENTER(10102),
    CHANNEL_EXIT(10103),
    USER_CHANNEL_MUTE(10201),
    USER_CHANNEL_UNMUTE(10200),
    USER_CHANNEL_BAN(10601),
    USER_CHANNEL_UNBAN(10600),
    CHANNEL_FREEZE(10701),
    CHANNEL_UNFREEZE(10700),
    TYPING_START(10900),
    TYPING_END(10901),
    CHANNEL_JOIN(10000),
    CHANNEL_LEAVE(10001),
    CHANNEL_OPERATOR_CHANGED(10002),
    CHANNEL_INVITE(10020),
    CHANNEL_DECLINE_INVITE(10022),
    CHANNEL_PROP_CHANGED(11000),
    CHANNEL_DELETED(12000),
    CHANNEL_META_DATA_CHANGED(11100),
    CHANNEL_META_COUNTERS_CHANGED(11200),
    CHANNEL_PINNED_MESSAGE_UPDATED(11300),
    CHANNEL_HIDDEN(13000),
    CHANNEL_UNHIDDEN(13001);

    /**
     * A property change carries no delta that the handler applies itself, so a cached channel is
     * fetched again first; every other category is applied to the cached channel from its payload.
     */
    fun useWithoutCache(): Boolean = this == CHANNEL_PROP_CHANGED

    companion object {
        fun from(value: Int?): ChannelCategory = entries.firstOrNull { it.value == value } ?: NONE
    }
}
