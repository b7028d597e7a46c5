package app.channel.broadcast

import app.channel2.GroupChannel
import error.SendbirdException

/**
 * Defines the interface for receiving result of a list of [GroupChannel].
 *
 * @param channels List of [GroupChannel] objects.
 * @param e        An exception object.
 */
interface GroupChannelListHandler {
    /**
     * Both the list and each element may be null.
     */
    fun onResult(channels: List<GroupChannel?>?, e: SendbirdException?)
}
