package json

import com.sendbird.android.shadow.com.google.gson.Gson

/** Reads JSON text into a given type with one shared Gson (the chat SDK's session store). */
class JsonConverter private constructor(private val gson: Gson) {
    fun <T> fromJson(type: Class<T>, json: String?): T = gson.fromJson(json, type)

    companion object {
        val instance = JsonConverter(Gson())
    }
}
