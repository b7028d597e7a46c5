/*
 * Converts RefreshTokenObj to and from a JSON object with the keys accessToken, expiresIn, idToken
 * and expiresTime. Each value is handed to a Moshi adapter for nullable String or Int. fromJson
 * records in a bitmask which keys appeared. It calls the primary constructor when all four did,
 * and otherwise calls the class's defaults constructor, found by reflection and cached in
 * constructorRef. The mask bits, the options order and the reflective signature must change
 * together with RefreshTokenObj's fields.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefreshTokenObjJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenObj>() {
    /**
     * selectName returns the index of a key in this list, so the order here fixes the branch
     * numbers and mask bits used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "expiresIn",
            "idToken", "expiresTime")

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableIntAdapter: JsonAdapter<Int?>

    init {
        val emptySet = kotlin.collections.emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "accessToken")
        // javaObjectType requests the boxed Integer adapter so a JSON null can be read into Int?;
        // this adapter serves both Int fields, as the string adapter serves both String fields.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "expiresIn")
    }

    @Volatile
    private var constructorRef: Constructor<RefreshTokenObj>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenObj)"


    
        override fun fromJson(reader: JsonReader): RefreshTokenObj {
            // All bits start set; reading key n clears bit n, so any low bit still set tells the
            // defaults constructor to use that parameter's default.
            var mask0 = -1
            reader.beginObject()
            var accessToken: String? = null
            var expiresIn: Int? = null
            var idToken: String? = null
            var expiresTime: Int? = null
            while (reader.hasNext()) {
                // A key repeated in the input overwrites the earlier value, and its bit is already
                // cleared.
                when (reader.selectName(options)) {
                    0 -> {
                        // accessToken
                        accessToken = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        // expiresIn
                        expiresIn = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        // idToken
                        idToken = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        // expiresTime
                        expiresTime = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Both name and value must be consumed, or the next hasNext/selectName
                        // would land on the unread value.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // 0xfffffff0 means every key was present, even as JSON null. Example: only accessToken
            // and idToken gives -1 & ~1 & ~4 = 0xfffffffa, leaving bits 1 and 3 set, so expiresIn
            // and expiresTime take their defaults.
            if (mask0 == 0xfffffff0.toInt()) {
                return RefreshTokenObj(
                    accessToken = accessToken,
                    expiresIn = expiresIn,
                    idToken = idToken,
                    expiresTime = expiresTime
                )
            } else {
                // The parameter list mirrors Kotlin's synthetic defaults constructor: the four
                // fields, an int mask and the marker type; any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                val localConstructor: Constructor<RefreshTokenObj> = this.constructorRef ?:
                        RefreshTokenObj::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(
                    String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
                val result = localConstructor.newInstance(
                    accessToken,
                    expiresIn,
                    idToken,
                    expiresTime,
                    mask0,
                    null
                )
                return result
            }
        }
    

    
        override fun toJson(writer: JsonWriter, value_: RefreshTokenObj?) {
            if (value_ == null) {
                // Null is rejected rather than written; callers that need null output wrap this
                // adapter with nullSafe().
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("accessToken")
            nullableStringAdapter.toJson(writer, value_.accessToken)
            writer.name("expiresIn")
            nullableIntAdapter.toJson(writer, value_.expiresIn)
            writer.name("idToken")
            nullableStringAdapter.toJson(writer, value_.idToken)
            writer.name("expiresTime")
            nullableIntAdapter.toJson(writer, value_.expiresTime)
            writer.endObject()
        }
    
}
