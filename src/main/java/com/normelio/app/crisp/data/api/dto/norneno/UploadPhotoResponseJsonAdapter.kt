/*
 * Reads and writes UploadPhotoResponse as a JSON object of eight nullable string fields with
 * Moshi. fromJson matches each name against options, reads the value with one shared String
 * adapter and clears that field's bit in a mask. The mask then picks between the plain constructor
 * and Kotlin's default-argument constructor, which is found by reflection and cached in
 * constructorRef. toJson writes the same eight names in the same order.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class UploadPhotoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadPhotoResponse>() {
    /**
     * The index order here is the contract for the when branches in fromJson: position 0 is
     * submissionId and 7 is contentType, so reordering one without the other sends values to the
     * wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("submissionId",
            "reportId", "attachmentId", "createdAtUtc", "updatedAtUtc", "absoluteUri",
            "thumbnailAbsoluteUri", "contentType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "submissionId")

    @Volatile private var constructorRef: Constructor<UploadPhotoResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"UploadPhotoResponse"})"

    override fun fromJson(reader: JsonReader): UploadPhotoResponse {
        var submissionId: String? = null
        var reportId: String? = null
        var attachmentId: String? = null
        var createdAtUtc: String? = null
        var updatedAtUtc: String? = null
        var absoluteUri: String? = null
        var thumbnailAbsoluteUri: String? = null
        var contentType: String? = null
        // Starts with every bit set, and reading field n clears bit n, so a bit still set later
        // means that field was absent. An explicit JSON null still clears the bit, and a repeated
        // name keeps the last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their value, so extra fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    submissionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_fffe.toInt()
                }
                1 -> {
                    reportId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_fffd.toInt()
                }
                2 -> {
                    attachmentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_fffb.toInt()
                }
                3 -> {
                    createdAtUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_fff7.toInt()
                }
                4 -> {
                    updatedAtUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_ffef.toInt()
                }
                5 -> {
                    absoluteUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_ffdf.toInt()
                }
                6 -> {
                    thumbnailAbsoluteUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_ffbf.toInt()
                }
                7 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff_ff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffff_ff00 is the mask with all eight low bits cleared, meaning every field appeared,
        // so the plain constructor is enough.
        return if (mask0 == 0xffff_ff00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UploadPhotoResponse(
                submissionId,
                reportId,
                attachmentId,
                createdAtUtc,
                updatedAtUtc,
                absoluteUri,
                thumbnailAbsoluteUri,
                contentType
            )
        } else {
            // Example: JSON with only submissionId and contentType clears bits 0 and 7, leaving
            // 0xffff_ff7e; bits 1 to 6 stay set, so this constructor takes the mask and uses the
            // class defaults for those six parameters, with null as the marker argument.
            val localConstructor = constructorRef ?: UploadPhotoResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                    submissionId,
                    reportId,
                    attachmentId,
                    createdAtUtc,
                    updatedAtUtc,
                    absoluteUri,
                    thumbnailAbsoluteUri,
                    contentType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadPhotoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null; whether such a pair reaches the
        // output depends on the writer's serializeNulls setting.
        writer.name("submissionId")
        nullableStringAdapter.toJson(writer, value_.submissionId)
        writer.name("reportId")
        nullableStringAdapter.toJson(writer, value_.reportId)
        writer.name("attachmentId")
        nullableStringAdapter.toJson(writer, value_.attachmentId)
        writer.name("createdAtUtc")
        nullableStringAdapter.toJson(writer, value_.createdAtUtc)
        writer.name("updatedAtUtc")
        nullableStringAdapter.toJson(writer, value_.updatedAtUtc)
        writer.name("absoluteUri")
        nullableStringAdapter.toJson(writer, value_.absoluteUri)
        writer.name("thumbnailAbsoluteUri")
        nullableStringAdapter.toJson(writer, value_.thumbnailAbsoluteUri)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }
}
