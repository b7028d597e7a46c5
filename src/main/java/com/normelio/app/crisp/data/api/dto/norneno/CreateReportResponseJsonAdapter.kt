/*
 * Converts CreateReportResponse to and from JSON using Moshi. fromJson reads submissionId,
 * reportId and reports in any order and clears one bit of mask0 for each key it sees, since all
 * three have defaults. When every key was seen, the plain constructor is used. Otherwise a cached
 * reflective constructor receives the mask, so Kotlin fills the unseen properties with their
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "ReturnCount", "UNCHECKED_CAST", "USELESS_CAST")
public class CreateReportResponseJsonAdapter(
    moshi: Moshi,
): JsonAdapter<CreateReportResponse>() {
    /**
     * selectName returns 0 for submissionId, 1 for reportId and 2 for reports, following this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("submissionId",
       
        "reportId", "reports")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "submissionId")

    /**
     * The adapter is requested for the parameterized type List<Reports>, because List::class.java
     * alone would lose the element type.
     */
    private val nullableListOfReportsAdapter: JsonAdapter<List<Reports>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Reports::class.java), emptySet(), "reports")

  
    override fun toString(): String {
        // 42 is the exact length: 21 for the prefix, 20 for CreateReportResponse and 1 for the
        // parenthesis.
        val result = buildString(42) {
            append("GeneratedJsonAdapter(").append("CreateReportResponse").append(')')
        }

        return result
    }

    override fun fromJson(reader: JsonReader): CreateReportResponse {
        var submissionId: String? = null
        var reportId: String? = null
        var reports: List<Reports>? = null

        reader.beginObject()

        // Bit 0 tracks submissionId, bit 1 tracks reportId and bit 2 tracks reports. Each read
        // clears its bit even when the JSON value is null, so an explicit null is kept instead of
        // being replaced by the default.
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, and a repeated key keeps its last
            // value.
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
                    reportId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    reports = nullableListOfReportsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask0 == -8) {
            // This branch is reached when mask0 is -8, because clearing bits 0, 1 and 2 from -1
            // leaves binary ...11111000.
            return CreateReportResponse(
                submissionId = submissionId,
                reportId = reportId,
                reports = reports
            )
        } else {
            // For example, the input {"reportId":"r1"} leaves mask0 at -3, with bits 0 and 2 still
            // set, so submissionId and reports get their defaults. The signature lists the three
            // property types, then Int for the mask, then the marker type.
            val localConstructor: Constructor<CreateReportResponse> =
                this.constructorRef ?: CreateReportResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

            // The trailing null fills the marker parameter that the defaults constructor requires.
            return localConstructor.newInstance(
                submissionId,
                reportId,
                reports,
                mask0,
                /* DefaultConstructorMarker */ null
)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateReportResponse?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null, and the writer's settings decide how
        // nulls appear.
        writer.beginObject()
        writer.name("submissionId")
        nullableStringAdapter.toJson(writer, value_.submissionId)

        writer.name("reportId")
        nullableStringAdapter.toJson(writer, value_.reportId)

        writer.name("reports")
        nullableListOfReportsAdapter.toJson(writer, value_.reports)

        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to others. A race only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreateReportResponse>? = null
}
