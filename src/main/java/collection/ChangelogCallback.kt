/*
 * Resets the owner collection's handler, if one is set, whenever the changelog query returns a
 * non-null result. Errors and null results are ignored.
 */
package collection

import app.channel.broadcast.GroupChannelListHandler
import app.channel2.GroupChannel
import error.SendbirdException

internal class ChangelogCallback(private val owner: GroupChannelCollection) : GroupChannelListHandler {
    override fun onResult(result: List<GroupChannel?>?, sendbirdError: SendbirdException?) {
        if (result != null) {
            owner.handler?.let {
                val handler2 = it

                handler2.onReset()
            }
        }
    }
}
