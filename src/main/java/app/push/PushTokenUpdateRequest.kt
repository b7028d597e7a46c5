/*
 * Builds the authenticated request that updates device details for an existing push token. The
 * URL, fixed at construction, embeds the URL-encoded user id, the token type and the URL-encoded
 * token, so each body() call only sends the device manufacturer and OS version. Unlike
 * registration, it always uses the public endpoint URL and sending is always allowed.
 */
package app.push

import api.ApiEndpoint

import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.CommonUtils

import com.sendbird.android.internal.user.PushData
import com.sendbird.android.internal.user.PushDeviceInfo
import com.sendbird.android.shadow.com.google.gson.JsonObject

import request.PushUpdateApiRequest

import http.HttpBody

internal class PushTokenUpdateRequest(
    pushData: PushData,
    private val deviceInfo: PushDeviceInfo,
    private val tokenInfo: User?
) : PushUpdateApiRequest {

    /**
     * Token type is inserted as-is, while the id and token are URL-encoded.
     */
    private val url =
        (ApiEndpoint.USERS_USERID_PUSH_UPDATE.publicUrl()).format(
            CommonUtils.urlEncode(tokenInfo?.userId),
            pushData.tokenType,
            CommonUtils.urlEncode(pushData.token)
        )

    override fun body(): HttpBody {
            val json = JsonObject().also {
                it.addProperty("device_manufacturer", deviceInfo.manufacturer)
                it.addProperty("device_os", deviceInfo.osVersion)
            }

            return JsonBodies.toRequestBody(json)
    }

    override fun requiresAuth() = true
    override fun headers() = emptyMap<String, String>()
    override fun isCacheable() = true
    override fun type() = SyncType.DEFAULT
    override fun isLogged() = true
    override fun shouldRefreshSession() = true
    override fun isSendingAllowed(): Boolean = true
    override fun url() = url
    override fun requester() = tokenInfo
}
