package app.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.http.HttpBody
import app.model2.addArray
import app.model2.toHttpBody
import app.request.base.ApiRequest
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class OperatorsParamsRequest(isOpenChannel: Boolean, channelUrl: String, operatorIds: List<String>, private val owner: User) : ApiRequest {

    /**
     * Built once at construction. The channel URL is percent-encoded before substitution, and the
     * flag picks the open or group channel endpoint template.
     */
    private val url: String = String.format(
        if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_OPERATORS.publicUrl()
        else ApiEndpoint.GROUPCHANNELS_CHANNELURL_OPERATORS.publicUrl(),
        CommonUtils.urlEncode(channelUrl)
    )

    private val operatorIds: Collection<String>

    override fun toJson(): HttpBody {
        val body = JsonObject()
        body.addArray("operator_ids", operatorIds)
        return body.toHttpBody()
    }

    /**
     * This is empty; operator IDs are carried only by toJson's operator_ids array.
     */
    override fun getBodyParams(): Map<String, Collection<String>> {
        return emptyMap()
    }

    override fun isPublic(): Boolean {
        return true
    }

    override fun getHeaders(): Map<String, String?> {
        return emptyMap()
    }

    override fun isAuthRequired(): Boolean {
        return true
    }

    override fun getMethod(): SyncType? {
        return SyncType.DEFAULT
    }

    /**
     * There are no query parameters. This returns null rather than an empty map.
     */
    override fun getParams(): Map<String, String>? {
        return null
    }

    override fun getUrl(): String? {
        return this.url
    }

    override fun getUser(): User? {
        return owner
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return true
    }

    override fun isSecure(): Boolean {
        return true
    }

    init {
        this.operatorIds = operatorIds
    }
}
