package message.request

import api.ApiEndpoint

import app.channel.member.User

import app.channel2.ChannelType

import app.command3.SyncType

import app.model2.toBody
import app.model2.toJson

import app.workflow.urlEncode

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject

import http.HttpBody

import network.PostRequest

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
    private val host = if (channelType == ChannelType.OPEN) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_SUBMITFORM.publicUrl()
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_SUBMITFORM.publicUrl()
    }
    /**
     * The template takes the encoded channel URL first and the message id second, so the argument
     * order must match.
     */
    override val url: String = host.format(urlEncode(channelUrl), messageId)

    override val priority: SyncType
        get() = SyncType.DEFAULT
    override val sender: User? = null

    /**
     * One form is wrapped in an array: {"forms":[{"form_key":key,"data":{...}}]}.
     */
    override fun buildBody(): HttpBody {
        val form = JsonObject().apply {
            addProperty("form_key", formKey)
            add("data", formData.toJson())
        }
        val body = JsonObject()
        val forms = JsonArray().apply { add(form) }
        body.add("forms", forms)
        return body.toBody()
    }
}
