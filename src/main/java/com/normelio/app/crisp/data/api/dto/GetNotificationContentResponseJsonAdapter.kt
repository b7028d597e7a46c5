/*
 * Converts a GetNotificationContentResponse to and from JSON, passing the nested notification and
 * data objects to adapters taken from the Moshi instance. fromJson reads keys in any order into
 * nullable locals, then checks after the object closes that all three were seen. toJson always
 * writes the three keys in a fixed order.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNotificationContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetNotificationContentResponse>() {
    /**
     * The positions in this list give the indices 0, 1 and 2 that the when branches below rely on,
     * so reordering the list means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "notification", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "token")
    private val notificationContentDtoAdapter: JsonAdapter<NotificationContentDto> = moshi.adapter<NotificationContentDto>(NotificationContentDto::class.java, emptySet(), "content")
    private val notificationUserDataDtoAdapter: JsonAdapter<NotificationUserDataDto> = moshi.adapter<NotificationUserDataDto>(NotificationUserDataDto::class.java, emptySet(), "data")

    public override fun fromJson(reader: JsonReader): GetNotificationContentResponse {
        reader.beginObject()
        var token: String? = null
        var content: NotificationContentDto? = null
        var data: NotificationUserDataDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, while a repeated key simply overwrites
                    // the earlier value.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                1 -> {
                    content = this.notificationContentDtoAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "notification", reader)
                    }
                }
                2 -> {
                    data = this.notificationUserDataDtoAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Absence is only known once the whole object is read, so these checks come after
        // endObject; a reply lacking data reports it under the name data_.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "notification", reader)
        }
        if (data != null) {
            return GetNotificationContentResponse(token, content, data)
        }
        throw Util.missingProperty("data_", "data", reader)
    }

    /**
     * Null input throws rather than writing JSON null; callers that need null output must use
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: GetNotificationContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.name("notification")
        this.notificationContentDtoAdapter.toJson(writer, value_.content)
        writer.name("data")
        this.notificationUserDataDtoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 52 is exactly the length of the label appended next: 20 + 1 + 30 + 1
        // characters.
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(GetNotificationContentResponse)")
        return sb.toString()
    }
}
