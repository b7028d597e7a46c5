package app.channelquery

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
class ChannelListQuery(
    val order: MessageSortOrder = MessageSortOrder.LATEST_LAST_MESSAGE,
    val includeEmpty: Boolean = false,
    val includeFrozen: Boolean = true,
    val includeMetadata: Boolean = true,
    val superChannelFilter: SuperChannelFilter = SuperChannelFilter.ALL,
    val publicChannelFilter: ChannelAccessFilter = ChannelAccessFilter.ALL,
    val unreadChannelFilter: UnreadFilter = UnreadFilter.ALL,
    val hiddenChannelFilter: ChannelHiddenFilter = ChannelHiddenFilter.UNHIDDEN,
    val myMemberStateFilter: InvitationQueryFilter = InvitationQueryFilter.ALL,
    var filterText: String? = null,
    val customTypeStartsWith: String? = null,
    val channelUrls: List<String>? = null,
    val nameContains: String? = null,
    val customTypes: List<String>? = null,
    val limit: Int = 20,
) {
    var queryMode: GroupChannelListQuery.MemberFilterMode = GroupChannelListQuery.MemberFilterMode.ALL
    /**
     * Unlike criteria and memberIds, reads and writes share the caller's list.
     */
    var channelIds: List<String>? = null
    var logicalOperator: LogicalOperator = LogicalOperator.AND
        private set
    var queryText: String? = null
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
        memberStateFilter: InvitationQueryFilter = this.myMemberStateFilter,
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
            // Properties set outside the constructor are carried over after construction; any new
            // one must be added here or copies will reset it to its default.
            it.queryMode = queryMode
            // channelIds is stored as given, with no copying accessor, so it is copied here to
            // keep the two queries from sharing one list.
            it.channelIds = channelIds?.toList()
            // Private setters are still reachable here because copy is a member of the same class.
            it.logicalOperator = logicalOperator
            it.queryText = queryText
            // The getter already returns a copy and the setter copies again, so the new query
            // never shares this query's list.
            it.criteria = criteria?.toList()
            it.metadataKey = metadataKey
            it.metadataValuePrefix = metadataValuePrefix
            it.memberIds = memberIds?.toList()
            // Here archived, createdBefore and maxTimestamp are the copy's parameters, which
            // shadow the properties, so explicit arguments win and the defaults fall back to this
            // query's values.
            it.archived = archived
            it.createdBefore = createdBefore
            it.maxTimestamp = maxTimestamp
        }
}
