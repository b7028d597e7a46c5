/*
 * Builds the authenticated multipart POST that creates a group channel and uploads a cover image
 * with it. Member ids are collected the same way as in the JSON create request, from params.users
 * plus the connected user's id. Every field is turned into a string form param, list values are
 * joined by CommonUtils.encodeAndJoin, and multipartBody attaches coverFile under the cover_file
 * part name. The flags are constants: the request is authenticated, cacheable and logged, and it
 * uses the default sync type.
 */
package channel.request

import http.multipartBody
import api.ApiEndpoint
import app.channel.member.User
import app.channelquery.CreateChannelParams
import app.command3.SyncType
import app.util.AppUtils
import app.workflow.CommonUtils
import chat.init.ConnectionHelper
import http.HttpBody
import request.PostRequest
import java.io.File

 class CreateChannelWithCoverRequest(val params: CreateChannelParams, private val coverFile: File, private val sender : User?) : PostRequest {
    override fun url(): String {
        return ApiEndpoint.GROUPCHANNELS.publicUrl()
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
        return this.sender
    }

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    override fun isCacheable(): Boolean {
        return true
    }

    /**
     * Always true, so the connected user's id is appended to the member ids whenever one is
     * available.
     */
    private val addCurrentUser = true

    override fun body(): HttpBody {
        // This local map shadows the constructor property, which is why CreateChannelParams is
        // reached through this.params throughout.
        val params = HashMap<String, String>()

        // maps the users to their ids, with an empty list as default
        var usersIds: List<String>? = this.params.users?.mapNotNull(UserIdMapper) ?: emptyList()
        if (addCurrentUser) {
            val finalUsers = usersIds?.toMutableList() ?: mutableListOf()
            ConnectionHelper.currentUser()?.userId?.let { finalUsers.add(it) }
            usersIds = finalUsers
        }

        val finalUsers = usersIds?.toList() ?: emptyList()
        val operatorIds = this.params.operators?.mapNotNull(OperatorIdMapper)

        // user_ids is always sent; if encodeAndJoin returns null, the ids fall back to a plain
        // comma join, e.g. [a, b] becomes "a,b" without encoding.
        params["user_ids"] = CommonUtils.encodeAndJoin(finalUsers) ?: finalUsers.joinToString(",")
        // Operators have no plain-join fallback: null operators, or a null from encodeAndJoin,
        // hand putIfNotNull a null value.
        AppUtils.putIfNotNull(params, "operator_ids", operatorIds?.let { CommonUtils.encodeAndJoin(it) })
        // Booleans and numbers are sent in their toString form, e.g. true becomes "true" and 600
        // seconds becomes "600", because form params are strings.
        AppUtils.putIfNotNull(params, "is_super", this.params.isSuper?.toString())
        AppUtils.putIfNotNull(params, "is_broadcast", this.params.isBroadcast?.toString())
        AppUtils.putIfNotNull(params, "is_exclusive", this.params.isExclusive?.toString())
        AppUtils.putIfNotNull(params, "is_public", this.params.isPublic?.toString())
        AppUtils.putIfNotNull(params, "is_ephemeral", this.params.isEphemeral?.toString())
        AppUtils.putIfNotNull(params, "is_distinct", this.params.isDistinct?.toString())
        AppUtils.putIfNotNull(params, "is_discoverable", this.params.isDiscoverable?.toString())
        AppUtils.putIfNotNull(params, "channel_url", this.params.channelUrl)
        AppUtils.putIfNotNull(params, "name", this.params.name)
        // No cover_url field is sent, since the cover travels as the file part.
        AppUtils.putIfNotNull(params, "data", this.params.data)
        AppUtils.putIfNotNull(params, "custom_type", this.params.customType)
        AppUtils.putIfNotNull(params, "access_code", this.params.accessCode)
        AppUtils.putIfNotNull(params, "strict", this.params.strict?.toString())
        AppUtils.putIfNotNull(params, "message_survival_seconds",
            this.params.messageSurvivalSeconds?.toString()
        )

        // Sends coverFile as the cover_file part alongside the string fields.
        return multipartBody(this.coverFile, params, "cover_file")
    }

    override fun isLogged(): Boolean {
        return true
    }

    /**
     * Maps params.users; a member whose userId is null is dropped.
     */
    object UserIdMapper : (User) -> String? {
        override fun invoke(user: User): String? {
            return user.userId
        }
    }

    /**
     * Maps params.operators; an operator whose userId is null is dropped.
     */
    object OperatorIdMapper : (User) -> String? {
        override fun invoke(user: User): String? {
            return user.userId
        }
    }
}
