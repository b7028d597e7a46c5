package app.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.http.HttpBody
import app.model2.addArray
import app.model2.toHttpBody
import app.request.base.PostRequest
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class OperatorsRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    operatorIds: List<String>,
    private val owner: User
) : PostRequest {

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
        // Operator IDs go out as a JSON array under operator_ids.
        body.addArray("operator_ids", operatorIds)
        return body.toHttpBody()
    }

    override fun isPublic(): Boolean = true

    override fun getHeaders(): Map<String, String> = emptyMap()

    override fun isAuthRequired(): Boolean = true

    override fun getMethod(): SyncType = SyncType.DEFAULT

    override fun getUrl(): String = url

    /**
     * The request runs as the user passed in at construction.
     */
    override fun getUser(): User = owner

    override fun isCacheable(): Boolean = true

    override fun isRetryable(): Boolean = true

    override fun isSecure(): Boolean = true

    init {
        this.operatorIds = operatorIds
    }
}
