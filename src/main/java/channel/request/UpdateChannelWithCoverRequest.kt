/*
 * Builds the authenticated multipart request that updates an existing group channel and uploads a
 * new cover image. Optional settings are converted to string form fields through
 * AppUtils.putIfNotNull, operator ids are joined by CommonUtils.encodeAndJoin, and multipartBody
 * attaches coverFile under cover_file. This request reports SyncType.LONG, while the other channel
 * requests here report DEFAULT. It is not logged.
 */
package channel.request

import http.multipartBody
import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.util.AppUtils
import app.workflow.CommonUtils
import java.io.File
import http.HttpBody
import request.PushUpdateApiRequest

class UpdateChannelWithCoverRequest(
        channelUrl: String,
        private val isPublic: Boolean?,
        private val isDistinct: Boolean?,
        private val isDiscoverable: Boolean?,
        private val name: String?,
        private val coverFile: File,
        private val data: String?,
        private val customType: String?,
        private val accessCode: String?,
        private val survivalSeconds: Int?,
        private val operatorIds: List<String>?
) : PushUpdateApiRequest {

    private val urlWithParams: String =
            ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(CommonUtils.urlEncode(channelUrl))

    /**
     * Apart from the body format, this value is the only setting that differs from the JSON
     * UpdateChannelRequest.
     */
    override fun type(): SyncType {
        return SyncType.LONG
    }

    override fun url(): String {
        return this.urlWithParams
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun isSendingAllowed(): Boolean {
        return true
    }

    override fun requester(): User? {
        return null
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun body(): HttpBody {
        val params = HashMap<String, String>()

        // Each value is converted with toString, e.g. isPublic false becomes "false" and
        // survivalSeconds 60 becomes "60", because form fields carry only strings.
        AppUtils.putIfNotNull(params, "is_public", this.isPublic?.toString())
        AppUtils.putIfNotNull(params, "is_distinct", this.isDistinct?.toString())
        AppUtils.putIfNotNull(params, "is_discoverable", this.isDiscoverable?.toString())
        AppUtils.putIfNotNull(params, "name", this.name)
        AppUtils.putIfNotNull(params, "data", this.data)
        AppUtils.putIfNotNull(params, "custom_type", this.customType)
        AppUtils.putIfNotNull(params, "access_code", this.accessCode)
        AppUtils.putIfNotNull(params, "message_survival_seconds", this.survivalSeconds?.toString())
        // A null operatorIds, or a null from encodeAndJoin, passes null to putIfNotNull; unlike
        // user_ids in the create request, there is no plain comma-join fallback.
        AppUtils.putIfNotNull(params, "operator_ids", this.operatorIds?.let { CommonUtils.encodeAndJoin(it) })

        // The cover goes as the cover_file part, so no cover_url field is sent.
        return multipartBody(this.coverFile, params, "cover_file")
    }

    override fun isLogged(): Boolean {
        return false
    }

}
