/*
 * Converts NotificationUserDataDto to and from a JSON object of four string fields, with one
 * String adapter shared by all of them. fromJson keeps each value in a nullable local, accepts
 * keys in any order, drops unknown keys and lets a repeated key overwrite its earlier value. Once
 * the object is closed it checks the four in declaration order, so the field named in the error is
 * the earliest absent one.
 */
package com.normelio.app.crisp.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationUserDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationUserDataDto>() {
    /**
     * The when branches rely on these positions: 0 device_os, 1 opaque_id, 2 booking_id, 3
     * notification_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_os", "opaque_id", "booking_id", "notification_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceOs")

    public override fun fromJson(reader: JsonReader): NotificationUserDataDto {
        reader.beginObject()
        var deviceOs: String? = null
        var opaqueId: String? = null
        var bookingId: String? = null
        var notificationType: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceOs = this.stringAdapter.fromJson(reader)
                    // An explicit null for a present key throws here rather than waiting for the
                    // missing-key checks.
                    if (deviceOs == null) {
                        throw Util.unexpectedNull("deviceOs", "device_os", reader)
                    }
                }
                1 -> {
                    opaqueId = this.stringAdapter.fromJson(reader)
                    if (opaqueId == null) {
                        throw Util.unexpectedNull("opaqueId", "opaque_id", reader)
                    }
                }
                2 -> {
                    bookingId = this.stringAdapter.fromJson(reader)
                    if (bookingId == null) {
                        throw Util.unexpectedNull("bookingId", "booking_id", reader)
                    }
                }
                3 -> {
                    notificationType = this.stringAdapter.fromJson(reader)
                    if (notificationType == null) {
                        throw Util.unexpectedNull("notificationType", "notification_type", reader)
                    }
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // For example, an object with only device_os and booking_id fails on opaque_id, the first
        // gap in order.
        if (deviceOs == null) {
            throw Util.missingProperty("deviceOs", "device_os", reader)
        }
        if (opaqueId == null) {
            throw Util.missingProperty("opaqueId", "opaque_id", reader)
        }
        if (bookingId == null) {
            throw Util.missingProperty("bookingId", "booking_id", reader)
        }
        if (notificationType != null) {
            return NotificationUserDataDto(deviceOs, opaqueId, bookingId, notificationType)
        }
        throw Util.missingProperty("notificationType", "notification_type", reader)
    }

    /**
     * Passing null throws, and the four keys are always written in the same fixed order as
     * options.
     */
    public override fun toJson(writer: JsonWriter, value_: NotificationUserDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_os")
        this.stringAdapter.toJson(writer, value_.deviceOs)
        writer.name("opaque_id")
        this.stringAdapter.toJson(writer, value_.opaqueId)
        writer.name("booking_id")
        this.stringAdapter.toJson(writer, value_.bookingId)
        writer.name("notification_type")
        this.stringAdapter.toJson(writer, value_.notificationType)
        writer.endObject()
    }

    public override fun toString(): String {
        // 45 equals the label length: 20 + 1 + 23 + 1.
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(NotificationUserDataDto)")
        return sb.toString()
    }
}
