package app.channel

import app.channel.member.Member
import app.channel.member.User
import app.channel.state.ChatContext
import app.channel2.ChannelType
import app.command.getAsOrNull
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * The payload of a channel event (SYEV): its category, channel, time and the "data" object that
 * the category fills. The parts of data are read on first use by the readers beside this class.
 */
class ChannelEvent(val context: ChatContext, json: JsonObject?) {
    /**
     * The whole payload; "channel" and "data" are objects inside it.
     */
    val json: JsonObject = json ?: JsonObject()

    val category: ChannelCategory = ChannelCategory.from(this.json.getAsOrNull<Int>("cat"))

    val channelUrl: String = this.json.getAsOrNull<String>("channel_url") ?: ""

    val channelType: ChannelType = ChannelType.fromValue(this.json.getAsOrNull<String>("channel_type"))

    val isOpenChannel: Boolean get() = channelType == ChannelType.OPEN

    val ts: Long = this.json.getAsOrNull<Long>("ts") ?: 0L

    /**
     * When the event was made; a hide event sends the message offset under it.
     */
    val createdAt: Long = data()?.getAsOrNull<Long>("ts_message_offset") ?: ts

    /**
     * The "data" object's entries, read by key.
     */
    val properties: JsonObject = data() ?: JsonObject()

    val channelObject: JsonObject? by lazy(ChannelObjectReader(this))

    val inviter: Lazy<User?> = lazy(InviterLambda(this))
    val invitees: Lazy<List<Member>> = lazy(InviteesLambda(this))
    val invitee: Lazy<Member?> = lazy(InviteeParser(this))
    val lazyInvitedAt: Lazy<Long?> = lazy(InvitedAtParser(this))
    val joinedMembers: Lazy<List<Member>> = lazy(UsersListReader(this))
    val memberListJson: Lazy<JsonArray?> = lazy { properties.getAsOrNull<JsonArray>("members") }
    val participantCount: Lazy<Int?> = lazy(ParticipantCountParser(this))
    val isFrozen: Lazy<Boolean?> = lazy(FrozenFlagReader(this))
    val operators: Lazy<List<User>> = lazy(OperatorListSupplier(this))
    val hidePreviousMessages: Lazy<Boolean> = lazy { properties.getAsOrNull<Boolean>("hide_previous_messages") ?: false }
    val allowAutoUnhide: Lazy<Boolean?> = lazy(AllowAutoUnhideReader(this))

    val createdMetaData: Lazy<Map<String, String>> = lazy(CreatedMapProvider(this))
    @Suppress("UNCHECKED_CAST")
    val updatedMetaData: Lazy<Map<String, String>> = lazy { UpdatedChannelParser(this)() as Map<String, String> }
    val deletedMetaDataKeys: Lazy<List<String>> = lazy { stringList("deleted") }
    val createdMetaCounters: Lazy<Map<String, Int>> = lazy(CreatedJsonReader(this))
    val updatedMetaCounters: Lazy<Map<String, Int>> = lazy(UpdatedMapProvider(this))
    val deletedMetaCounterKeys: Lazy<List<String>> = lazy { stringList("deleted") }

    /**
     * The "data" object of the payload, or null when it has none.
     */
    fun data(): JsonObject? = json.getAsOrNull<JsonObject>("data")

    private fun stringList(key: String): List<String> =
        properties.getAsOrNull<JsonArray>(key)?.mapNotNull { runCatching { it.asString }.getOrNull() } ?: emptyList()

    override fun toString(): String = "ChannelEvent(category=$category, channelUrl='$channelUrl', channelType=$channelType, ts=$ts)"
}

/** The channel event readers name the event ChannelData or EventPayload. */
typealias ChannelData = ChannelEvent
typealias EventPayload = ChannelEvent
