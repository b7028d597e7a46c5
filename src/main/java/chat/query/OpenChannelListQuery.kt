/*
 * Builds the GET request that lists open channels from a fixed endpoint. It carries a token, a
 * page limit, frozen and metadata flags, and optional name, URL and custom type filters. Unlike
 * the group channel query it has no requester, always uses the DEFAULT sync type and is not
 * cacheable.
 */
package chat.query

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.util.putIfNotNull
import request.GetRequest

internal class OpenChannelListQuery(
    val token: String,
    val limit: Int,
    val nameContains: String?,
    val urlContains: String?,
    val customType: String?,
    val showFrozen: Boolean,
    val showMetadata: Boolean,
): GetRequest {

    private val url: String = ApiEndpoint.OPENCHANNELS.publicUrl()

    override fun url(): String = url

    private var customTypeStartswith: String? = null
    private var customTypes: List<String>? = null

    override fun multiValueParams(): Map<String, Collection<String>> {
        val listParams = mutableMapOf<String, Collection<String>>()
        if(!customTypes.isNullOrEmpty()){ listParams["custom_types"] = customTypes!! }
        return listParams
    }

    /**
     * Always true, since type() always returns DEFAULT rather than BACK_SYNC.
     */
    fun isNotBackSync(): Boolean {
        return true
    }

    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    /**
     * No user is attached to this request.
     */
    override fun requester(): User? {
        return null
    }

    override fun isLogged(): Boolean {
        return true
    }

    override fun isSendingAllowed(): Boolean {
        return true
    }

    override fun isCacheable(): Boolean {
        return false
    }

    /**
     * Four parameters are always sent; name_contains, url_contains and custom_type are added only
     * when the constructor got a value.
     */
    override fun params(): Map<String, String> {
        val defaultParams = mutableMapOf<String, String>()
        defaultParams["token"] = token
        defaultParams["limit"] = limit.toString()
        defaultParams["show_frozen"] = showFrozen.toString()
        defaultParams["show_metadata"] = showMetadata.toString()


        defaultParams.putIfNotNull("name_contains", nameContains)
        defaultParams.putIfNotNull("url_contains", urlContains)
        defaultParams.putIfNotNull("custom_type", customType)
        defaultParams.putIfNotNull("custom_type_startswith", customTypeStartswith)

        return defaultParams
    }
}
