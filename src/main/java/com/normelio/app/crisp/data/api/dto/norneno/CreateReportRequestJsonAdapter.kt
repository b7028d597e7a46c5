/*
 * Converts CreateReportRequest to and from JSON using Moshi. fromJson reads keys in any order into
 * nullable locals and rejects an explicit null for any of the five. Once the object ends, it
 * rejects any key that never appeared, so a result is built only when every property was supplied.
 * One string adapter handles the four text fields and an int adapter handles category. No bit mask
 * or reflective constructor is used because no property has a default.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "ReturnCount", "UNCHECKED_CAST", "USELESS_CAST")
public class CreateReportRequestJsonAdapter(
    moshi: Moshi,
): JsonAdapter<CreateReportRequest>() {
    /**
     * selectName returns indexes in this order, from 0 for vehicleId to 4 for market.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleId",
       
        "bookingId",
        "category", "categoryInfo", "market")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vehicleId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "category")

  
    override fun toString(): String {
        // 41 is the exact length: 21 for the prefix, 19 for CreateReportRequest and 1 for the
        // parenthesis.
        val result = buildString(41) {
            append("GeneratedJsonAdapter(").append("CreateReportRequest").append(')')
        }

        return result
    }

    override fun fromJson(reader: JsonReader): CreateReportRequest {
        // Nullable locals let the code tell a key that never appeared, which is still null after
        // the loop, from one that was read.
        var vehicleId: String? = null
        var bookingId: String? = null
        var category: Int? = null
        var categoryInfo: String? = null
        var market: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, and unknown keys are skipped along with
        // their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> vehicleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
                        "vehicleId", reader)

                1 -> bookingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId",
                        "bookingId", reader)

                // A JSON null for category throws here, as it does for every other key in this
                // loop.
                2 -> category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)

                3 -> categoryInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryInfo",
                        "categoryInfo", reader)

                4 -> market = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("market",
                        "market", reader)
            }
        }
        reader.endObject()
        // A key absent from the input throws missingProperty here. Keys are checked in parameter
        // order, so if both vehicleId and market are missing, the error names vehicleId.
        return CreateReportRequest(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId",
                    reader),
            bookingId = bookingId ?: throw Util.missingProperty("bookingId", "bookingId",
                    reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            categoryInfo = categoryInfo ?: throw Util.missingProperty("categoryInfo",
                    "categoryInfo", reader),
            market = market ?: throw Util.missingProperty("market", "market", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateReportRequest?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("vehicleId")
        stringAdapter.toJson(writer, value_.vehicleId)

        writer.name("bookingId")
        stringAdapter.toJson(writer, value_.bookingId)

        writer.name("category")
        intAdapter.toJson(writer, value_.category)

        writer.name("categoryInfo")
        stringAdapter.toJson(writer, value_.categoryInfo)

        writer.name("market")
        stringAdapter.toJson(writer, value_.market)

        writer.endObject()
    }
}
