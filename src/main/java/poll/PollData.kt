package poll

import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * The extra data of a poll: its text.
 */
data class PollData(val text: String) {
    companion object {
        /**
         * Null unless [element] is an object with a readable "text".
         */
        @JvmStatic
        fun from(element: JsonElement?): PollData? =
            (element as? JsonObject)?.readString("text")?.let { PollData(it) }
    }
}
