/*
 * Converts Reports to and from JSON for Moshi. A fixed Options table maps each key to an index,
 * which picks the local variable the value is stored in, and a bit mask records which keys
 * appeared. When all nine keys were seen, fromJson calls the plain constructor; otherwise it makes
 * a cached reflective call to Kotlin's defaults constructor. toJson writes the nine keys in a
 * fixed order through three delegate adapters built once from the Moshi instance.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReportsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Reports>() {
  /**
   * Indices 0 to 8 must match the when branches in fromJson and the bit each branch clears;
   * reordering one without the others routes values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reportId",
      "createdAtUtc",
      "updatedAtUtc",
      "occurredAtUtc",
      "location",
      "description",
      "cause",
      "recurrence",
      "attachments")

  /**
   * Shared by all seven String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reportId")

  /**
   * javaObjectType requests a boxed Boolean, so a JSON null can be read and written.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "recurrence")

  /**
   * Built for List<Attachment>, so each element goes through Moshi's adapter for Attachment.
   */
  private val nullableListOfAttachmentAdapter: JsonAdapter<List<Attachment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(),
      "attachments")

  /**
   * Set on the first object with missing keys; concurrent threads can at worst repeat the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Reports>? = null

  /**
   * 29 is the exact length of GeneratedJsonAdapter(Reports).
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Reports").append(')') }

  override fun fromJson(reader: JsonReader): Reports {
    var reportId: String? = null
    var createdAtUtc: String? = null
    var updatedAtUtc: String? = null
    var occurredAtUtc: String? = null
    var location: String? = null
    var description: String? = null
    var cause: String? = null
    var recurrence: Boolean? = null
    var attachments: List<Attachment>? = null
    // Starts with all 32 bits set; bit n is cleared once the key at Options index n is read, even
    // when its value is null.
    var mask_: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside options; a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> {
          reportId = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffffe.toInt()
        }
        1 -> {
          createdAtUtc = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffffd.toInt()
        }
        2 -> {
          updatedAtUtc = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffffb.toInt()
        }
        3 -> {
          occurredAtUtc = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffff7.toInt()
        }
        4 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and 0xffffffef.toInt()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and 0xffffffdf.toInt()
        }
        6 -> {
          cause = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and 0xffffffbf.toInt()
        }
        7 -> {
          recurrence = nullableBooleanAdapter.fromJson(reader)
          mask_ = mask_ and 0xffffff7f.toInt()
        }
        8 -> {
          attachments = nullableListOfAttachmentAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown keys and their values are discarded rather than causing a failure.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all nine keys are present, the mask is exactly 0xfffffe00. Example: JSON containing only
    // reportId and cause clears bits 0 and 6, giving 0xffffffbe, which takes the else branch.
    return if (mask_ == 0xfffffe00.toInt()) {
      Reports(
        reportId = reportId,
        createdAtUtc = createdAtUtc,
        updatedAtUtc = updatedAtUtc,
        occurredAtUtc = occurredAtUtc,
        location = location,
        description = description,
        cause = cause,
        recurrence = recurrence,
        attachments = attachments,
      )
    } else {
      // Kotlin's synthetic defaults constructor takes the nine values, the mask and a marker; each
      // bit still set makes it use that parameter's default (null here) instead of the passed
      // value.
      val localConstructor: Constructor<Reports> = this.constructorRef ?:
          Reports::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
        reportId,
        createdAtUtc,
        updatedAtUtc,
        occurredAtUtc,
        location,
        description,
        cause,
        recurrence,
        attachments,
        mask_,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Reports?) {
    // A null Reports is rejected unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names are always written; for null properties the delegates emit a JSON null, and
    // the writer's serializeNulls setting decides whether that name is kept.
    writer.beginObject()
    writer.name("reportId")
    nullableStringAdapter.toJson(writer, value_.reportId)
    writer.name("createdAtUtc")
    nullableStringAdapter.toJson(writer, value_.createdAtUtc)
    writer.name("updatedAtUtc")
    nullableStringAdapter.toJson(writer, value_.updatedAtUtc)
    writer.name("occurredAtUtc")
    nullableStringAdapter.toJson(writer, value_.occurredAtUtc)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("cause")
    nullableStringAdapter.toJson(writer, value_.cause)
    writer.name("recurrence")
    nullableBooleanAdapter.toJson(writer, value_.recurrence)
    writer.name("attachments")
    nullableListOfAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
