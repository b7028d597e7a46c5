package app.push

import api.ApiEndpoint

import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.urlEncode

import com.sendbird.android.internal.user.PushData
import com.sendbird.android.internal.user.PushDeviceInfo
import com.sendbird.android.shadow.com.google.gson.JsonObject

import commands.PushUpdateApiRequest

import http.HttpBody

internal class PushTokenUpdateRequest(
    pushData: PushData,
    private val deviceInfo: PushDeviceInfo,
    override val tokenInfo: User?
) : PushUpdateApiRequest {

    /**
     * The token goes URL-encoded in the path, so the body needs only device details; this always
     * uses the public URL.
     */
    override val url =
        (ApiEndpoint.USERS_USERID_PUSH_UPDATE.publicUrl()).format(
            tokenInfo?.userId.urlEncode(),
            pushData.tokenType,
            pushData.token.urlEncode()
        )

    override val body: HttpBody
        get() {
            val json = JsonObject().also {
                it.addProperty("device_manufacturer", deviceInfo.manufacturer)
                it.addProperty("device_os", deviceInfo.osVersion)
            }

            return JsonBodies.toRequestBody(json)
        }

    override val isAuthenticated get() = true
    override val headers get() = emptyMap<String?, String?>()
    override val isJsonRequest get() = true
    override val priority get() = SyncType.DEFAULT
    override val isSignedRequest get() = true
    override val isRetryEnabled get() = true
    /**
     * Always allows anonymous access, unlike the register request, which derives it from its flag.
     */
    override val allowsAnonymousAccess: Boolean get() = true
}
