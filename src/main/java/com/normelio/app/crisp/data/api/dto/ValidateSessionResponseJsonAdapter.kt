/*
 * Converts ValidateSessionResponse to and from JSON, requiring a non-null valid flag while
 * accepting cccToken as null or missing. Keys are matched through options in any order, and
 * unknown keys are skipped. toJson writes valid first, then cccToken.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidateSessionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidateSessionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("valid",
      "cccToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "valid")

  /**
   * A nullable adapter, so cccToken accepts a JSON null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cccToken")

  /**
   * Capacity 45: 21 prefix characters, 23 for the type name and 1 parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ValidateSessionResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ValidateSessionResponse {
    var valid: Boolean? = null
    var cccToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> valid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid",
            reader)
        // There is no null check, so an explicit null and an absent key both leave cccToken null.
        1 -> cccToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidateSessionResponse(
      valid = valid ?: throw Util.missingProperty("valid", "valid", reader),
      cccToken = cccToken,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidateSessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valid")
    booleanAdapter.toJson(writer, value_.valid)
    writer.name("cccToken")
    // A null cccToken still goes to the writer, which keeps or drops the key according to its
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.cccToken)
    writer.endObject()
  }
}
