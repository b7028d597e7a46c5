/*
 * Converts RefreshTokenResult to and from JSON, mapping the Kotlin property refreshToken to the
 * key obj and code to code. fromJson reads the nested object through the adapter Moshi resolves
 * for RefreshTokenObj and clears one mask bit per key seen. When both keys are present it calls
 * the constructor directly. Otherwise it uses the defaults constructor, looked up reflectively and
 * cached in constructorRef, so a missing obj becomes RefreshTokenObj().
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefreshTokenResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenResult>() {
    /**
     * Two names, so only mask bits 0 and 1 are used.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("obj", "code")

    private val nullableRefreshTokenObjAdapter: JsonAdapter<RefreshTokenObj?>

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val emptySet = kotlin.collections.emptySet<Annotation>()
        nullableRefreshTokenObjAdapter =
                moshi.adapter(RefreshTokenObj::class.java, emptySet, "refreshToken")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "code")
    }

    @Volatile
    private var constructorRef: Constructor<RefreshTokenResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenResult)"


    
        override fun fromJson(reader: JsonReader): RefreshTokenResult {
            // Bit 0 tracks obj and bit 1 tracks code; a bit still set after parsing selects that
            // parameter's default.
            var mask0 = -1
            reader.beginObject()
            var refreshToken: RefreshTokenObj? = null
            var code: String? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // refreshToken
                        refreshToken = nullableRefreshTokenObjAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        // code
                        code = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // 0xfffffffc means both bits were cleared. Example: only code present gives
            // 0xfffffffe; bit 0 stays set, so refreshToken is built as RefreshTokenObj().
            if (mask0 == 0xfffffffc.toInt()) {
                return RefreshTokenResult(
                    refreshToken = refreshToken,
                    code = code
                )
            } else {
                // Matches the synthetic constructor: RefreshTokenObj, String, the int mask, then
                // the marker class.
                val localConstructor: Constructor<RefreshTokenResult> = this.constructorRef ?:
                        RefreshTokenResult::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(
                    RefreshTokenObj::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
                val result = localConstructor.newInstance(
                    refreshToken,
                    code,
                    mask0,
                    null
                )
                return result
            }
        }
    

    
        override fun toJson(writer: JsonWriter, value_: RefreshTokenResult?) {
            if (value_ == null) {
                // Null values must go through a nullSafe() wrapper; here null is an error.
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("obj")
            nullableRefreshTokenObjAdapter.toJson(writer, value_.refreshToken)
            writer.name("code")
            nullableStringAdapter.toJson(writer, value_.code)
            writer.endObject()
        }
    
}
