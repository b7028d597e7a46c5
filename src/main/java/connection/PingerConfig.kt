package connection

import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * The connection settings the server sends at login: ping interval and pong timeout in seconds,
 * the number of API calls that may run at once, and how long (ms) a backgrounded connection stays
 * open. Keys the JSON lacks or can't read keep the defaults.
 */
internal class PingerConfig(json: JsonObject? = null) {
    val pingInterval: Int = json.intOr("ping_interval", 15)
    val pongTimeout: Int = json.intOr("pong_timeout", 5)
    val maxApiCallCount: Int = json.intOr("max_api_call_count", 1)
    val expiresAt: Long = json.longOr("expires_at", 0L)

    /** How long (ms) a sync waits before it asks again for a page that failed; the client's own. */
    val retryDelay: Long = 1000L

    override fun toString(): String =
        "PingerConfig(pingInterval=$pingInterval, pongTimeout=$pongTimeout, " +
            "maxApiCallCount=$maxApiCallCount, expiresAt=$expiresAt)"
}

private fun JsonObject?.longOr(key: String, default: Long): Long =
    (this?.get(key) as? JsonPrimitive)?.takeIf { it.isNumber || it.isString }
        ?.let { it.asString.toLongOrNull() } ?: default

private fun JsonObject?.intOr(key: String, default: Int): Int =
    longOr(key, default.toLong()).toInt()
