package collection

import app.channel.member.MuteRestrictionInfo
import app.channel.member.MuteState
import app.channel.member.RestrictionType
import app.channel2.GroupChannel
import channelcommand.ChannelUrlCommand
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import util.executor.ApiResult
import java.util.concurrent.Callable

/**
 * Asks the server whether the current user is muted in [channel] and, when the answer is the
 * [expected] state, applies it: muted schedules the next check for the end of the mute, unmuted
 * stops it. A change of the state reaches the collection's listeners as a channel update.
 */
internal class CheckMutedTask(
    private val expected: MuteState,
    private val collection: BaseMessageCollection<*>,
    private val channel: GroupChannel
) : Callable<Unit> {
    override fun call() {
        val userId = collection.client.currentUser?.userId ?: return
        val result = collection.collectionManager.requestQueue
            .sendRequestWithId(ChannelUrlCommand(channel.url, userId, false), null)?.get()
        val json = (result as? ApiResult.Success)?.value ?: return
        val muted = (json.get("is_muted") as? JsonPrimitive)?.asBoolean ?: false
        val state = if (muted) MuteState.MUTED else MuteState.UNMUTED
        if (state != expected) return
        val changed = channel.myMutedState != state
        channel.myMutedState = state
        collection.onMuteStateChanged(if (muted) MuteRestrictionInfo.create(json, RestrictionType.MUTED) else null)
        if (changed) {
            collection.handleChannelUpdated(
                if (muted) CollectionEventSource.EVENT_USER_MUTED else CollectionEventSource.EVENT_USER_UNMUTED
            )
        }
    }
}
