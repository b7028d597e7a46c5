package eu.normelio.module.cevtconnectivity.model

import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/** The error body the backends send with a failed request: an error code and a message. */
data class ErrorBody(val code: String?, val message: String) {
    companion object {
        /** Null when there is no body or it is not a JSON object. */
        fun from(body: ResponseBody?): ErrorBody? {
            val text = body?.string() ?: return null
            return try {
                val json = JSONObject(text)
                ErrorBody(json.optString("code").ifEmpty { null }, json.optString("message"))
            } catch (e: JSONException) {
                null
            }
        }
    }
}
