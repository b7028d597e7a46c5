package app.logs

import com.sendbird.android.shadow.com.google.gson.JsonObject
import api.ApiEndpoint
import app.model2.JsonBodies
import app.command3.SyncType
import app.http.HttpBody
import api.request.PostRequest

class LogUploadPayload(
    val deviceId: String,
    logEntries: ArrayList<JsonObject>,
) : PostRequest {

    /**
     * This is a read-only view of the list passed in, not a copy.
     */
    val logEntries: Collection<JsonObject> = logEntries

    override fun getUrl(): String = ApiEndpoint.SDK_STATISTICS.url(true)

    override fun shouldCompress(): Boolean = true

    override fun isCacheable(): Boolean = true

    override fun isRetryable(): Boolean = false

    override fun isLoggable(): Boolean = true

    override fun getHeaders(): Map<String, String> = emptyMap()

    override fun isAuthRequired(): Boolean = true

    /**
     * The body is {"device_id": ..., "log_entries": [...]}, and it is compressed before sending.
     */
    override fun toJson(): HttpBody {
        return JsonObject().apply {
            addProperty("device_id", deviceId)
            add("log_entries", JsonBodies.toJsonArray(logEntries))
        }.let(JsonBodies::toRequestBody)
    }

    override fun getPriority() = SyncType.DEFAULT

    override fun getErrorHandler() = null
}
