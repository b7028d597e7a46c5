/*
 * Builds one authenticated push-preference update for a single user and channel. The URL is fixed
 * at construction from the user's id and the channel URL, and the body carries only the option's
 * value.
 */
package channel.request

import api.ApiEndpoint
import app.channel.member.User
import app.channel2.PushTriggerOption
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.PushUpdateApiRequest

/** Sets the user's push trigger option ("push_trigger_option") for one group channel. */
class PushTriggerOptionRequest(private val user: User?, channelUrl: String, private val option: PushTriggerOption) : PushUpdateApiRequest {
    /**
     * Both path parts are percent-encoded before format fills the endpoint's placeholders, user id
     * first and channel URL second. Computing the URL once means url() returns the same string on
     * every call.
     */
    private val urlWithParams: String = ApiEndpoint.USERS_USERID_PUSHPREFERENCE_CHANNELURL.publicUrl()
        .format(CommonUtils.urlEncode(user?.userId), CommonUtils.urlEncode(channelUrl))

    override fun url(): String = urlWithParams

    override fun requiresAuth(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun isSendingAllowed(): Boolean = true

    override fun requester(): User? = user

    override fun type(): SyncType = SyncType.DEFAULT

    override fun isCacheable(): Boolean = true

    /**
     * A fresh JSON body is built on each call, holding the single property push_trigger_option set
     * to the option's value.
     */
    override fun body(): HttpBody = JsonBodies.toBody(JsonObject().apply { addProperty("push_trigger_option", option.value) })

    override fun isLogged(): Boolean = true
}
