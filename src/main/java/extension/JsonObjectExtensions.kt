package extension

import app.model2.JsonBodies
import com.sendbird.android.shadow.com.google.gson.JsonObject

/** Adds [value] under [key] only when it is not null (a collection becomes an array). */
internal fun JsonObject.addIfNonNull(key: String, value: Any?) = JsonBodies.addIfNotNull(this, key, value)
