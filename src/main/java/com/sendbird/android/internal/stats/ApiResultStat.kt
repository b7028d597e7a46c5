package com.sendbird.android.internal.stats

import app.stats.StatType
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * One REST call of the chat SDK: its endpoint, method, outcome, duration and, when known, the HTTP
 * status and the error message.
 */
internal class ApiResultStat(
    private val endpoint: String,
    private val httpMethod: String,
    private val success: Boolean,
    private val latency: Long,
    private val statusCode: Int?,
    private val errorDescription: String?,
) : DefaultStat(StatType.API_RESULT) {
    override fun toJson(): JsonObject = super.toJson().apply {
        add("data", JsonObject().apply {
            addProperty("endpoint", endpoint)
            addProperty("method", httpMethod)
            addProperty("success", success)
            addProperty("latency", latency)
            statusCode?.let { addProperty("status_code", it) }
            errorDescription?.let { addProperty("error_description", it) }
        })
    }

    override fun toString(): String =
        "ApiResultStat(endpoint=$endpoint, method=$httpMethod, success=$success, latency=$latency, statusCode=$statusCode)"
}
