/*
 * Represents a paged request for group channels. It holds filter settings read from a
 * ChannelListQuery, can test a channel against those filters locally, and can fetch the next page
 * from the server. nextBlocking2 builds a request from the fields and sends it through
 * context.requestQueue, then waits for the result. It stores the returned "next" cursor in token
 * and clears hasNext when that cursor is empty. It stamps each channel JSON with the response "ts"
 * and passes the list to the channel cache. The nested serializer saves token, hasNext and the
 * filters as JSON and rebuilds a query from that JSON, so the paging position survives a round
 * trip.
 */
package app.chat.query

import app.channel.ChannelEventHandler
import app.channel2.GroupChannel
import app.channel2.FeedChannel
import app.channel.member.MemberState
import app.channel.state.ChatContext
import app.channel2.ChannelType
import app.channel2.HiddenState
import app.channel2.SuperChannelFilter
import app.channelquery.ChannelListQuery
import app.command3.SyncType
import app.exception.ChatException
import app.log.Logger
import chat.json.JsonTypeAdapter as AbstractJsonEncoder
import chat.init.ConnectionHelper
import app.util.putOptional
import chat.query.MyGroupChannelListQuery
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import util.executor.ApiResult
import java.util.concurrent.ExecutionException

/**
 * Every filter field below is set once from params when the object is built. To change filters,
 * build a new query, for example with copyWith, which keeps token and hasNext. Only token and
 * hasNext change afterwards.
 */
internal class GroupChannelListQuery(
    val context: ChatContext,
    val channelManager: ChannelEventHandler,
    val params: ChannelListQuery
) {

    /**
     * Holds the cursor the server returned as "next". nextBlocking2 sends it with each request and
     * overwrites it with every response. A fresh query starts with an empty string.
     */
    var token: String = ""
    /**
     * nextBlocking2 sets this to false once a response has no "next" or an empty one. No method
     * here sets it back to true. The only way to get true again is decoding JSON that lacks
     * has_next, or building a new query.
     */
    var hasNext: Boolean = true

    val limit = params.limit
    val includeEmpty = params.includeEmpty
    val includeFrozen = params.includeFrozen
    val includeMetadata = params.includeMetadata
    /**
     * Read from params.archived. When false, matches rejects channels that have
     * hasChatNotification set. The serializer writes it as include_chat_notification.
     */
    val includeChatNotification = params.archived
    @JvmField
    val createdBefore = params.createdBefore
    @JvmField
    val createdAfter = params.maxTimestamp
    val order = params.order
    val metaDataOrderKey = params.filterText
    val userIdsIncludeFilterQueryType = params.logicalOperator
    val searchQuery = params.searchQuery
    @JvmField
    val searchFields = params.criteria?.toList()
    val customTypeStartsWithFilter = params.customTypeStartsWith
    @JvmField
    val channelUrlsFilter = params.channelUrls
    val channelNameContainsFilter = params.nameContains
    @JvmField
    val customTypesFilter = params.customTypes
    val superChannelFilter = params.superChannelFilter
    val publicChannelFilter = params.publicChannelFilter
    val unreadChannelFilter = params.unreadChannelFilter
    val hiddenChannelFilter = params.hiddenChannelFilter
    val myMemberStateFilter = params.memberState
    /**
     * metaDataKey, metaDataValues and metaDataValueStartsWith together form one metadata filter,
     * and nothing applies unless the key is set. When the key is set, a values list takes priority
     * over the prefix, both in matches and in serializeParams.
     */
    val metaDataKey = params.queryText
    @JvmField
    val metaDataValues = params.channelIds
    val metaDataValueStartsWith = params.metadataKey
    /**
     * Each of the five member filters below is non-null only when params.queryMode selects its
     * mode, so at most one of them holds a value. The three nickname filters keep only the first
     * entry of memberIds. For example, memberIds ["an", "bo"] in MEMBERS_NICKNAME_CONTAINS mode
     * gives "an".
     */
    val nicknameContainsFilter = params.memberIds?.takeIf {
        params.queryMode == MemberFilterMode.MEMBERS_NICKNAME_CONTAINS
    }?.first()
    val nicknameStartsWithFilter = params.memberIds?.takeIf {
        params.queryMode == MemberFilterMode.MEMBERS_NICKNAME_STARTS_WITH
    }?.first()
    val nicknameExactFilter = params.memberIds?.takeIf {
        params.queryMode == MemberFilterMode.MEMBERS_NICKNAME_EXACT_MATCH
    }?.first()
    /**
     * The two ID filters keep the whole memberIds list. toList gives this query its own list
     * instance.
     */
    val userIdsIncludeFilter = params.memberIds?.takeIf {
        params.queryMode == MemberFilterMode.MEMBERS_ID_INCLUDE_IN
    }?.toList()
    val userIdsExactFilter = params.memberIds?.takeIf {
        params.queryMode == MemberFilterMode.MEMBERS_ID_EXACTLY_IN
    }?.toList()

    /**
     * Runs the checks in a fixed order and returns false at the first one that fails, writing a
     * dev log line that names the filter. It returns true only when every active check passes. A
     * filter that is null, or set to a value no branch tests, lets every channel through.
     */
    fun matches(channel: GroupChannel): Boolean {
        // channelType
        if ((channel as Any) is FeedChannel) {
            Logger.dev("++ Channel is feed channel.")
            return false
        }

        // With includeEmpty off, a channel without a last message counts as empty and is left
        // out.
        if (!includeEmpty) {
            // isEmpty
            if (channel.lastMessage == null) {
                Logger.dev("++ Channel's empty state doesn't match")
                return false
            }
        }

        if (!includeFrozen) {
            channel.checkSupported()
            if (channel.isFrozen) {
                Logger.dev("++ Channel's frozen state doesn't match")
                return false
            }
        }

        // A channel passes when chat notifications are included, or when the channel has no chat
        // notification.
        if (!includeChatNotification && channel.hasChatNotification) {
            Logger.dev("++ Channel's chat notification state doesn't match")
            return false
        }

        // Only SUPER_CHANNEL_ONLY, NONSUPER_CHANNEL_ONLY and BROADCAST_CHANNEL_ONLY narrow the
        // result. Any other filter value passes super, non-super and broadcast channels alike.
        if (superChannelFilter == SuperChannelFilter.SUPER_CHANNEL_ONLY && !channel.isSuper) {
            Logger.dev("++ super channel filter isn't match. filter =${superChannelFilter}, current is NOT super channel")
            return false
        }

        if (superChannelFilter == SuperChannelFilter.NONSUPER_CHANNEL_ONLY && channel.isSuper) {
            Logger.dev("++ super channel filter isn't match. filter =${superChannelFilter}, current is a super channel")
            return false
        }

        if (superChannelFilter == SuperChannelFilter.BROADCAST_CHANNEL_ONLY && !channel.isBroadcast) {
            Logger.dev("++ super channel filter isn't match. filter =${superChannelFilter}, current is NOT broadcast channel")
            return false
        }

        // Only PUBLIC and PRIVATE narrow the result. Any other value lets both kinds through.
        if (publicChannelFilter == ChannelAccessFilter.PUBLIC && !channel.isPublic) {
            Logger.dev("++ public channel filter isn't match. filter =${publicChannelFilter}, current is NOT a public channel")
            return false
        }

        if (publicChannelFilter == ChannelAccessFilter.PRIVATE && channel.isPublic) {
            Logger.dev("++ public channel filter isn't match. filter =${publicChannelFilter}, current is a public channel")
            return false
        }

        // This check applies whatever the filters are. A public channel where the current user's
        // member state is NONE never matches, even when publicChannelFilter is PUBLIC.
        if (channel.isPublic && channel.myMemberState == MemberState.NONE) {
            Logger.dev("++ not a member of the public channel. channel is public, but my member state=${channel.myMemberState}")
            return false
        }

        val channelUrls = getChannelUrlsFilter()
        // Exact match, case-sensitive: "abc" matches only "abc", not "x-abc-1" or "ABC". An empty URL
        // list rejects every channel.
        if (channelUrls != null && channelUrls.none { channel.url == it }) {
            Logger.dev("++ channel urls filter isn't match. ")
            return false
        }

        // The prefix test is case-sensitive. A channel with a null customType fails, because the
        // safe call yields null rather than true. For example, the filter "sup" matches "support"
        // but not "Support".
        if (customTypeStartsWithFilter != null &&
            channel.customType?.startsWith(customTypeStartsWithFilter, false) != true) {
            Logger.dev("++ custom type startsWith filter isn't match. ")
            return false
        }

        // Both bounds compare the raw field values, not the scaled values the getters produce, and
        // both are inclusive. Equal bounds reject every channel before any comparison. For
        // example, before = after = 1000 rejects even a channel created at 1000.
        if (createdBefore != null) {
            if (createdAfter != null && createdBefore == createdAfter) {
                Logger.dev("++ created_before is equal to created_after")
                return false
            }
            if (channel.createdAt > createdBefore) {
                Logger.dev("++ createdBefore($createdBefore) filter isn't match. (createdAt: ${channel}.createdAt)")
                return false
            }
        }

        if (createdAfter != null && channel.createdAt < createdAfter) {
            Logger.dev("++ createdAfter($createdAfter) filter isn't match. (createdAt: ${channel}.createdAt)")
            return false
        }

        // Uses exact, case-sensitive equality. A channel with a null customType fails any non-null
        // list, and an empty list rejects every channel.
        val customTypes = getCustomTypesFilter()
        if (customTypes != null &&
            customTypes.none { it == channel.customType }) {
            Logger.dev("++ custom types filter isn't match. ")
            return false
        }

        // Collects the user IDs of all members, including the current user. Only the two ID modes
        // below use this list.
        val memberIds = channel.getMembers().map { it.userId }
        when (params.queryMode) {
            // AND requires every filter ID to be among the members, while OR requires at least
            // one. For example, the filter [a, b] against members [a, c] fails AND on b and passes
            // OR through a. An empty filter passes AND but fails OR. Any other operator skips the
            // check.
            MemberFilterMode.MEMBERS_ID_INCLUDE_IN -> {
                when (userIdsIncludeFilterQueryType) {
                    LogicalOperator.AND -> {
                        if (userIdsIncludeFilter != null &&
                            userIdsIncludeFilter.any { !memberIds.contains(it) }) {
                            Logger.dev("++ user ids include filter isn't match. query type : $userIdsIncludeFilterQueryType, userIdsIncludeFilter =$userIdsIncludeFilter")
                            return false
                        }
                    }
                    LogicalOperator.OR -> {
                        if (userIdsIncludeFilter != null &&
                            userIdsIncludeFilter.none { memberIds.contains(it) }) {
                            Logger.dev("++ user ids include filter isn't match. query type : $userIdsIncludeFilterQueryType, userIdsIncludeFilter =$userIdsIncludeFilter")
                            return false
                        }
                    }
                    else -> {}
                }
            }
            // The lists are compared as sets, so order and duplicates don't matter. The filter [a,
            // b, a] equals members [b, a], but a channel with one extra member fails.
            MemberFilterMode.MEMBERS_ID_EXACTLY_IN -> {
                if (userIdsExactFilter != null &&
                    userIdsExactFilter.toSet() != memberIds.toSet()) {
                    Logger.dev("++ user ids exact filter isn't match. ")
                    return false
                }
            }
            // The three nickname modes leave out the current user, found by userId through
            // ConnectionHelper, and any member with a null nickname. They compare ignoring case,
            // and one matching member is enough. For example, "AN" matches the nickname "Dana".
            MemberFilterMode.MEMBERS_NICKNAME_CONTAINS -> {
                if (nicknameContainsFilter != null && !channel.getMembers()
                        .asSequence()
                        .filter { it.userId != ConnectionHelper.getCurrentUser()?.userId }
                        .mapNotNull { it.nickname }
                        .any { it.contains(nicknameContainsFilter, ignoreCase = true) }
                ) {
                    Logger.dev("++ nickname contains filter isn't match. ")
                    return false
                }
            }
            // Uses the same member selection as the contains mode, but tests the start of the
            // nickname, ignoring case. For example, "da" matches "Dana" but not "Adam".
            MemberFilterMode.MEMBERS_NICKNAME_STARTS_WITH -> {
                if (nicknameStartsWithFilter != null && !channel.getMembers()
                        .asSequence()
                        .filter { it.userId != ConnectionHelper.getCurrentUser()?.userId }
                        .mapNotNull { it.nickname }
                        .any { it.startsWith(nicknameStartsWithFilter, ignoreCase = true) }
                ) {
                    Logger.dev("++ nickname starts with filter isn't match. ")
                    return false
                }
            }
            // Compares the whole nickname ignoring case. "dana" matches "Dana" but not "Dana K".
            MemberFilterMode.MEMBERS_NICKNAME_EXACT_MATCH -> {
                if (nicknameExactFilter != null && !channel.getMembers()
                        .asSequence()
                        .filter { it.userId != ConnectionHelper.getCurrentUser()?.userId }
                        .mapNotNull { it.nickname }
                        .any { it.equals(nicknameExactFilter, ignoreCase = true) }
                ) {
                    Logger.dev("++ nickname exact match filter isn't match. ")
                    return false
                }
            }
            else -> {}
        }

        // Tests the channel name as a substring, ignoring case.
        if (channelNameContainsFilter != null &&
            !channel.name.contains(channelNameContainsFilter, ignoreCase = true)) {
            Logger.dev("++ channel name contains filter isn't match. ")
            return false
        }

        // MemberState.matches decides whether the channel's member state fits the filter value.
        // This check always runs, because the filter field is never null here.
        if (!channel.myMemberState.matches(myMemberStateFilter)) {
            Logger.dev("++ member state filter isn't match. memberState=%s, memberStateFilter=%s", channel.myMemberState, myMemberStateFilter)
            return false
        }

        // Reads the value from the channel's cached metadata map. When a values list exists, the
        // cached value must equal one of its entries, and the prefix is ignored. Without a list, a
        // case-sensitive prefix applies if one is set. A missing key fails either test. With
        // neither a list nor a prefix, the key alone filters nothing.
        if (metaDataKey != null) {
            channel.checkSupported()
            val metadataValue = channel.cachedMetaData.getMetaDataMap()[metaDataKey]
            val metadataValues = getMetaDataValues()
            if (metadataValues != null) {
                if (metadataValue == null || !metadataValues.contains(metadataValue)) {
                    Logger.dev("++ channel metadata values doesn't match. metadataKey=${metaDataKey}, metadataValues=${metadataValues}, channel metadataValue=${metadataValue}")
                    return false
                }
            } else {
                if (metaDataValueStartsWith != null &&
                    (metadataValue == null || !metadataValue.startsWith(metaDataValueStartsWith, ignoreCase = false))) {
                    Logger.dev("++ channel metadata value startWith doesn't match. metadataKey=${metaDataKey}, metadataValueStartsWith=${metaDataValueStartsWith}, channel metadataValue=${metadataValue}")
                    return false
                }
            }
        }
        // HIDDEN and UNHIDDEN look only at isHidden. The two auto-unhide variants below also
        // require the matching hiddenState. Any other filter value passes hidden and visible
        // channels alike.
        if (hiddenChannelFilter == ChannelHiddenFilter.HIDDEN && !channel.isHidden) {
            Logger.dev("++ hidden channel filter doesn't match. filter=${hiddenChannelFilter}, current is NOT a hidden channel")
            return false
        }
        if (hiddenChannelFilter == ChannelHiddenFilter.UNHIDDEN && channel.isHidden) {
            Logger.dev("++ hidden channel filter doesn't match. filter=${hiddenChannelFilter}, current is a hidden channel")
            return false
        }
        if (hiddenChannelFilter == ChannelHiddenFilter.HIDDEN_ALLOW_AUTO_UNHIDE &&
            !(channel.isHidden && channel.hiddenState == HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE)
        ) {
            Logger.dev("++ hidden channel filter doesn't match. filter=${hiddenChannelFilter}, current is hidden=${channel.isHidden}, hiddenState=${channel.hiddenState}")
            return false
        }

        if (hiddenChannelFilter == ChannelHiddenFilter.HIDDEN_PREVENT_AUTO_UNHIDE &&
            !(channel.isHidden && channel.hiddenState == HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE)
        ) {
            Logger.dev("++ hidden channel filter doesn't match. filter=${hiddenChannelFilter}, current is hidden=${channel.isHidden}, hiddenState=${channel.hiddenState}")
            return false
        }

        // Runs only when both the field list and the query are non-null. Every listed field must
        // match, so two fields act as AND. Unlike the nickname modes above, the member-nickname
        // search here includes the current user. Field values other than the two handled are
        // ignored.
        val searchFields = getSearchFields()
        if (searchFields != null && searchQuery != null) {
            for (searchField in searchFields) {
                when (searchField) {
                    ChannelSearchField.CHANNEL_NAME -> {
                        if (!channel.name.contains(searchQuery, ignoreCase = true)) {
                            Logger.dev("++ search filter doesn't match. searchField = $searchField, query = $searchQuery, channel name = ${channel.name}")
                            return false
                        }
                    }
                    ChannelSearchField.MEMBER_NICKNAME -> {
                        if (!channel.getMembers()
                                .asSequence()
                                .mapNotNull { it.nickname }
                                .any { it.contains(searchQuery, ignoreCase = true) }
                        ) {
                            Logger.dev("++ search filter doesn't match. searchField = $searchField, query = $searchQuery and member doesn't exist")
                            return false
                        }
                    }
                    else -> {}
                }
            }
        }

        // Only UNREAD_MESSAGE narrows the result, and an unread count of zero or below fails it.
        if (unreadChannelFilter == UnreadFilter.UNREAD_MESSAGE &&
            channel.unreadMessageCount <= 0
        ) {
            Logger.dev("++ unread channel filter doesn't match. filter = $unreadChannelFilter, unreadMessageCount = ${channel.unreadMessageCount}")
            return false
        }

        return true
    }

    /**
     * Builds the new query from a copy of the given params, not from this query's own params. It
     * keeps this query's context, channelManager, token and hasNext, so paging continues from the
     * same cursor under the new filters.
     */
    fun copyWith(params: ChannelListQuery): GroupChannelListQuery {
        val copiedParams = params.copy()
        return GroupChannelListQuery(context, channelManager, copiedParams).also {
            it.token = token
            it.hasNext = hasNext
        }
    }

    /**
     * Like the other list getters below, returns a new list from each toList call, so a caller
     * that changes the result leaves the field untouched. A null field gives null.
     */
    fun

            getChannelUrlsFilter(): List<String>? =
        channelUrlsFilter?.toList()

    // A 13-digit value is taken as milliseconds and sent as seconds.
    fun

            getCreatedAfter(): Long? {
        return if (createdAfter != null && createdAfter.toString().length == 13) createdAfter/1000 else createdAfter
    }

    /**
     * Scales the value the same way as getCreatedAfter. For example, 1234567890123 has 13 digits
     * and becomes 1234567890, while a 10-digit value is returned unchanged.
     */
    fun
            getCreatedBefore(): Long? {
        return if (createdBefore != null && createdBefore.toString().length == 13) createdBefore/1000 else createdBefore
    }

    fun

            getCustomTypesFilter(): List<String>? =
        customTypesFilter?.toList()

    fun

            getMetaDataValues(): List<String>? =
        metaDataValues?.toList()

    fun

    getSearchFields(): List<ChannelSearchField>? =
        searchFields?.toList()

    /**
     * Each value is the string sent as filter_mode. fromValue maps a string back to a mode,
     * ignoring case, and falls back to ALL for null or unknown input. For example,
     * "MEMBERS_NICKNAME" gives MEMBERS_NICKNAME_EXACT_MATCH.
     */
    enum class MemberFilterMode(
        val value: String
    ) {
        ALL("all"),
        MEMBERS_ID_INCLUDE_IN("members_include_in"),
        MEMBERS_ID_EXACTLY_IN("members_exactly_in"),
        MEMBERS_NICKNAME_CONTAINS("members_nickname_contains"),
        MEMBERS_NICKNAME_STARTS_WITH("members_nickname_startswith"),
        MEMBERS_NICKNAME_EXACT_MATCH("members_nickname");

        // JvmName gives this function the JVM name filterValue, which keeps it apart from the
        // getValue getter the value property already has.
        @JvmName("filterValue")
        fun getValue() = value

        companion object {
            @JvmStatic
            fun fromValue(value: String?) = values().firstOrNull { it.getValue().equals(value, ignoreCase = true) } ?: MemberFilterMode.ALL
        }
    }

    /**
     * List filters are printed through their getters, so the output shows copies of the lists.
     * Each enum filter prints its default string form.
     */
    override fun toString(): String {
        return "GroupChannelListQuery(" +
            "token='$token', " +
            "hasNext=$hasNext, " +
            "limit=$limit, " +
            "includeEmpty=$includeEmpty, " +
            "includeFrozen=$includeFrozen, " +
            "includeMetadata=$includeMetadata, " +
            "order=$order, " +
            "metaDataOrderKeyFilter=$metaDataOrderKey, " +
            "userIdsIncludeFilterQueryType=$userIdsIncludeFilterQueryType, " +
            "searchQuery=$searchQuery, " +
            "searchFields=${getSearchFields()}, " +
            "customTypeStartsWithFilter=$customTypeStartsWithFilter, " +
            "channelUrlsFilter=${getChannelUrlsFilter()}, " +
            "channelNameContainsFilter=$channelNameContainsFilter, " +
            "customTypesFilter=${getCustomTypesFilter()}, " +
            "superChannelFilter=$superChannelFilter, " +
            "publicChannelFilter=$publicChannelFilter, " +
            "unreadChannelFilter=$unreadChannelFilter, " +
            "hiddenChannelFilter=$hiddenChannelFilter, " +
            "myMemberStateFilter=$myMemberStateFilter, " +
            "metaDataKey=$metaDataKey, " +
            "metaDataValues=${getMetaDataValues()}, " +
            "metaDataValueStartsWith=$metaDataValueStartsWith, " +
            "nicknameContainsFilter=$nicknameContainsFilter, " +
            "userIdsIncludeFilter=$userIdsIncludeFilter, " +
            "userIdsExactFilter=$userIdsExactFilter)"
    }

    /**
     * Writes token, has_next and a nested params object. decodeJsonTree hands the params object to
     * ChannelListQuery.Parser. If params is absent or cannot be read as an object, it hands over
     * the whole JSON instead.
     */
    internal class GroupChannelListQuerySerializer: AbstractJsonEncoder<GroupChannelListQuery>() {
        /**
         * Writes each enum filter as its value string. Optional entries go through putOptional.
         * For metadata, a non-empty values list takes priority and also brings the created bounds
         * into that branch. Otherwise a non-empty prefix applies, and otherwise no metadata keys
         * are written.
         */
        private fun serializeParams(query: GroupChannelListQuery):JsonObject {
            val body = JsonObject().apply {
                this.addProperty("limit", query.limit)
                this.addProperty("include_empty", query.includeEmpty)
                this.addProperty("include_frozen", query.includeFrozen)
                this.addProperty("include_metadata", query.includeMetadata)
                this.addProperty("include_chat_notification", query.includeChatNotification)
                this.addProperty("order", query.order.value)
                putOptional("meta_data_order_key", query.metaDataOrderKey)
                // filter carries the whole memberIds list in every mode, not the single derived
                // nickname.
                this.addProperty("filter_mode", query.params.queryMode.getValue())
                this.addProperty("query_type", query.userIdsIncludeFilterQueryType.value)
                putOptional("filter", query.params.memberIds)
                putOptional("search_query", query.searchQuery)
                putOptional("search_fields", query.getSearchFields()?.map { it.value })
                putOptional("custom_type_starts_with", query.customTypeStartsWithFilter)
                this.addProperty("member_state", query.myMemberStateFilter.value)
                putOptional("channel_urls", query.channelUrlsFilter)
                putOptional("name_contains", query.channelNameContainsFilter)
                putOptional("custom_types", query.customTypesFilter)
                this.addProperty("super_channel_filter", query.superChannelFilter.value)
                this.addProperty("public_channel_filter", query.publicChannelFilter.value)
                this.addProperty("unread_channel_filter", query.unreadChannelFilter.value)
                this.addProperty("hidden_channel_filter", query.hiddenChannelFilter.value)

                if (query.metaDataKey != null && query.getMetaDataValues().isNullOrEmpty().not()) {
                    this.addProperty("metadata_key", query.metaDataKey!!)
                    putOptional("metadata_values", query.getMetaDataValues())
                    putOptional("created_before", query.createdBefore)
                    putOptional("created_after", query.createdAfter)
                }
                else if (query.metaDataKey != null && query.metaDataValueStartsWith?.isNullOrEmpty() == false) {
                    this.addProperty("metadata_value_startswith", query.metaDataValueStartsWith!!)
                    this.addProperty("metadata_key", query.metaDataKey!!)
                }
                putOptional("created_before", query.createdBefore)
                putOptional("created_after", query.createdAfter)
            }

            return body
        }

        /**
         * Produces the top-level object with token and has_next beside the params built by
         * serializeParams.
         */
        override fun toJsonTree(instance: GroupChannelListQuery): JsonObject {
            val query = instance
            return JsonObject().apply {
                this.addProperty("token", query.token)
                this.addProperty("has_next", query.hasNext)
                this.add("params",
                    serializeParams(
                        query
                    )
                )
            }.asJsonObject
        }

        /**
         * context and channelManager come from the current ConnectionHelper components, not from
         * the JSON. A missing or unreadable token becomes an empty string, and a missing has_next
         * becomes true, matching a fresh query.
         */
        override fun decodeJsonTree(json: JsonObject): GroupChannelListQuery {
            val context = ConnectionHelper.getComponent(false).state
            val channelManager = ConnectionHelper.getComponent(true).localCache
            val params: JsonObject? = if (json.has("params")) {
                try {
                    when (val element = json.get("params")) {
                        is JsonPrimitive -> try {
                            element.asJsonObject
                        } catch (e: Exception) {
                            Logger.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element")
                            null
                        }
                        is JsonObject, is JsonArray -> element as JsonObject
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debugException(e)
                    null
                }
            } else null
            return GroupChannelListQuery(
                context,
                channelManager,
                ChannelListQuery.Parser.fromJson(params ?: json)
            ).apply {
                this@apply.token = (if (json.has("token")) {
                    try {
                        when (val element = json.get("token")) {
                            is JsonPrimitive -> try {
                                element.asString
                            } catch (e: Exception) {
                                Logger.dev("Json parse expected : ${String::class.java.simpleName}, actual: $element")
                                null
                            }
                            is JsonObject, is JsonArray -> element as String
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.debugException(e)
                        null
                    }
                } else null) ?: ""
                this@apply.hasNext = (if (json.has("has_next")) {
                    try {
                        when (val element = json.get("has_next")) {
                            is JsonPrimitive -> try {
                                element.asBoolean
                            } catch (e: Exception) {
                                Logger.dev("Json parse expected : ${Boolean::class.javaObjectType.simpleName}, actual: $element")
                                null
                            }
                            is JsonObject, is JsonArray -> element as Boolean
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.debugException(e)
                        null
                    }
                } else null) ?: true
            }
        }
    }


    companion object {

        internal val serializer = GroupChannelListQuerySerializer()

        /**
         * Blocks the calling thread until the request future completes, and sends the getter forms
         * of the filters: copied lists and scaled created bounds. A Failure result is rethrown as
         * its value. Successive calls walk the pages, because each call updates token and hasNext
         * on the query it is given.
         */
        @JvmStatic
        @Throws(ChatException::class, InterruptedException::class, ExecutionException::class)
        fun nextBlocking2(
            query: GroupChannelListQuery
        ): List<GroupChannel> {
            Logger.dev(">> GroupChannelListQuery::nextBlocking()")
            val result = query.context.requestQueue.sendRequestWithId(
                MyGroupChannelListQuery(
                    query.token,
                    query.limit,
                    query.includeEmpty,
                    query.includeFrozen,
                    query.order.value,
                    query.metaDataOrderKey,
                    query.params.queryMode,
                    query.params.memberIds,
                    query.userIdsIncludeFilterQueryType,
                    query.searchQuery,
                    query.getSearchFields(),
                    query.customTypeStartsWithFilter,
                    query.myMemberStateFilter,
                    query.getChannelUrlsFilter(),
                    query.channelNameContainsFilter,
                    query.getCustomTypesFilter(),
                    query.includeMetadata,
                    query.superChannelFilter,
                    query.publicChannelFilter,
                    query.unreadChannelFilter,
                    query.hiddenChannelFilter,
                    query.metaDataKey,
                    query.getMetaDataValues(),
                    query.metaDataValueStartsWith,
                    query.includeChatNotification,
                    query.getCreatedBefore(),
                    query.getCreatedAfter(),
                    query.context.currentUser,
                    SyncType.DEFAULT
            ),null)!!.get()!!

            return when (result) {
                is ApiResult.Success -> {
                    val resultMap: JsonObject? = result.value

                    // A missing or empty "next" clears hasNext. token is overwritten either way,
                    // so after the last page it is empty.
                    val token = (if (resultMap != null && resultMap.has("next")) {
                        try {
                            when (val element = resultMap.get("next")) {
                                is JsonPrimitive -> try {
                                    element.asString
                                } catch (e: Exception) {
                                    Logger.dev("Json parse expected : ${String::class.java.simpleName}, actual: $element")
                                    null
                                }
                                is JsonObject, is JsonArray -> element as String
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.debugException(e)
                            null
                        }
                    } else null) ?: ""
                    if (token.isEmpty()) {
                        query.hasNext = false
                    }
                    query.token = token

                    // The response "ts", when present, is copied onto every channel object before
                    // caching.
                    val ts: Long? = if (resultMap!!.has("ts")) {
                        try {
                            when (val element = resultMap.get("ts")) {
                                is JsonPrimitive -> try {
                                    element.asLong
                                } catch (e: Exception) {
                                    Logger.dev("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: $element")
                                    null
                                }
                                is JsonObject, is JsonArray -> element as Long
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.debugException(e)
                            null
                        }
                    } else null

                    val channels: JsonArray? = if (resultMap.has("channels")) {
                        try {
                            when (val element = resultMap.get("channels")) {
                                is JsonPrimitive -> try {
                                    element.asJsonArray
                                } catch (e: Exception) {
                                    Logger.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $element")
                                    null
                                }
                                is JsonObject, is JsonArray -> element as JsonArray
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.debugException(e)
                            null
                        }
                    } else null


                    // Entries that are not objects are dropped. JSON nulls are dropped silently,
                    // and any other kind is logged first.
                    val channelJsonList = ArrayList<JsonObject>().apply {
                        channels?.forEach {
                            val channelJson = try {
                                it.asJsonObject
                            } catch (e: Exception) {
                                if (it !is JsonNull) {
                                    Logger.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $it")
                                }
                                null
                            }
                            if (channelJson != null) {
                                this.add(channelJson)
                            }
                        }
                    }.onEach { item ->
                        item.putOptional("ts", ts)
                    }
                    // The cache turns the JSON into channel objects. Results that are not
                    // GroupChannel are dropped, so the returned list can be shorter than the
                    // response.
                    query.channelManager.cacheManager.fetchChannels(
                            ChannelType.GROUP,
                            channelJsonList,
                            true
                    ).mapNotNull { it as? GroupChannel }
                }
                is ApiResult.Failure -> throw result.value
            }
        }
    }

}
