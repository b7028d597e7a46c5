/*
 * Converts ValidateSessionRequest to and from a JSON object with a deviceUuid string and an
 * isLogin boolean. fromJson fills nullable locals as the keys arrive, in any order, and then
 * builds the request, so a missing or null field raises an error instead of taking a default.
 * toJson writes both fields in a fixed order.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidateSessionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidateSessionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceUuid",
      "isLogin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceUuid")

  /**
   * Looked up for the primitive boolean type, which matches the non-null isLogin property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLogin")

  /**
   * Capacity 44: 21 prefix characters, 22 for the type name and 1 parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ValidateSessionRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): ValidateSessionRequest {
    var deviceUuid: String? = null
    var isLogin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUuid",
            "deviceUuid", reader)
        1 -> isLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLogin", "isLogin",
            reader)
        -1 -> {
          // Keys not listed in options are skipped together with their values, so extra fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither field has a default here, so a field absent from the object throws at this point,
    // after the whole object has been consumed.
    return ValidateSessionRequest(
      deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "deviceUuid", reader),
      isLogin = isLogin ?: throw Util.missingProperty("isLogin", "isLogin", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidateSessionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceUuid")
    stringAdapter.toJson(writer, value_.deviceUuid)
    writer.name("isLogin")
    booleanAdapter.toJson(writer, value_.isLogin)
    writer.endObject()
  }
}
