package app.command

import com.sendbird.android.params.BaseMessageUpdateParams
import message.MentionedUser
import protocol.CommandType

/**
 * The params argument is not stored here, so subclasses keep their own typed copy.
 */
internal abstract class BaseMessageUpdateCommand(
    type: CommandType,
    val channelUrl: String,
    val messageId: Long,
    params: BaseMessageUpdateParams?
) : SendSBCommand(type, null) {
    val mentions: List<MentionedUser>? = null
    val addMode = false // true adds the meta array entries, false removes them
}
