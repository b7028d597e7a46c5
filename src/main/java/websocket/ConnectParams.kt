package websocket

import app.channel.state.ChatContext
import app.channel.state.UserAgentProduct
import app.workflow.CommonUtils

/**
 * The values one connect puts into the chat socket's URL (see WebSocketClientImpl.createUrl):
 * who connects and what the session asks of the server. A null value is left out of the URL.
 */
internal class ConnectParams(sdkContext: ChatContext, val userId: String?) {
    val userAgent: String = CommonUtils.urlEncode(sdkContext.buildInfo()) ?: ""
    val includeExtraData: String = "premium_feature_list,file_upload_size_limit,emoji_hash"
    val connectionValue: String = if (sdkContext.initParams.useCaching) "1" else "0"
    val pingValue: Long = sdkContext.config.pingInterval
    val active: Int = if (sdkContext.active) 1 else 0
    val activeValue: String? = sdkContext.initParams.appVersion
    val pollValue: Long = sdkContext.config.pollInterval
    val uikitConfig: Boolean = sdkContext.userAgentParts.containsKey(UserAgentProduct.UIKit)

    override fun toString(): String =
        "ConnectParams(userId=$userId, userAgent=$userAgent, includeExtraData=$includeExtraData, " +
            "useLocalCache=$connectionValue, active=$active, uikitConfig=$uikitConfig)"
}

/** Each encoder turns one ConnectParams value into its "&name=value" part of the URL. */
internal val NoopEncoder: (Any) -> String = { "&user_id=" + CommonUtils.urlEncode(it.toString()) }
internal val ConnectionEncoder: (Any) -> String = { "&use_local_cache=$it" }
internal val PingEncoder: (Any) -> String = { "&ping_interval=$it" }
internal val ActiveEncoder: (Any) -> String = { "&av=" + CommonUtils.urlEncode(it.toString()) }
internal val PollEncoder: (Any) -> String = { "&poll_interval=$it" }
