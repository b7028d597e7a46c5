/*
 * Describes one authenticated, cacheable GET to the message search endpoint, with no extra
 * headers, the default sync type and searchType as its requester. params() and multiValueParams()
 * build fresh maps on each call from the constructor values, and every field is a val, so the
 * request holds no mutable state.
 */
package search

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.util.AppUtils.putIfNotNull
import app.util.putIf
import request.GetRequest

/**
 * Builds the message search call. Filters travel as string query params, and target fields as a
 * repeated param.
 */
class MessageSearchRequest(private val query: String,
                           private val channelUrl: String?,
                           private val customType: String?,
                           private val targetFields: Collection<String>?,
                           private val limit: Int,
                           private val after: String?,
                           private val messageTsFrom: Long,
                           private val messageTsTo: Long,
                           private val order: String,
                           private val reverse: Boolean,
                           private val exactMatch: Boolean,
                           private val advancedQuery: Boolean,
                           private val searchType: User?): GetRequest {

    /**
     * Resolved once when the request is built; url() returns this same string on every call.
     */
    private val url: String = ApiEndpoint.SEARCH_MESSAGES.publicUrl()

    override fun url(): String = url

    override fun isCacheable(): Boolean = true

    override fun requiresAuth(): Boolean = true

    override fun isLogged(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun type(): SyncType = SyncType.DEFAULT

    override fun isSendingAllowed(): Boolean = true

    override fun requester(): User? = searchType

    /**
     * query, limit, sort_field, reverse, exact_match and advanced_query are always present;
     * channel_url and custom_type are added only when non-null and non-empty.
     */
    override fun params(): Map<String, String> {
        val body = LinkedHashMap<String, String>()
        body["query"] = query

        if (!channelUrl.isNullOrEmpty()) {
            body["channel_url"] = channelUrl
        }

        if (!customType.isNullOrEmpty()) {
            body["custom_type"] = customType
        }

        // limit is sent exactly as given, with no range check here.
        body["limit"] = limit.toString()

        putIfNotNull(body, "before", before?.toString())
        putIfNotNull(body, "after", after?.toString())
        if (!token.isNullOrEmpty()) {
            body["token"] = token
        }

        // Bounds that mean no limit are left out: a from of 0 or below and a to of Long.MAX_VALUE
        // are skipped, so from=5 with to=Long.MAX_VALUE sends only message_ts_from=5.
        body.putIf("message_ts_from", messageTsFrom.toString()) { messageTsFrom > 0L }
        body.putIf("message_ts_to", messageTsTo.toString()) { messageTsTo < Long.MAX_VALUE}

        body["sort_field"] = order
        // Booleans go out as the strings "true" or "false".
        body["reverse"] = reverse.toString()

        body["exact_match"] = exactMatch.toString()
        body["advanced_query"] = advancedQuery.toString()

        return body
    }

    override fun multiValueParams(): Map<String, Collection<String>> {
            val body: MutableMap<String, Collection<String>> =
                LinkedHashMap()
            // target_fields is sent only when it holds at least one entry. Null or empty leaves
            // the map empty.
            if (!targetFields.isNullOrEmpty()) {
                body["target_fields"] = targetFields
            }
            return body
        }

    private val before: Any? = null
    private val token: String? = null
}
