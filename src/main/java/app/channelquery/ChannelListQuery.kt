/*
 * Models the options of a group channel list request and rebuilds them from a JSON object. The
 * constructor holds the filters fixed at creation. Body properties carry state set afterwards,
 * several with private setters so that only code inside the class, such as copy and Parser, can
 * write them. copy builds a new instance from the constructor values, then moves the body state
 * across with fresh list copies. Parser.fromJson reads each key only when present, falls back to a
 * default for absent or unreadable values, and assigns the body state after construction.
 */
package app.channelquery

import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.chat.query.ChannelAccessFilter
import app.chat.query.ChannelHiddenFilter
import app.chat.query.ChannelSearchField
import app.chat.query.GroupChannelListQuery
import app.chat.query.InvitationQueryFilter
import app.chat.query.LogicalOperator
import app.chat.query.MessageSortOrder
import app.chat.query.UnreadFilter
import app.channel2.SuperChannelFilter

// Holds the filters of a channel list query and the mutable state it keeps for a query.
internal class ChannelListQuery(
    val order: MessageSortOrder = MessageSortOrder.LATEST_LAST_MESSAGE,
    val includeEmpty: Boolean = false,
    val includeFrozen: Boolean = true,
    val includeMetadata: Boolean = true,
    val superChannelFilter: SuperChannelFilter = SuperChannelFilter.ALL,
    val publicChannelFilter: ChannelAccessFilter = ChannelAccessFilter.ALL,
    val unreadChannelFilter: UnreadFilter = UnreadFilter.ALL,
    val hiddenChannelFilter: ChannelHiddenFilter = ChannelHiddenFilter.UNHIDDEN,
    val memberState: InvitationQueryFilter = InvitationQueryFilter.ALL,
    var filterText: String? = null,
    val customTypeStartsWith: String? = null,
    val channelUrls: List<String>? = null,
    val nameContains: String? = null,
    val customTypes: List<String>? = null,
    val limit: Int = 20,
) {
    var queryMode: GroupChannelListQuery.MemberFilterMode = GroupChannelListQuery.MemberFilterMode.ALL
    /**
     * Unlike criteria and memberIds, this setter is public and stores the list it is given;
     * fromJson puts the metadata_values list here.
     */
    var channelIds: List<String>? = null
    /**
     * Private setters here and below mean only code inside ChannelListQuery, including copy and
     * the nested Parser, can change these values.
     */
    var logicalOperator: LogicalOperator = LogicalOperator.AND
        private set
    var queryText: String? = null
        private set
    var searchQuery: String? = null
        private set

    // Read and written as copies so callers cannot change the stored list.
    var criteria: List<ChannelSearchField>? = null
        get() = field?.toList()
        private set(value) {
            field = value?.toList()
        }
    var metadataKey: String? = null
        private set
    var metadataValuePrefix: String? = null
        private set

    // Read and written as copies so callers cannot change the stored list.
    var memberIds: List<String>? = null
        get() = field?.toList()
        private set(value) {
            field = value?.toList()
        }
    /**
     * fromJson fills archived from include_chat_notification, createdBefore from created_before
     * and maxTimestamp from created_after.
     */
    var archived: Boolean = false
    var createdBefore: Long? = null
    var maxTimestamp: Long? = null

    // Builds a new query with the given values and copies of this query's lists and state.
    fun copy(
        order: MessageSortOrder = this.order,
        includeEmpty: Boolean = this.includeEmpty,
        includeFrozen: Boolean = this.includeFrozen,
        includeMetadata: Boolean = this.includeMetadata,
        superChannelFilter: SuperChannelFilter = this.superChannelFilter,
        publicChannelFilter: ChannelAccessFilter = this.publicChannelFilter,
        unreadChannelFilter: UnreadFilter = this.unreadChannelFilter,
        hiddenChannelFilter: ChannelHiddenFilter = this.hiddenChannelFilter,
        memberStateFilter: InvitationQueryFilter = this.memberState,
        filterText: String? = this.filterText,
        customTypeStartsWith: String? = this.customTypeStartsWith,
        channelUrls: List<String>? = this.channelUrls,
        nameContains: String? = this.nameContains,
        customTypes: List<String>? = this.customTypes,
        limit: Int = this.limit,
        archived: Boolean = this.archived,
        createdBefore: Long? = this.createdBefore,
        maxTimestamp: Long? = this.maxTimestamp,
    ): ChannelListQuery =
        ChannelListQuery(
            order,
            includeEmpty,
            includeFrozen,
            includeMetadata,
            superChannelFilter,
            publicChannelFilter,
            unreadChannelFilter,
            hiddenChannelFilter,
            memberStateFilter,
            filterText,
            customTypeStartsWith,
            channelUrls?.toList(),
            nameContains,
            customTypes?.toList(),
            limit,
        ).also {
            // These properties are not constructor parameters, so they are set on the new instance
            // here. Down to memberIds the names read this query's properties. archived,
            // createdBefore and maxTimestamp are copy's own parameters, so a caller's override
            // takes effect for them.
            it.queryMode = queryMode
            // channelIds has a plain setter, so the list is copied here to keep the two queries
            // from sharing it; criteria and memberIds are copied again by their own setters.
            it.channelIds = channelIds?.toList()
            it.logicalOperator = logicalOperator
            it.queryText = queryText
            it.searchQuery = searchQuery
            it.criteria = criteria?.toList()
            it.metadataKey = metadataKey
            it.metadataValuePrefix = metadataValuePrefix
            it.memberIds = memberIds?.toList()
            it.archived = archived
            it.createdBefore = createdBefore
            it.maxTimestamp = maxTimestamp
        }

    /**
     * Keeps the JSON helpers next to fromJson; being nested in ChannelListQuery, it may use the
     * private setters.
     */
    object Parser {

        // Reads a value of type T; primitives are converted, objects and arrays are cast directly,
        // anything else (JSON null) yields null. Failures are logged and yield null.
        private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? =
            try {
                // JsonObject.get yields null for a missing key, which lands in the else branch, as
                // does a JSON null. Because T is reified, the cast for objects and arrays is
                // checked. Asking for a String when the value is an object throws
                // ClassCastException, which is caught, logged and turned into null.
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
                // Only Int, Long, Boolean and String, plus JsonArray, are handled; any other T
                // yields null without a log line. Gson converts between forms: the string "30"
                // read as Int gives 30, the number 5 read as String gives "5", and "abc" read as
                // Int throws and ends as null.
                when (T::class) {
                    Int::class -> asInt as T
                    Long::class -> asLong as T
                    Boolean::class -> asBoolean as T
                    String::class -> asString as T
                    JsonArray::class -> asJsonArray as T
                    else -> null
                }
            } catch (e: Exception) {
                // Reading a JSON null this way also throws; such nulls become null quietly, while
                // other mismatches are logged with the expected type.
                if (this !is JsonNull) {
                    Logger2.debug("Json parse expected : ${T::class.java.simpleName}, actual: $this")
                }
                null
            }

        /**
         * Lets Java callers write ChannelListQuery.Parser.fromJson(json) without going through
         * INSTANCE.
         */
        @JvmStatic
        fun fromJson(json: JsonObject): ChannelListQuery {
            // Every key follows one pattern: an absent key gives the default, and a present but
            // unreadable value also gives it through the elvis. Example: {"limit": "abc"} logs the
            // failure and yields 20, while {"limit": "30"} yields 30.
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
            // Read here and later stored in the archived property.
            val includeChatNotification = if (json.has("include_chat_notification")) {
                json.getAsOrNull<Boolean>("include_chat_notification") ?: false
            } else false
            val order = if (json.has("order")) {
                json.getAsOrNull<String>("order")
            } else null
            // fromValue receives null when order is absent or cannot be read as a string.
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
            // The logical operator is taken from the query_type key.
            val logicalOperator = LogicalOperator.fromValue(queryType)
            val memberIds = if (json.has("filter")) {
                // Array entries that cannot be read as strings are dropped: ["a", 5, null] gives
                // ["a", "5"], since the number reads as text and the JSON null is skipped. A
                // filter value that is not an array gives null, not an empty list.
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
            // An absent or unreadable search_fields yields an empty list rather than null, so
            // criteria is never null after fromJson; names that fromValue maps to null are
            // dropped.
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
            // metadata_values and metadata_value_startswith are read only when metadata_key is a
            // readable string; otherwise all three stay null even if the other keys are present.
            if (metadataKey != null) {
                val metadataValues1 = if (json.has("metadata_values")) {
                    json.getAsOrNull<JsonArray>("metadata_values")?.mapNotNull { it.convertOrNull<String>() }
                } else null
                metadataValues = metadataValues1?.toList()
                metadataValueStartsWith = if (json.has("metadata_value_startswith")) {
                    json.getAsOrNull<String>("metadata_value_startswith")
                } else null
                // A non-empty value list wins and the prefix is cleared. Otherwise a non-empty
                // prefix is kept, and if neither is usable the key is cleared too. Example: key
                // "k", values [], prefix "ab" gives key "k", no values, prefix "ab"; key "k",
                // values ["x"], prefix "ab" gives key "k", values ["x"], no prefix.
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
            // Read as Long through Gson, so a numeric string such as "1000" is parsed, while
            // non-numeric text ends as null.
            val createdBefore =
                if (json.has("created_before")) {
                    json.getAsOrNull<Long>("created_before")
                } else null
            val createdAfter =
                if (json.has("created_after")) {
                    json.getAsOrNull<Long>("created_after")
                } else null
            // The constructor's filterText parameter receives the meta_data_order_key value here.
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
            // Body state is set only after construction; memberIds and criteria pass through their
            // copying setters.
            channelListQuery.queryMode = memberFilterMode
            channelListQuery.memberIds = memberIds
            channelListQuery.logicalOperator = logicalOperator
            channelListQuery.searchQuery = searchQuery
            channelListQuery.criteria = searchFields
            // The resolved metadata key is stored in queryText, the prefix in metadataKey and the
            // value list in channelIds. Code reading this query finds them under those names, and
            // metadataValuePrefix is left null.
            channelListQuery.queryText = metadataKey1
            channelListQuery.metadataKey = metadataValueStartsWith
            channelListQuery.channelIds = metadataValues
            // include_chat_notification lands in archived and created_after in maxTimestamp, while
            // created_before keeps its own field.
            channelListQuery.archived = includeChatNotification
            channelListQuery.createdBefore = createdBefore
            channelListQuery.maxTimestamp = createdAfter
            return channelListQuery
        }
    }
}
