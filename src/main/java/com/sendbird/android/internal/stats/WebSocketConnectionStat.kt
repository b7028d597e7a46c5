package com.sendbird.android.internal.stats

import app.stats.StatType
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * One connect attempt on the chat socket: the host, whether it logged in, how long it took (-1 when
 * no start was recorded) and, for a failure, the error's code and message.
 */
internal class WebSocketConnectionStat(
    private val hostUrl: String,
    private val success: Boolean,
    private val latency: Long,
    private val errorCode: Int?,
    private val errorDescription: String?,
) : DefaultStat(StatType.WS_CONNECT) {
    override fun toJson(): JsonObject = super.toJson().apply {
        add("data", JsonObject().apply {
            addProperty("host_url", hostUrl)
            addProperty("success", success)
            addProperty("latency", latency)
            errorCode?.let { addProperty("error_code", it) }
            errorDescription?.let { addProperty("error_description", it) }
        })
    }

    override fun toString(): String =
        "WebSocketConnectionStat(hostUrl=$hostUrl, success=$success, latency=$latency, errorCode=$errorCode, errorDescription=$errorDescription)"
}
