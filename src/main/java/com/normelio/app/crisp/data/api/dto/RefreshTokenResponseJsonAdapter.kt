/*
 * Converts RefreshTokenResponse to and from a JSON object with the keys status, message, result
 * and traceId. The nested result is delegated to the adapter Moshi resolves for
 * RefreshTokenResult. fromJson tracks the keys it saw in a bitmask. With all four present it calls
 * the constructor directly; otherwise it calls the reflective defaults constructor, cached in
 * constructorRef, so missing keys get the data class defaults. toJson writes the fields in a fixed
 * order and refuses a null value.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefreshTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenResponse>() {
    /**
     * The order of these names fixes the indices selectName returns and thus the branch numbers
     * and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "result",
            "traceId")

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableRefreshTokenResultAdapter: JsonAdapter<RefreshTokenResult?>

    init {
        val emptySet = kotlin.collections.emptySet<Annotation>()
        // Boxed Integer adapter, so a JSON null maps to a null status instead of failing on a
        // primitive int.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "status")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "message")
        // Nested parsing, including RefreshTokenResult's own defaults, is left to the adapter
        // Moshi resolves for that type.
        nullableRefreshTokenResultAdapter =
                moshi.adapter(RefreshTokenResult::class.java, emptySet, "result")
    }

    @Volatile
    private var constructorRef: Constructor<RefreshTokenResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenResponse)"


    
        override fun fromJson(reader: JsonReader): RefreshTokenResponse {
            // -1 sets every bit; each key read clears its own bit, and the remaining low bits mark
            // parameters that need defaults.
            var mask0 = -1
            reader.beginObject()
            var status: Int? = null
            var message: String? = null
            var result: RefreshTokenResult? = null
            var traceId: String? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // status
                        status = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        // message
                        message = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        // result
                        result = nullableRefreshTokenResultAdapter.fromJson(reader)
                        // The bit is cleared even when result is JSON null, so that null is kept
                        // instead of being replaced by the default RefreshTokenResult().
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        // traceId
                        traceId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Unknown keys are consumed whole so parsing continues with the next name.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Example: status, message and traceId without result gives 0xfffffffb; bit 2 stays
            // set, so the defaults path builds result as RefreshTokenResult().
            if (mask0 == 0xfffffff0.toInt()) {
                return RefreshTokenResponse(
                    status = status,
                    message = message,
                    result = result,
                    traceId = traceId
                )
            } else {
                // The signature must match the synthetic constructor exactly: four field types, a
                // primitive int mask, then the marker class.
                val localConstructor: Constructor<RefreshTokenResponse> = this.constructorRef ?:
                        RefreshTokenResponse::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(
                    Int::class.javaObjectType, String::class.java, RefreshTokenResult::class.java,
                            String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
                // The trailing null fills the marker parameter, whose only role is to tell the
                // synthetic constructor apart from the others.
                val response = localConstructor.newInstance(
                    status,
                    message,
                    result,
                    traceId,
                    mask0,
                    null
                )
                return response
            }
        }
    

    
        override fun toJson(writer: JsonWriter, value_: RefreshTokenResponse?) {
            if (value_ == null) {
                // Writing null is left to a nullSafe() wrapper; this adapter only handles non-null
                // values.
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("status")
            nullableIntAdapter.toJson(writer, value_.status)
            writer.name("message")
            nullableStringAdapter.toJson(writer, value_.message)
            writer.name("result")
            nullableRefreshTokenResultAdapter.toJson(writer, value_.result)
            writer.name("traceId")
            nullableStringAdapter.toJson(writer, value_.traceId)
            writer.endObject()
        }
    
}
