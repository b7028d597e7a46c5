/*
 * Reads and writes VehicleDetailsResult as a JSON object with the keys "obj" and "code", and hands
 * each value to a nullable adapter obtained from Moshi. While reading, fromJson records in a
 * bitmask which keys appeared. If both keys appeared, it calls the normal constructor. Otherwise
 * it calls the Kotlin defaults constructor, so absent keys take the data class defaults. That
 * constructor is looked up by reflection once and then cached for later calls.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleDetailsResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleDetailsResult>() {
  /**
   * The index order here decides the when branches in fromJson: 0 is "obj" and 1 is "code".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("obj", "code")

  private val nullableVehicleDetailsObjAdapter: JsonAdapter<VehicleDetailsObj?> =
      moshi.adapter(VehicleDetailsObj::class.java, emptySet(), "vehicleDetails")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<VehicleDetailsResult>? = null

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("VehicleDetailsResult").append(')')
  }

  override fun fromJson(reader: JsonReader): VehicleDetailsResult {
    var vehicleDetails: VehicleDetailsObj? = null
    var code: String? = null
    // All bits start set. Bit 0 is cleared when "obj" is read and bit 1 when "code" is read, even
    // when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vehicleDetails = nullableVehicleDetailsObjAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when both low bits are cleared. If "obj" is missing, bit 0 stays set and the
    // defaults constructor builds a new VehicleDetailsObj. An explicit "obj": null instead yields
    // a null vehicleDetails.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VehicleDetailsResult(
          vehicleDetails = vehicleDetails,
          code = code
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<VehicleDetailsResult> =
          this.constructorRef ?: VehicleDetailsResult::class.java.getDeclaredConstructor(
              VehicleDetailsObj::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          vehicleDetails,
          code,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VehicleDetailsResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("obj")
    nullableVehicleDetailsObjAdapter.toJson(writer, value_.vehicleDetails)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
