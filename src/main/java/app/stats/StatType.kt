/*
 * Lists the stat categories, each with the string key used both in JSON and for lookup by value.
 */
package app.stats

import com.sendbird.android.shadow.com.google.gson.annotations.SerializedName as JsonKey

internal enum class StatType(val value: String, val isExternal: Boolean = false) {
    @JsonKey("api:result") API_RESULT("api:result"),
    @JsonKey("ws:connect") WS_CONNECT("ws:connect"),
    @JsonKey("feature:local_cache") FEATURE_LOCAL_CACHE("feature:local_cache"),
    @JsonKey("feature:local_cache_event") FEATURE_LOCAL_CACHE_EVENT("feature:local_cache_event"),
    /**
     * Only this type is flagged as external.
     */
    @JsonKey("noti:stats") NOTIFICATION_STATS("noti:stats",true),
    ;

    companion object {
        /**
         * Matches ignoring case; an unknown or null value gives null.
         */
        fun fromValue(value: String?): StatType? = values().firstOrNull { it.value.equals(value, true) }
    }
}
