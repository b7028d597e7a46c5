package app.push

import api.ApiEndpoint

import app.channel.member.User
import app.command3.SyncType
import app.model2.JsonBodies
import app.workflow.urlEncode

import com.sendbird.android.internal.user.PushDeviceInfo
import com.sendbird.android.shadow.com.google.gson.JsonObject

import commands.PostRequest

import http.HttpBody

import push.PushProvider

internal class PushRegisterRequest(
    private val tokenType: PushProvider,
    private val token: String,
    private val unique: Boolean,
    private val alwaysPush: Boolean,
    private val deviceInfo: PushDeviceInfo,
    anonymous: Boolean,
    override val tokenInfo: User?
) : PostRequest {

    /**
     * Built once at construction from the URL-encoded user id and the provider's value.
     */
    override val url =
        (ApiEndpoint.USERS_USERID_PUSH_REGISTER.url(anonymous)).format(
            tokenInfo?.userId.urlEncode(),
            tokenType.value
        )
    override val allowsAnonymousAccess = !anonymous

    /**
     * Rebuilt from the constructor values on every read.
     */
    override val body: HttpBody
        get() {
            val json = JsonObject().also {
                it.addProperty(
                    when (tokenType) {
                        // APNS and VoIP tokens share the gcm key; only HMS uses its own. The when
                        // is exhaustive, so a new provider must be mapped here.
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

    override val headers get() = emptyMap<String?, String?>()
    override val isJsonRequest get() = true
    override val priority get() = SyncType.DEFAULT
    override val isSignedRequest get() = true
    override val isAuthenticated get() = true
    override val isRetryEnabled get() = true
}
