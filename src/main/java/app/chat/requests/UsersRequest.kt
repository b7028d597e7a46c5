package app.chat.requests

import app.channel.member.User
import app.command3.SyncType
import app.util.AppUtils
import request.ApiRequest2
import api.ApiEndpoint

/** Lists users, optionally filtered by ids, nickname prefix or a metadata key and its values. */
class UsersRequest(
    private val token: String,
    private val limit: Int,
    private val userIds: List<String>?,
    private val metadataFilter: Pair<String, List<String>>?,
    private val nicknameFilter: String?
) : ApiRequest2 {

    private val url: String = ApiEndpoint.USERS.publicUrl()

    override fun multiParams(): Map<String, Collection<String>> {
        val multiParams = HashMap<String, Collection<String>>()
        // Null and empty lists are both left out, so neither one adds a user_ids parameter.
        if (!userIds.isNullOrEmpty()) {
            multiParams["user_ids"] = userIds
        }
        // The metadata values go here, while the key goes into getParams as metadatakey; both come
        // from the same metadataFilter.
        AppUtils.putIfNotNull(multiParams, "metadatavalues_in", metadataFilter?.second)
        return multiParams
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun httpHeaders() = emptyMap<String, String>()

    override fun isRetryable(): Boolean {
        return true
    }

    override fun syncType(): SyncType {
        return SyncType.DEFAULT
    }

    override fun getParams(): Map<String, String> {
        // Unlike the sibling requests this uses a HashMap, so parameter order is not fixed.
        val other = HashMap<String, String>()
        other["token"] = token
        other["limit"] = limit.toString()
        AppUtils.putIfNotNull(other, "nickname_startswith", nicknameFilter)
        AppUtils.putIfNotNull(other, "metadatakey", metadataFilter?.first)
        return other
    }

    override fun chatSendUser(): User? {
        return null
    }

    override fun isAsync(): Boolean {
        return true
    }

    override fun isJsonBody(): Boolean {
        return true
    }

    override fun getUrl(): String {
        return url
    }

    override fun isMultipart(): Boolean {
        return false
    }
}
