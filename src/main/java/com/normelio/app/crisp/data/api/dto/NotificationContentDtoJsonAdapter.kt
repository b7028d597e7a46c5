/*
 * Reads and writes NotificationContentDto as a flat JSON object with title and body strings, using
 * one String adapter for both. fromJson accepts keys in any order and skips unknown ones, then
 * requires both once the object ends.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationContentDto>() {
    /**
     * Index 0 maps to title and 1 to body in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "titleId")

    public override fun fromJson(reader: JsonReader): NotificationContentDto {
        reader.beginObject()
        var titleId: String? = null
        var bodyId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws immediately, while a missing key is caught only
                    // after endObject.
                    titleId = this.stringAdapter.fromJson(reader)
                    if (titleId == null) {
                        throw Util.unexpectedNull("titleId", "title", reader)
                    }
                }
                1 -> {
                    bodyId = this.stringAdapter.fromJson(reader)
                    if (bodyId == null) {
                        throw Util.unexpectedNull("bodyId", "body", reader)
                    }
                }
                else -> {
                }
            }
        }
        reader.endObject()
        if (titleId == null) {
            throw Util.missingProperty("titleId", "title", reader)
        }
        // Title has already been checked, so reaching this return means both values are present;
        // otherwise the body error is thrown.
        if (bodyId != null) {
            return NotificationContentDto(titleId, bodyId)
        }
        throw Util.missingProperty("bodyId", "body", reader)
    }

    /**
     * Writes title before body no matter what order they were read in.
     */
    public override fun toJson(writer: JsonWriter, value_: NotificationContentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.titleId)
        writer.name("body")
        this.stringAdapter.toJson(writer, value_.bodyId)
        writer.endObject()
    }

    public override fun toString(): String {
        // 44 matches the label length: 20 + 1 + 22 + 1.
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(NotificationContentDto)")
        return sb.toString()
    }
}
