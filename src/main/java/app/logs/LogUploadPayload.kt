/*
 * Builds a POST request that uploads a device id and a batch of JSON log entries to the statistics
 * endpoint. body() puts both fields into one JSON object and turns it into the HTTP body. The
 * other overrides only return fixed settings: compressed, cacheable, logged, authenticated, no
 * extra headers and no error handler.
 */
package app.logs

import com.sendbird.android.shadow.com.google.gson.JsonObject
import api.ApiEndpoint
import app.model2.JsonBodies
import app.command3.SyncType
import app.channel.member.User
import http.HttpBody
import request.PostRequest

class LogUploadPayload(
    val deviceId: String,
    logEntries: ArrayList<JsonObject>,
) : PostRequest {

    /**
     * The constructor's list is exposed as a read-only Collection view of the same object, so
     * changes made to that list later are still seen by body().
     */
    val logEntries: Collection<JsonObject> = logEntries

    override fun url(): String = ApiEndpoint.SDK_STATISTICS.url(true)

    fun shouldCompress(): Boolean = true

    override fun isCacheable(): Boolean = true

    fun isRetryable(): Boolean = false

    override fun isLogged(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun requiresAuth(): Boolean = true

    override fun body(): HttpBody {
        return JsonObject().apply {
            addProperty("device_id", deviceId)
            add("log_entries", JsonBodies.toJsonArray(logEntries))
        }.let(JsonBodies::toRequestBody)
    }

    override fun type() = SyncType.DEFAULT

    fun getErrorHandler() = null

    /** Stats go out on no user's behalf, so no current user is required. */
    override fun isSendingAllowed(): Boolean = false

    override fun requester(): User? = null
}
