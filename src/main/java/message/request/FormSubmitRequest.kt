/*
 * Builds the POST that submits a filled-in form attached to a message. The URL is fixed at
 * construction from the channel type, the channel URL and the message ID. The body wraps one form
 * in a forms array, with its key and field values.
 */
package message.request

import api.ApiEndpoint

import app.channel.member.User

import app.channel2.ChannelType

import app.command3.SyncType

import app.model2.toBody

import app.workflow.CommonUtils

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject

import http.HttpBody

import request.PostRequest

/**
 * To submit a form in the message
 */
internal class FormSubmitRequest constructor(
    channelType: ChannelType,
    channelUrl: String,
    messageId: Long,
    private val formKey: String,
    private val formData: Map<String, String>
) : PostRequest {
    /**
     * Only ChannelType.OPEN selects the open-channel route; every other channel type goes to the
     * group-channel route.
     */
    private val host = if (channelType == ChannelType.OPEN) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_SUBMITFORM.publicUrl()
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_SUBMITFORM.publicUrl()
    }
    /**
     * The template receives the encoded channel URL first and then messageId, so its placeholders
     * must be in that order.
     */
    private val url: String = host.format(CommonUtils.urlEncode(channelUrl), messageId)

    override fun url(): String = url
    override fun type(): SyncType = SyncType.DEFAULT
    override fun requester(): User? = null
    override fun requiresAuth(): Boolean = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun isSendingAllowed(): Boolean = false
    override fun isCacheable(): Boolean = true
    override fun isLogged(): Boolean = true

    /**
     * For example, formKey "k" with formData {"a" to "1"} gives
     * {"forms":[{"form_key":"k","data":{"a":"1"}}]}. An empty map gives an empty data object, and
     * because formData is a Map each field name appears once.
     */
    override fun body(): HttpBody {
        val form = JsonObject().apply {
            addProperty("form_key", formKey)
            add("data", JsonObject().apply { formData.forEach { (k, v) -> addProperty(k, v) } })
        }
        val body = JsonObject()
        val forms = JsonArray().apply { add(form) }
        body.add("forms", forms)
        return body.toBody()
    }
}
