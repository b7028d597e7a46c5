/*
 * Builds the authenticated JSON POST that creates a group channel at the public group-channels
 * endpoint. The caller supplies CreateChannelParams, an optional cover URL and the sending user.
 * body() turns member and operator users into id lists through the two mapper objects, adds the
 * connected user's id to the members, and copies each remaining param into the JSON object. The
 * flags for auth, caching, logging and sending are constants for this request.
 */
package channel.request

import api.ApiEndpoint
import app.channel.member.User
import app.channelquery.CreateChannelParams
import app.command3.SyncType
import app.model2.JsonBodies
import chat.init.ConnectionHelper
import com.sendbird.android.shadow.com.google.gson.JsonObject
import http.HttpBody
import request.PostRequest

class CreateChannelRequest(val params: CreateChannelParams, private val coverUrl: String?, private val sender : User?) : PostRequest {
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
     * Fixed to true, so body() adds the connected user's id to user_ids whenever ConnectionHelper
     * reports a current user with a user id.
     */
    private val addCurrentUser = true

    /**
     * Assembles the JSON body; user_ids is always added, while every other key goes through
     * JsonBodies.addIfNotNull.
     */
    override fun body(): HttpBody {
        val obj = JsonObject()

        // maps the users to their ids, with an empty list as default
        var usersIds: List<String>? = this.params.users?.mapNotNull(UserIdMapper) ?: emptyList()
        // Copies into a mutable list before appending the connected user; e.g. users A and B with
        // connected user C give [A, B, C], and no users with no connection give an empty list.
        if (addCurrentUser) {
            val finalUsers = usersIds?.toMutableList() ?: mutableListOf()
            ConnectionHelper.currentUser()?.userId?.let { finalUsers.add(it) }
            usersIds = finalUsers
        }

        // usersIds was assigned a non-null list above, so this only takes a read-only copy for
        // serialization.
        val finalUsers = usersIds?.toList() ?: emptyList()
        // Stays null when params.operators is null; an empty operators list instead gives an
        // empty, non-null list.
        val operatorIds = this.params.operators?.mapNotNull(OperatorIdMapper)

        obj.add("user_ids", JsonBodies.toJsonArray(finalUsers))
        JsonBodies.addIfNotNull(obj,"operator_ids", operatorIds)
        JsonBodies.addIfNotNull(obj,"is_super", this.params.isSuper)
        JsonBodies.addIfNotNull(obj,"is_broadcast", this.params.isBroadcast)
        JsonBodies.addIfNotNull(obj,"is_exclusive", this.params.isExclusive)
        JsonBodies.addIfNotNull(obj,"is_public", this.params.isPublic)
        JsonBodies.addIfNotNull(obj,"is_ephemeral", this.params.isEphemeral)
        JsonBodies.addIfNotNull(obj,"is_distinct", this.params.isDistinct)
        JsonBodies.addIfNotNull(obj,"is_discoverable", this.params.isDiscoverable)
        JsonBodies.addIfNotNull(obj,"channel_url", this.params.channelUrl)
        JsonBodies.addIfNotNull(obj,"name", this.params.name)
        // The cover URL comes from the constructor, not from params.
        JsonBodies.addIfNotNull(obj,"cover_url", this.coverUrl)
        JsonBodies.addIfNotNull(obj,"data", this.params.data)
        JsonBodies.addIfNotNull(obj,"custom_type", this.params.customType)
        JsonBodies.addIfNotNull(obj,"access_code", this.params.accessCode)
        JsonBodies.addIfNotNull(obj,"strict", this.params.strict)
        JsonBodies.addIfNotNull(obj,"message_survival_seconds", this.params.messageSurvivalSeconds)

        return JsonBodies.toBody(obj)
    }

    override fun isLogged(): Boolean {
        return true
    }

    /**
     * Passed to mapNotNull over params.users, so a member whose userId is null is dropped from
     * user_ids.
     */
    object UserIdMapper : (User) -> String? {
        override fun invoke(user: User): String? {
            return user.userId
        }
    }

    /**
     * Passed to mapNotNull over params.operators, so an operator whose userId is null is dropped
     * from operator_ids.
     */
    object OperatorIdMapper : (User) -> String? {
        override fun invoke(user: User): String? {
            return user.userId
        }
    }
}
