/*
 * Builds a SessionKeyInfo from a JSON object holding a session key string and a comma-separated
 * list of service names. Both fields go through the same extraction: a primitive is read as a
 * string, and any other shape or failure gives null. The method returns null unless both fields
 * produce a value.
 */
package app.session

import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import service.ServiceType

class SessionKeyInfo(
    val sessionKey: String,
    val services: List<ServiceType>,
) {
    companion object SessionKeyInfoParser {
        fun fromJson(json: JsonObject): SessionKeyInfo? {
            val sessionKey = try {
                if (json.has("session_key")) {
                    val element = json.get("session_key")
                    when (element) {
                        is JsonObject, is JsonArray -> {
                            // For an object or array, this cast throws, and the outer catch logs
                            // the exception and yields null.
                            json.get("session_key") as String
                        }

                        is JsonPrimitive -> {
                            val value = json.get("session_key")
                            try {
                                // Number and boolean primitives convert to their string form here.
                                value.asString
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger2.dev("Json parse expected : String, actual: $value")
                                }
                                null
                            }
                        }

                        else -> null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            }

            // Extracts the services field the same way as session_key.
            val services = (try {
                if (json.has("services")) {
                    val element = json.get("services")
                    when (element) {
                        is JsonObject, is JsonArray -> {
                            json.get("services") as String
                        }

                        is JsonPrimitive -> {
                            val value = json.get("services")
                            try {
                                value.asString
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger2.dev("Json parse expected : String, actual: $value")
                                }
                                null
                            }
                        }

                        else -> null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.debugException(e)
                null
            })?.split(",")?.mapNotNull { ServiceType.fromValue(it) }

            // An empty services list still counts as present, as long as a key was found.
            return if (sessionKey != null && services != null) {
                SessionKeyInfo(sessionKey, services)
            } else {
                null
            }
        }
    }
}
