package command

import app.command.MemberCountData
import app.command.OpenChannelMemberCountData
import app.command.ReceiveSBCommand
import app.command.getAsOrNull
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import protocol.CommandType

/**
 * The received member count command (MCNT): the new member counts of group channels
 * ("group_channels") and participant counts of open channels ("open_channels"), each entry with its
 * channel_url and ts (the command's ts when the entry has none).
 */
class MemberCountCommand(payload: String) : ReceiveSBCommand(CommandType.MCNT, payload, false) {

    private val ts: Long = json.getAsOrNull<Long>("ts") ?: 0L

    val groupChannelMemberCounts: List<MemberCountData> = entries("group_channels").mapNotNull { entry ->
        val channelUrl = entry.getAsOrNull<String>("channel_url") ?: return@mapNotNull null
        MemberCountData(entry, channelUrl, entry.getAsOrNull<Long>("ts") ?: ts)
    }

    val openChannelParticipantCounts: List<OpenChannelMemberCountData> = entries("open_channels").mapNotNull { entry ->
        val channelUrl = entry.getAsOrNull<String>("channel_url") ?: return@mapNotNull null
        OpenChannelMemberCountData(
            entry,
            channelUrl,
            entry.getAsOrNull<Long>("ts") ?: ts,
            entry.getAsOrNull<Int>("participant_count") ?: 0
        )
    }

    private fun entries(key: String): List<JsonObject> =
        json.getAsOrNull<JsonArray>(key)?.mapNotNull { it as? JsonObject } ?: emptyList()
}
