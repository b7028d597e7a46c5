/*
 * Converts CloseReportResponse objects to and from JSON objects with the keys submissionId,
 * isClosed and closedAtUtc, using Moshi. fromJson reads the object key by key into local
 * variables. It also records in a bit mask which of the two optional properties it saw. It then
 * builds the result with the plain constructor, or with a cached reflective constructor that
 * applies Kotlin defaults for the bits still set. toJson writes all three keys in a fixed order.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "ReturnCount", "UNCHECKED_CAST", "USELESS_CAST")
public class CloseReportResponseJsonAdapter(
    moshi: Moshi,
): JsonAdapter<CloseReportResponse>() {
    /**
     * The order of these names sets the indexes that selectName returns in fromJson: 0 is
     * submissionId, 1 is isClosed and 2 is closedAtUtc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("submissionId",
       
        "isClosed", "closedAtUtc")

    /**
     * This one adapter handles both submissionId and closedAtUtc.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "submissionId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isClosed")

  
    override fun toString(): String {
        // The capacity of 41 is the exact length of the result: 21 characters of prefix, 19 for
        // the class name and 1 for the closing parenthesis.
        val result = buildString(41) {
            append("GeneratedJsonAdapter(").append("CloseReportResponse").append(')')
        }

        return result
    }

    override fun fromJson(reader: JsonReader): CloseReportResponse {
        var submissionId: String? = null
        var isClosed: Boolean? = null
        var closedAtUtc: String? = null

        reader.beginObject()

        // Starts with all bits set. Bit 0 is cleared when submissionId is read and bit 2 when
        // closedAtUtc is read. A bit still set later tells the defaults constructor to use that
        // property's default.
        var mask0 = -1
        // If a key repeats, the last value wins. Keys not listed in options are skipped along with
        // their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    submissionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // An explicit JSON null for isClosed fails here, while a missing isClosed key
                    // fails only after the loop.
                    isClosed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClosed",
                            "isClosed", reader)
                }

                2 -> {
                    closedAtUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask0 == -6) {
            // This branch is reached when mask0 is -6, because clearing bits 0 and 2 from -1
            // leaves binary ...11111010. isClosed has no mask bit, so it must be present in both
            // branches.
            return CloseReportResponse(
                submissionId = submissionId,
                isClosed = isClosed ?: throw
                    Util.missingProperty("isClosed", "isClosed", reader),
                closedAtUtc = closedAtUtc
            )
        } else {
            // For example, if only submissionId arrived, mask0 is -2 and bit 2 stays set, so this
            // constructor gives closedAtUtc its default. The lookup is stored in constructorRef so
            // later calls skip the reflection.
            val localConstructor: Constructor<CloseReportResponse> =
                this.constructorRef ?: CloseReportResponse::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

            // The trailing null fills the marker parameter that the defaults constructor's
            // signature requires.
            return localConstructor.newInstance(
                submissionId,
                isClosed ?: throw Util.missingProperty("isClosed", "isClosed", reader),
                closedAtUtc,
                mask0,
                /* DefaultConstructorMarker */ null
)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CloseReportResponse?) {
        // A null value is rejected here; callers that need to write null wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("submissionId")
        nullableStringAdapter.toJson(writer, value_.submissionId)

        writer.name("isClosed")
        booleanAdapter.toJson(writer, value_.isClosed)

        writer.name("closedAtUtc")
        nullableStringAdapter.toJson(writer, value_.closedAtUtc)

        writer.endObject()
    }

    /**
     * Volatile, so a constructor stored by one thread is visible to others. Two threads racing
     * here may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<CloseReportResponse>? = null
}
