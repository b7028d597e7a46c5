/*
 * Builds the authenticated JSON POST that marks messages in a group channel as read for a user,
 * sent as a PushUpdateApiRequest. The channel URL is encoded into the mark-as-read endpoint at
 * construction. body() sends the user's id together with the message_ids list.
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

class MarkAsReadRequest(
    channelUrl: String,
    private val user: User?,
    ) : PushUpdateApiRequest {
        private val urlWithParams: String =
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD.publicUrl().format(CommonUtils.urlEncode(channelUrl))

        /**
         * Declared as an empty list and not changed anywhere in this class, so body() passes an
         * empty list to addList on every call.
         */
        private val messageIds = listOf<Long>()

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

        override fun body(): HttpBody {
            val obj = JsonObject()
            // user_id goes through addIfNotNull here, unlike LeaveChannelRequest, which writes it
            // with a direct addProperty.
            JsonBodies.addIfNotNull(obj,"user_id", this.user?.userId)
            JsonBodies.addList(obj,"message_ids", this.messageIds)
            return JsonBodies.toBody(obj)
        }

        override fun requester(): User? {
            return this.user
        }

        override fun type(): SyncType {
            return SyncType.DEFAULT
        }

        override fun isCacheable(): Boolean {
            return true
        }

        override fun isLogged(): Boolean {
            return true
        }

    }
