package app.channelquery

import app.channel.member.User

/**
 * What a new group channel is created with: its members and operators, its kind (super,
 * broadcast, exclusive, public, ephemeral, distinct, discoverable), url, name, data, custom type,
 * access code, strict mode and message survival time. An option left null is not sent.
 */
class CreateChannelParams {
    var users: List<User>? = null
    var operators: List<User>? = null
    var isSuper: Boolean? = null
    var isBroadcast: Boolean? = null
    var isExclusive: Boolean? = null
    var isPublic: Boolean? = null
    var isEphemeral: Boolean? = null
    var isDistinct: Boolean? = null
    var isDiscoverable: Boolean? = null
    var channelUrl: String? = null
    var name: String? = null
    var data: String? = null
    var customType: String? = null
    var accessCode: String? = null
    var strict: Boolean? = null
    var messageSurvivalSeconds: Int? = null

    override fun toString(): String =
        "CreateChannelParams(users=$users, operators=$operators, isSuper=$isSuper, isBroadcast=$isBroadcast, " +
            "isExclusive=$isExclusive, isPublic=$isPublic, isEphemeral=$isEphemeral, isDistinct=$isDistinct, " +
            "isDiscoverable=$isDiscoverable, channelUrl=$channelUrl, name=$name, data=$data, " +
            "customType=$customType, accessCode=$accessCode, strict=$strict, " +
            "messageSurvivalSeconds=$messageSurvivalSeconds)"
}
