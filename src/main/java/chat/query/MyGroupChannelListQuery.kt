/*
 * Builds the GET request that lists the session user's group channels. The URL is fixed at
 * construction from the user id, and params() and multiValueParams() are rebuilt from the fields
 * on each call. The member filter mode drives both methods: a mode other than ALL sends its member
 * list, and MEMBERS_ID_INCLUDE_IN also adds query_type. metadataKey gates both metadata_values and
 * metadata_value_startswith. isExplicitRequest is the one mutable field and is read when params()
 * runs.
 */
package chat.query

import api.ApiEndpoint
import app.chat.query.ChannelAccessFilter
import app.chat.query.ChannelHiddenFilter
import app.chat.query.ChannelSearchField
import app.chat.query.GroupChannelListQuery
import app.chat.query.InvitationQueryFilter
import app.chat.query.LogicalOperator
import app.chat.query.UnreadFilter
import app.channel.member.User
import app.channel2.SuperChannelFilter
import app.command3.SyncType
import app.util.putIf
import app.util.putIfNotNull
import app.workflow.CommonUtils
import request.GetRequest

/**
 * Lists the session user's group channels. Scalar filters go out through params and list
 * filters through multiValueParams; a filter left null or empty is left out of the request.
 */
internal class MyGroupChannelListQuery(
    val token: String,
    val limit: Int,
    val showEmpty: Boolean,
    val showFrozen: Boolean,
    val order: String,
    val metadataOrderKey: String?,
    val mode: GroupChannelListQuery.MemberFilterMode,
    val modeValues: List<String>?,
    val queryType: LogicalOperator,
    val searchQuery: String?,
    val searchFields: List<ChannelSearchField>?,
    val customTypeStartswith: String?,
    val myMemberStateFilter: InvitationQueryFilter,
    val channelUrls: List<String>?,
    val nameContains: String?,
    val customTypes: List<String>?,
    val showMetadata: Boolean,
    val superChannelFilter: SuperChannelFilter,
    val publicChannelFilter: ChannelAccessFilter,
    val unreadChannelFilter: UnreadFilter,
    val hiddenChannelFilter: ChannelHiddenFilter,
    val metadataKey: String?,
    val metadataValues: List<String>?,
    val metadataValueStartswith: String?,
    val includeChatNotification: Boolean,
    val createdBefore: Long?,
    val createdAfter: Long?,
    private val sessionUser: User?,
    private val okHttpType: SyncType,
): GetRequest {

    /**
     * Computed once, so later changes to the session user's id do not reach the URL; a null
     * sessionUser hands a null id to CommonUtils.urlEncode.
     */
    private val url: String =
        ApiEndpoint.USERS_USERID_MYGROUPCHANNELS.publicUrl().format(CommonUtils.urlEncode(sessionUser?.userId))

    override fun url(): String = url

    override fun multiValueParams(): Map<String, Collection<String>> {
        val listParams = mutableMapOf<String, Collection<String>>()

        // With mode ALL no member list is sent even if modeValues is set; otherwise the list goes
        // under the mode's own value as key, so each mode uses a distinct parameter name.
        if (mode != GroupChannelListQuery.MemberFilterMode.ALL) {
            val modeKey = mode.value
            if (!modeValues.isNullOrEmpty()) {
                listParams[modeKey] = modeValues
            }
        }
        if(!channelUrls.isNullOrEmpty()) { listParams["channel_urls"] = channelUrls }
        if(!customTypes.isNullOrEmpty()){ listParams["custom_types"] = customTypes }
        // metadata_values is sent only when metadataKey is set; values given without a key are
        // dropped, the same rule params() applies to metadata_value_startswith.
        if(metadataKey != null){
            if(!metadataValues.isNullOrEmpty()) { listParams["metadata_values"] = metadataValues }
        }
        return listParams
    }

    /**
     * True for every sync type except BACK_SYNC.
     */
    fun isNotBackSync(): Boolean {
        return okHttpType != SyncType.BACK_SYNC
    }

    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    /**
     * Returns the sync type passed in, which also decides isNotBackSync().
     */
    override fun type(): SyncType {
        return okHttpType
    }

    override fun requester(): User? {
        return sessionUser
    }

    override fun isLogged(): Boolean {
        return true
    }

    override fun isSendingAllowed(): Boolean {
        return true
    }

    override fun isCacheable(): Boolean {
        return true
    }

    /**
     * Read each time params() runs, so setting it to false before sending drops
     * is_explicit_request entirely; the parameter is never sent as false.
     */
    var isExplicitRequest: Boolean = true

    /**
     * Read receipts, delivery receipts, members and distinct_mode "all" are always requested,
     * whatever the constructor got.
     */
    override fun params(): Map<String, String> {
        val defaultParams = mutableMapOf<String, String>()
        defaultParams["token"] = token
        defaultParams["limit"] = limit.toString()
        defaultParams["show_read_receipt"] = true.toString()
        defaultParams["show_delivery_receipt"] = true.toString()
        defaultParams["show_member"] = true.toString()
        defaultParams["show_empty"] = showEmpty.toString()
        defaultParams["show_frozen"] = showFrozen.toString()
        defaultParams["show_metadata"] = showMetadata.toString()
        defaultParams["include_chat_notification"] = includeChatNotification.toString()
        defaultParams["distinct_mode"] = "all"

        defaultParams["order"] = order

        // metadata_order_key is sent only for this exact order string; with any other order a set
        // metadataOrderKey is ignored.
        if(order == "metadata_value_alphabetical")
            defaultParams.putIfNotNull("metadata_order_key", metadataOrderKey)

        defaultParams.putIfNotNull("custom_type_startswith", customTypeStartswith)
        defaultParams["member_state_filter"] = myMemberStateFilter.value

        defaultParams.putIfNotNull("name_contains", nameContains)

        // query_type is sent only for MEMBERS_ID_INCLUDE_IN. The when is used as a value, so
        // adding a LogicalOperator constant stops compilation until it is mapped here.
        if(mode == GroupChannelListQuery.MemberFilterMode.MEMBERS_ID_INCLUDE_IN){
            val queryTypeString = when (queryType) {
                LogicalOperator.AND -> "AND"
                LogicalOperator.OR -> "OR"
            }
            defaultParams["query_type"] = queryTypeString
        }

        // search_query
        defaultParams.putIfNotNull("search_query", searchQuery)
        // Output order is fixed, not the list's: [MEMBER_NICKNAME, CHANNEL_NAME] gives
        // "channel_name,member_nickname". Only these two fields are mapped, and an empty list or
        // one with neither sends no search_fields.
        if (searchFields != null) {
            val searchFieldValues = mutableListOf<String>()
            if (searchFields.contains(ChannelSearchField.CHANNEL_NAME)) searchFieldValues.add("channel_name")
            if (searchFields.contains(ChannelSearchField.MEMBER_NICKNAME)) searchFieldValues.add("member_nickname")
            defaultParams.putIf("search_fields", searchFieldValues.joinToString(",")) { searchFieldValues.isNotEmpty() }
        }

        // Each filter enum sends its value under its own key, going through putIfNotNull like the
        // other optional parameters.
        defaultParams.putIfNotNull("super_mode", superChannelFilter.value)

        defaultParams.putIfNotNull("public_mode", publicChannelFilter.value)

        defaultParams.putIfNotNull("unread_filter", unreadChannelFilter.value)

        defaultParams.putIfNotNull("hidden_mode", hiddenChannelFilter.value)

        defaultParams.putIfNotNull("metadata_key", metadataKey)
        // The prefix is sent only with a metadataKey and only when non-empty.
        if (metadataKey != null) {
            if (!metadataValueStartswith.isNullOrEmpty())
                defaultParams["metadata_value_startswith"] = metadataValueStartswith
        }

        defaultParams.putIf("is_explicit_request", (true).toString()) { isExplicitRequest }
        // Timestamps go out as the decimal string of the Long.
        defaultParams.putIfNotNull("created_before", createdBefore?.toString())
        defaultParams.putIfNotNull("created_after", createdAfter?.toString())

        return defaultParams
    }
}
