package app.channelquery

import app.channel2.SuperChannelFilter
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.log.Logger2
import app.chat.query.ChannelAccessFilter
import app.chat.query.ChannelHiddenFilter
import app.chat.query.ChannelSearchField
import app.chat.query.GroupChannelListQuery
import app.chat.query.InvitationQueryFilter
import app.chat.query.LogicalOperator
import app.chat.query.MessageSortOrder
import app.chat.query.UnreadFilter

class ChannelListQuery(
    val order: MessageSortOrder,
    val includeEmpty: Boolean,
    val includeFrozen: Boolean,
    val includeMetadata: Boolean,
    val superChannelFilter: SuperChannelFilter,
    val publicChannelFilter: ChannelAccessFilter,
    val unreadChannelFilter: UnreadFilter,
    val hiddenChannelFilter: ChannelHiddenFilter,
    val memberState: InvitationQueryFilter,
    var customFields: String?,
    val customTypeStartsWith: String?,
    val channelUrls: List<String>?,
    val nameContains: String?,
    val customTypes: List<String>?,
    val limit: Int,
) {

    var searchQuery: String? = null
        private set
    var criteria: List<ChannelSearchField>? = null
        private set
    var metadataKey: String? = null
        private set
    var createdBefore: Long? = null
    lateinit var queryMode: GroupChannelListQuery.MemberFilterMode

    object Parser {

        // Reads a value of type T; primitives are converted, objects and arrays are cast directly,
        // anything else (JSON null) yields null. Failures are logged and yield null.
        private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? =
            try {
                // JSON null takes the else branch and gives null without logging; only a thrown
                // exception reaches the log below.
                when (get(key)) {
                    is JsonPrimitive -> get(key).convertOrNull<T>()
                    is JsonObject, is JsonArray -> get(key) as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            }

        // Converts an element to T; a failed conversion is logged unless the element is JSON null.
        private inline fun <reified T> JsonElement.convertOrNull(): T? =
            try {
                // Types outside this list always give null without logging, so reading another
                // type needs a branch added here.
                when (T::class) {
                    Int::class -> asInt as T
                    Long::class -> asLong as T
                    Boolean::class -> asBoolean as T
                    String::class -> asString as T
                    JsonArray::class -> asJsonArray as T
                    else -> null
                }
            } catch (e: Exception) {
                // JSON null throws on every accessor, so it is skipped quietly; other mismatches,
                // such as an object read as Int, are logged.
                if (this !is JsonNull) {
                    Logger2.debug("Json parse expected : ${T::class.java.simpleName}, actual: $this")
                }
                null
            }

        @JvmStatic
        fun fromJson(json: JsonObject): ChannelListQuery {
            // A key that is present but null, or that fails to read as the expected type, falls
            // back to the same default as an absent key (20 here).
            val limit = if (json.has("limit")) {
                json.getAsOrNull<Int>("limit") ?: 20
            } else 20
            val includeEmpty = if (json.has("include_empty")) {
                json.getAsOrNull<Boolean>("include_empty") ?: false
            } else false
            val includeFrozen = if (json.has("include_frozen")) {
                json.getAsOrNull<Boolean>("include_frozen") ?: true
            } else true
            val includeMetadata = if (json.has("include_metadata")) {
                json.getAsOrNull<Boolean>("include_metadata") ?: true
            } else true
            val includeChatNotification = if (json.has("include_chat_notification")) {
                json.getAsOrNull<Boolean>("include_chat_notification") ?: false
            } else false
            val order = if (json.has("order")) {
                json.getAsOrNull<String>("order")
            } else null
            val order1 = MessageSortOrder.fromValue(order)
            val metaDataOrderKey = if (json.has("meta_data_order_key")) {
                json.getAsOrNull<String>("meta_data_order_key")
            } else null
            val filterMode = if (json.has("filter_mode")) {
                json.getAsOrNull<String>("filter_mode")
            } else null
            val memberFilterMode = GroupChannelListQuery.MemberFilterMode.fromValue(filterMode)
            val queryType = if (json.has("query_type")) {
                json.getAsOrNull<String>("query_type")
            } else null
            val logicalOperator = LogicalOperator.fromValue(queryType)
            val memberIds = if (json.has("filter")) {
                // Items that do not convert to a string are dropped, not the whole list. Numbers
                // still convert, so [5, "a", {}] gives ["5", "a"].
                json.getAsOrNull<JsonArray>("filter")?.mapNotNullTo(ArrayList()) { it.convertOrNull<String>() }
            } else null
            val customTypeStartsWith = if (json.has("custom_type_starts_with")) {
                json.getAsOrNull<String>("custom_type_starts_with")
            } else null
            val memberState = if (json.has("member_state")) {
                json.getAsOrNull<String>("member_state")
            } else null
            val memberStateVal = InvitationQueryFilter.fromValue(memberState)
            val channelUrls = if (json.has("channel_urls")) {
                json.getAsOrNull<JsonArray>("channel_urls")?.mapNotNull { it.convertOrNull<String>() }
            } else null
            val nameContains = if (json.has("name_contains")) {
                json.getAsOrNull<String>("name_contains")
            } else null
            val searchQuery = if (json.has("search_query")) {
                json.getAsOrNull<String>("search_query")
            } else null
            val searchQueryFields = if (json.has("search_fields")) {
                json.getAsOrNull<JsonArray>("search_fields")?.mapNotNull { it.convertOrNull<String>() }
            } else null
            // This is never null. A missing or unreadable field list gives an empty list, and
            // names ChannelSearchField does not recognise are dropped.
            val searchFields = (searchQueryFields ?: emptyList()).mapNotNullTo(ArrayList()) { ChannelSearchField.fromValue(it) }
            val customTypes =
                if (json.has("custom_types")) {
                    json.getAsOrNull<JsonArray>("custom_types")?.mapNotNull { it.convertOrNull<String>() }
                } else null
            val superChannelFilter = if (json.has("super_channel_filter")) {
                json.getAsOrNull<String>("super_channel_filter")
            } else null
            val superChannelFilterVal = SuperChannelFilter.fromValue(superChannelFilter)
            val publicChannelFilter = if (json.has("public_channel_filter")) {
                json.getAsOrNull<String>("public_channel_filter")
            } else null
            val publicChannelFilterVal = ChannelAccessFilter.fromValue(publicChannelFilter)
            val unreadChannelFilter = if (json.has("unread_channel_filter")) {
                json.getAsOrNull<String>("unread_channel_filter")
            } else null
            val unreadChannelFilterVal = UnreadFilter.fromValue(unreadChannelFilter)
            val hiddenChannelFilter = if (json.has("hidden_channel_filter")) {
                json.getAsOrNull<String>("hidden_channel_filter")
            } else null
            val hiddenChannelFilterVal = ChannelHiddenFilter.fromValue(hiddenChannelFilter)
            val metadataKey = if (json.has("metadata_key")) {
                json.getAsOrNull<String>("metadata_key")
            } else null
            var metadataKey1 = metadataKey
            var metadataValues: List<String>? = null
            var metadataValueStartsWith: String? = null
            // The metadata filter needs a key plus either a values list or a starts-with prefix.
            // Without a key, both are ignored even when present.
            if (metadataKey != null) {
                val metadataValues1 = if (json.has("metadata_values")) {
                    json.getAsOrNull<JsonArray>("metadata_values")?.mapNotNull { it.convertOrNull<String>() }
                } else null
                // This makes a separate list, so the reassignments below never touch the parsed
                // one.
                metadataValues = metadataValues1?.toList()
                metadataValueStartsWith = if (json.has("metadata_value_startswith")) {
                    json.getAsOrNull<String>("metadata_value_startswith")
                } else null
                // The values list wins when both are given. For example, values ["a"] with prefix
                // "b" keeps ["a"] and drops the prefix. An empty list or an empty prefix counts as
                // absent. When neither is usable the key is dropped too, so no half-built filter
                // reaches the query.
                if (metadataValues.isNullOrEmpty()) {
                    if (metadataValueStartsWith.isNullOrEmpty()) {
                        metadataKey1 = null
                        metadataValues = null
                        metadataValueStartsWith = null
                    } else {
                        metadataValues = null
                        metadataKey1 = metadataKey
                    }
                } else {
                    metadataValueStartsWith = null
                    metadataKey1 = metadataKey
                }
            }
            val createdBefore =
                if (json.has("created_before")) {
                    // Timestamps are read as Long. A numeric string also converts, while a
                    // non-numeric one is logged and gives null.
                    json.getAsOrNull<Long>("created_before")
                } else null
            val createdAfter =
                if (json.has("created_after")) {
                    json.getAsOrNull<Long>("created_after")
                } else null
            val channelListQuery = ChannelListQuery(
                order1,
                includeEmpty,
                includeFrozen,
                includeMetadata,
                superChannelFilterVal,
                publicChannelFilterVal,
                unreadChannelFilterVal,
                hiddenChannelFilterVal,
                memberStateVal,
                metaDataOrderKey,
                customTypeStartsWith,
                channelUrls,
                nameContains,
                customTypes,
                limit,
            )
            // queryMode is lateinit and is read before it is ever set if a query is built any
            // other way; this parser always sets it.
            channelListQuery.queryMode = memberFilterMode
            channelListQuery.setMemberIds(memberIds)
            channelListQuery.setLogicalOperator(logicalOperator)
            channelListQuery.searchQuery = searchQuery
            channelListQuery.criteria = searchFields
            // Once the block above has run, at most one of metadataValueStartsWith and
            // metadataValues is non-null. Either way the key given here is non-null, or all three
            // are null.
            channelListQuery.setQueryText(metadataKey1)
            channelListQuery.metadataKey = metadataValueStartsWith
            channelListQuery.setChannelIds(metadataValues)
            channelListQuery.setArchived(includeChatNotification)
            channelListQuery.createdBefore = createdBefore
            channelListQuery.setMaxTimestamp(createdAfter)
            return channelListQuery
        }
    }
}
