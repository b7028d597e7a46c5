package app.collect

import app.core.AppBootstrap
import java.util.Locale
import org.json.JSONObject

/**
 * Hands the signed-in user's access token to the view models that send it with their requests.
 */
class Errors {
    /** The session's access token, empty when no user is signed in. */
    fun getAccessToken(): String = AppBootstrap.UserProfileProxy.accessToken.orEmpty()

    companion object {
        /** The region of the device's locale ("SE"), as the app's other country lookups take it; empty without one. */
        @JvmStatic
        fun countryCode(): String = Locale.getDefault().country

        /** A stat record's fields as one JSON object, for the log. */
        @JvmStatic
        fun format(fields: Map<String, Any?>): String = JSONObject(fields).toString()
    }
}
