/*
 * Reads and writes VehicleDetailsRequest as a JSON object with one key, vin, through Moshi's
 * non-null String adapter. Unlike the optional fields of VehicleDetailsObj, vin is required here,
 * so reading fails when it is absent or null instead of falling back to a default.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleDetailsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleDetailsRequest>() {
    private val options = JsonReader.Options.of("vin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")

    public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(VehicleDetailsRequest)") }

    public override fun fromJson(reader: JsonReader): VehicleDetailsRequest {
        reader.beginObject()
        var vin: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for vin throws a JsonDataException from unexpectedNull. If the key
                // repeats, the last value is kept.
                0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin",
                        "vin", reader)
            }
        }
        reader.endObject()
        // If vin is still unset after the whole object has been read, the key was missing, and
        // missingProperty throws instead of building the request.
        return VehicleDetailsRequest(vin = vin ?: throw Util.missingProperty("vin",
                "vin", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: VehicleDetailsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.endObject()
    }
}
