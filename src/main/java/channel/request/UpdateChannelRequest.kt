/*
 * Builds the authenticated JSON request that changes the settings of an existing group channel,
 * sent as a PushUpdateApiRequest to the channel's own endpoint. Every setting is an optional
 * constructor argument, and body() passes each one to JsonBodies.addIfNotNull. The channel URL is
 * encoded into the endpoint once at construction. No requester is attached and the request is not
 * logged.
 */
package channel.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.PushUpdateApiRequest

class UpdateChannelRequest(
        channelUrl: String,
        private val isPublic: Boolean?,
        private val isDistinct: Boolean?,
        private val isDiscoverable: Boolean?,
        private val name: String?,
        private val coverUrl: String?,
        private val data: String?,
        private val customType: String?,
        private val accessCode: String?,
        private val survivalSeconds: Int?,
        private val operatorIds: List<String>?
) : PushUpdateApiRequest {

    private val urlWithParams: String =
            ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(CommonUtils.urlEncode(channelUrl))

    override fun type(): SyncType {
        return SyncType.DEFAULT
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

    /**
     * Unlike the multipart variant, the cover is passed as a URL string under cover_url, and
     * operatorIds reaches addIfNotNull as a list rather than as a joined string.
     */
    override fun body(): HttpBody {
        val obj = JsonObject()

        JsonBodies.addIfNotNull(obj,"is_public", this.isPublic)
        JsonBodies.addIfNotNull(obj,"is_distinct", this.isDistinct)
        JsonBodies.addIfNotNull(obj,"is_discoverable", this.isDiscoverable)
        JsonBodies.addIfNotNull(obj,"name", this.name)
        JsonBodies.addIfNotNull(obj,"cover_url", this.coverUrl)
        JsonBodies.addIfNotNull(obj,"data", this.data)
        JsonBodies.addIfNotNull(obj,"custom_type", this.customType)
        JsonBodies.addIfNotNull(obj,"access_code", this.accessCode)
        // The constructor's survivalSeconds is sent under the key message_survival_seconds.
        JsonBodies.addIfNotNull(obj,"message_survival_seconds", this.survivalSeconds)
        JsonBodies.addIfNotNull(obj,"operator_ids", this.operatorIds)

        return JsonBodies.toBody(obj)
    }

    override fun isLogged(): Boolean {
        return false
    }

}
