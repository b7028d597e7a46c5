/*
 * Turns a login response, held as a Gson JsonObject, into typed properties, all computed once when
 * the object is built. Three optional string fields, a timestamp and a service list are each read
 * the same way. A missing key gives null, a primitive is converted, and most conversion failures
 * are logged through Logger2 and become null instead of being thrown. The same json is also passed
 * to User, PingerConfig and ChannelSettings during construction. Equality and hashing depend only
 * on the context and the json.
 */
package app.login

import app.channel.member.User
import app.channel.state.ChatContext
import app.log.Logger2
import chat.init.ChannelSettings
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import connection.PingerConfig
import service.ServiceType

/**
 * Both constructor values are kept unchanged; every other property is derived from json during
 * initialization, in declaration order.
 */
internal data class LoginInfo(val context: ChatContext, val json: JsonObject) {
    val jsonHelper = User(context, json)
    /**
     * A primitive is read with asString, so a number 42 yields "42" and true yields "true". A
     * nested object or array fails the String cast, and the outer catch logs it and yields null.
     */
    val key: String? = if (json.has("key")) {
        try {
            when (json["key"]) {
                is JsonPrimitive -> {
                    val value = json["key"]
                    try {
                        value.asString as String?
                    } catch (e: Exception) {
                        if (value !is JsonNull) {
                            Logger2.dev("Json parse expected : String, actual: $value")
                        }
                        null
                    }
                }
                is JsonObject -> json["key"] as String?
                is JsonArray -> json["key"] as String?
                else -> null
            }
        } catch (e: Exception) {
            Logger2.debugException(e)
            null
        }
    } else {
        null
    }

    /**
     * Read exactly like key, but from the ekey field.
     */
    val encryptedKey: String? = if (json.has("ekey")) {
        try {
            when (json["ekey"]) {
                is JsonPrimitive -> {
                    val value = json["ekey"]
                    try {
                        value.asString as String?
                    } catch (e: Exception) {
                        if (value !is JsonNull) {
                            Logger2.dev("Json parse expected : String, actual: $value")
                        }
                        null
                    }
                }
                is JsonObject -> json["ekey"] as String?
                is JsonArray -> json["ekey"] as String?
                else -> null
            }
        } catch (e: Exception) {
            Logger2.debugException(e)
            null
        }
    } else {
        null
    }

    /**
     * Read exactly like key, but from the new_key field.
     */
    val newKey: String? = if (json.has("new_key")) {
        try {
            when (json["new_key"]) {
                is JsonPrimitive -> {
                    val value = json["new_key"]
                    try {
                        value.asString as String?
                    } catch (e: Exception) {
                        if (value !is JsonNull) {
                            Logger2.dev("Json parse expected : String, actual: $value")
                        }
                        null
                    }
                }
                is JsonObject -> json["new_key"] as String?
                is JsonArray -> json["new_key"] as String?
                else -> null
            }
        } catch (e: Exception) {
            Logger2.debugException(e)
            null
        }
    } else {
        null
    }

    val options = PingerConfig(this.json)
    val settings = chat.init.ChannelSettings(this.json)
    /**
     * A number 1700 or the string "1700" both give 1700. A string that does not parse as a long,
     * an object, an array, a JSON null or a missing field all end as 0L through the elvis below.
     */
    val deviceTokenLastDeletedAt: Long = (if (json.has("device_token_last_deleted_at")) {
        try {
            when (json["device_token_last_deleted_at"]) {
                is JsonPrimitive -> {
                    val value = json["device_token_last_deleted_at"]
                    try {
                        value.asLong
                    } catch (e: Exception) {
                        if (value !is JsonNull) {
                            Logger2.dev("Json parse expected : Long, actual: $value")
                        }
                        null
                    }
                }
                is JsonObject -> json["device_token_last_deleted_at"] as Long
                is JsonArray -> json["device_token_last_deleted_at"] as Long
                else -> null
            }
        } catch (e: Exception) {
            Logger2.debugException(e)
            null
        }
    } else {
        null
    }) ?: 0L

    // Service names that cannot be resolved are skipped.
    val services: List<ServiceType> = ((if (json.has("services")) {
        // A primitive such as "a" fails asJsonArray and is logged. That case, a missing field and
        // a JSON null all give an empty list.
        try {
            when (json["services"]) {
                is JsonPrimitive -> {
                    val value = json["services"]
                    try {
                        value.asJsonArray as JsonArray
                    } catch (e: Exception) {
                        if (value !is JsonNull) {
                            Logger2.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $value")
                        }
                        null
                    }
                }
                is JsonObject -> json["services"] as JsonArray
                is JsonArray -> json["services"] as JsonArray
                else -> null
            }
        } catch (e: Exception) {
            Logger2.debugException(e)
            null
        }
    } else {
        null
    })?.let { array ->
        val result = ArrayList<String>()
        // Element order is kept. For ["a", 3, {}] the strings "a" and "3" are collected, while {}
        // fails asString and is logged and dropped; a JSON null element is dropped without
        // logging.
        for (element in array) {
            val value: String? = try {
                element.asString as String
            } catch (e: Exception) {
                if (element !is JsonNull) {
                    Logger2.dev("Json parse expected : String, actual: $element")
                }
                null
            }
            if (value != null) {
                result.add(value)
            }
        }
        result
    } ?: emptyList<String>())
        .mapNotNull { ServiceType.fromValue(it) }

    /**
     * Only context and json are compared; the derived properties play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is LoginInfo) {
            return false
        } else if (context != other.context) {
            return false
        } else {
            return json == other.json
        }
    }

    override fun hashCode(): Int {
        // Uses the same two values as equals, so instances that compare equal get equal hashes.
        return context.hashCode() * 31 + json.hashCode()
    }
}
