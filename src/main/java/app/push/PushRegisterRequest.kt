/*
 * Builds the authenticated POST that registers a push token for a user. The URL is fixed at
 * construction by filling the register endpoint, chosen by the anonymous flag, with the
 * URL-encoded user id and the provider value. Each body() call builds fresh JSON carrying the
 * token under a provider-specific key, the uniqueness and always-push flags, and the device
 * manufacturer and OS version.
 */
package app.push

import api.ApiEndpoint

import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils

import com.sendbird.android.internal.user.PushDeviceInfo
import com.sendbird.android.shadow.com.google.gson.JsonObject

import request.PostRequest

import http.HttpBody

import push.PushProvider

internal class PushRegisterRequest(
    private val tokenType: PushProvider,
    private val token: String,
    private val unique: Boolean,
    private val alwaysPush: Boolean,
    private val deviceInfo: PushDeviceInfo,
    anonymous: Boolean,
    private val tokenInfo: User?
) : PostRequest {

    private val url =
        (ApiEndpoint.USERS_USERID_PUSH_REGISTER.url(anonymous)).format(
            CommonUtils.urlEncode(tokenInfo?.userId),
            tokenType.value
        )
    /**
     * Sending is allowed only for non-anonymous requests.
     */
    private val allowsAnonymousAccess = !anonymous

    override fun body(): HttpBody {
            val json = JsonObject().also {
                it.addProperty(
                    when (tokenType) {
                        // APNS and VoIP tokens are sent under the same key as GCM tokens.
                        PushProvider.GCM, PushProvider.APNS, PushProvider.APNS_VOIP -> "gcm_reg_token"
                        PushProvider.HMS -> "huawei_device_token"
                    },
                    token
                )
                it.addProperty("is_unique", unique)
                it.addProperty("always_push", alwaysPush)
                it.addProperty("system_push_enabled", true) // always true.

                it.addProperty("device_manufacturer", deviceInfo.manufacturer)
                it.addProperty("device_os", deviceInfo.osVersion)
            }

            return JsonBodies.toRequestBody(json)
    }

    override fun headers() = emptyMap<String, String>()
    override fun isCacheable() = true
    override fun type() = SyncType.DEFAULT
    override fun isLogged() = true
    override fun requiresAuth() = true
    override fun shouldRefreshSession() = true
    override fun url() = url
    /**
     * The same user whose id was encoded into the URL.
     */
    override fun requester() = tokenInfo
    override fun isSendingAllowed() = allowsAnonymousAccess
}
