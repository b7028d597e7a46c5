/*
 * Builds an authenticated, cacheable GET against the users endpoint. params() always carries the
 * token and limit, and the nickname prefix and metadata key are passed through
 * AppUtils.putIfNotNull. multiValueParams() carries the id list and the metadata values. The
 * metadata filter is split across both maps, so its key and values travel as separate parameters.
 */
package app.chat.requests

import app.channel.member.User
import app.command3.SyncType
import app.util.AppUtils
import request.GetRequest
import api.ApiEndpoint

/** Lists users, optionally filtered by ids, nickname prefix or a metadata key and its values. */
class UsersRequest(
    private val token: String,
    private val limit: Int,
    private val userIds: List<String>?,
    private val metadataFilter: Pair<String, List<String>>?,
    private val nicknameFilter: String?
) : GetRequest {

    /**
     * The users endpoint takes no path arguments, so the URL is read directly with no formatting
     * or encoding.
     */
    private val url: String = ApiEndpoint.USERS.publicUrl()

    override fun multiValueParams(): Map<String, Collection<String>> {
        val multiParams = HashMap<String, Collection<String>>()
        // Both a null list and an empty list leave out user_ids, so an empty list means no id
        // filter rather than a filter matching no one.
        if (!userIds.isNullOrEmpty()) {
            multiParams["user_ids"] = userIds
        }
        // The metadata values go here, while the key goes into params as metadatakey; both come
        // from the same metadataFilter.
        AppUtils.putIfNotNull(multiParams, "metadatavalues_in", metadataFilter?.second)
        return multiParams
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun headers() = emptyMap<String, String>()

    override fun shouldRefreshSession(): Boolean {
        return true
    }

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    override fun params(): Map<String, String> {
        // This is a HashMap, unlike the LinkedHashMap in the channel requests, so parameter
        // iteration order is not insertion order here.
        val other = HashMap<String, String>()
        other["token"] = token
        other["limit"] = limit.toString()
        AppUtils.putIfNotNull(other, "nickname_startswith", nicknameFilter)
        AppUtils.putIfNotNull(other, "metadatakey", metadataFilter?.first)
        return other
    }

    override fun requester(): User? {
        return null
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun isLogged(): Boolean {
        return true
    }

    override fun url(): String {
        return url
    }

    override fun isSendingAllowed(): Boolean {
        return false
    }
}
