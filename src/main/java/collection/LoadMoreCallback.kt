/*
 * Delivers a load-more outcome to a GroupChannelListHandler. If the shared Ref holds an error, the
 * handler gets a null list and that error; otherwise it gets the channel list and no error.
 */
package collection

import app.channel.broadcast.GroupChannelListHandler
import app.channel2.GroupChannel
import error.SendbirdException
import kotlin.jvm.internal.Ref

internal class LoadMoreCallback(
    private val error: Ref.ObjectRef<SendbirdException?>,
    private val channels: List<GroupChannel>,
    private val collection: GroupChannelCollection
) : (GroupChannelListHandler) -> Unit {

    override fun invoke(handler: GroupChannelListHandler) {
        // The Ref is read at invoke time, so an error set after construction still wins.
        if (error.element != null) {
            handler.onResult(null, error.element)
        } else {
            handler.onResult(channels, null)
        }
    }

}
