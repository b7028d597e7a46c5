/*
 * Converts UpdatePushTokenRequest to and from a JSON object with four string fields, all read and
 * written through one shared string adapter. fromJson gathers each field in a local variable and
 * uses a bit mask to record whether deviceOs was supplied. When deviceOs is present it calls the
 * constructor directly; when it is absent it calls Kotlin's synthetic defaults constructor, which
 * is found by reflection once and cached in constructorRef. toJson writes all four fields in a
 * fixed order.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdatePushTokenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePushTokenRequest>() {
  /**
   * Holds the cached synthetic constructor; it is volatile so a lookup stored by one thread is
   * seen by the others, though two threads that race may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UpdatePushTokenRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("deviceUuid",
      "fcmToken", "appVersion", "deviceOs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceUuid")

  /**
   * Capacity 44 fits the result exactly: 21 characters of prefix, 22 for the type name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdatePushTokenRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): UpdatePushTokenRequest {
    var deviceUuid: String? = null
    var fcmToken: String? = null
    var appVersion: String? = null
    var deviceOs: String? = null
    // Starts with every bit set; bit 3 (value 8) stands for the fourth constructor parameter,
    // deviceOs, and stays set when deviceOs never appears, which tells the defaults constructor to
    // use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUuid",
            "deviceUuid", reader)
        1 -> fcmToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fcmToken",
            "fcmToken", reader)
        2 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "appVersion", reader)
        3 -> {
          deviceOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceOs", "deviceOs",
              reader)
          // -9 has every bit set except 8, so this clears bit 3 to mark deviceOs as supplied.
          mask0 = mask0 and -9
        }
        -1 -> {
          // Keys not listed in options are skipped together with their values, so extra fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -9 only when deviceOs was read, and a null value would already have thrown,
    // so the cast cannot fail here.
    if (mask0 == 0xfffffff7.toInt()) {
      return UpdatePushTokenRequest(
        deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "deviceUuid", reader),
        fcmToken = fcmToken ?: throw Util.missingProperty("fcmToken", "fcmToken", reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        deviceOs = deviceOs as String,
      )
    } else {
      val localConstructor: Constructor<UpdatePushTokenRequest> = this.constructorRef ?:
          UpdatePushTokenRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          deviceUuid ?: throw Util.missingProperty("deviceUuid", "deviceUuid", reader),
          fcmToken ?: throw Util.missingProperty("fcmToken", "fcmToken", reader),
          appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
          deviceOs,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePushTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceUuid")
    stringAdapter.toJson(writer, value_.deviceUuid)
    writer.name("fcmToken")
    stringAdapter.toJson(writer, value_.fcmToken)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("deviceOs")
    stringAdapter.toJson(writer, value_.deviceOs)
    writer.endObject()
  }
}
