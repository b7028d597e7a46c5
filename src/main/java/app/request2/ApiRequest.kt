/*
 * Builds an authenticated request whose url depends on which constructor ran: the no-argument one
 * targets the emoji categories endpoint, while the token one formats the URL-encoded token into
 * the notification template endpoint. type records which constructor ran, but method returns
 * SyncType.DEFAULT for every type. The body and params are null, and fields and headers are empty
 * maps.
 */
package app.request2

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import qm.ApiRequest2

class ApiRequest : ApiRequest2
{
    val type:Int
    override val body: User?
        get() = null
    override val fields:Map<String, String>
        get() = emptyMap<String, String>()
    override val headers:Map<String, String>
        get() = emptyMap<String, String>()
    override val isAsync:Boolean
        get() = false
    override val isAuthenticated:Boolean
        get() = true
    override val isEnabled:Boolean
        get() = true
    override val isRetryable:Boolean
        get() = true
    override val isSecure:Boolean
        get() = true
    override val method:SyncType
        get() =
            when (this.type)
            {
                0 -> SyncType.DEFAULT
                1 -> SyncType.DEFAULT
                else -> SyncType.DEFAULT }
    override val params:Map<String, Any>?
        get() = null
    override val url:String

    constructor()
    { this.type = 0
        this.url = ApiEndpoint.EMOJI_CATEGORIES.publicUrl() }

    constructor(token:String)
    { this.type = 1
        val url = ApiEndpoint.NOTIFICATIONS_TEMPLATES_TEMPLATEID.publicUrl()
        this.url = url.format(CommonUtils.urlEncode(token)) }
}
