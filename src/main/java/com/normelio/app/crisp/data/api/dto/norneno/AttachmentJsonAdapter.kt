/*
 * Converts Attachment to and from a JSON object with eight keys, using one shared nullable String
 * adapter and a boxed Int adapter from Moshi. fromJson reads keys in any order, skips unknown
 * ones, and records each recognized key by clearing its bit in a mask. When all eight keys were
 * seen, it calls the constructor directly. Otherwise it passes the mask to the Kotlin defaults
 * constructor, which is found by reflection and cached in a volatile field.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttachmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Attachment>() {
  /**
   * selectName returns the index into this list, so the entry order must match branches 0 to 7 in
   * fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attachmentId", "position",
      "absoluteUri", "thumbnailAbsoluteUri", "createdAtUtc", "updatedAtUtc", "contentType",
      "positionName")

  /**
   * This one adapter serves all seven String fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "attachmentId")

  /**
   * Uses the boxed Integer class so the adapter accepts and returns null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

  /**
   * Holds the reflected defaults constructor after the first lookup; volatile makes the stored
   * reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Attachment>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Attachment").append(')')
  }

  override fun fromJson(reader: JsonReader): Attachment {
    var attachmentId: String? = null
    var position: Int? = null
    var absoluteUri: String? = null
    var thumbnailAbsoluteUri: String? = null
    var createdAtUtc: String? = null
    var updatedAtUtc: String? = null
    var contentType: String? = null
    var positionName: String? = null
    // Bit n is cleared when the key at options index n is read. A key given twice is read twice,
    // and the later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attachmentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          absoluteUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          thumbnailAbsoluteUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          createdAtUtc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          updatedAtUtc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          positionName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all cleared. For example, a body with only attachmentId and
    // position leaves mask0 at 0xfffffffc, so this branch is skipped and the other six fields take
    // their null defaults.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Attachment(
          attachmentId = attachmentId,
          position = position,
          absoluteUri = absoluteUri,
          thumbnailAbsoluteUri = thumbnailAbsoluteUri,
          createdAtUtc = createdAtUtc,
          updatedAtUtc = updatedAtUtc,
          contentType = contentType,
          positionName = positionName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<Attachment> =
          this.constructorRef ?: Attachment::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the synthetic constructor which parameters to replace with
      // defaults, and the final null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          attachmentId,
          position,
          absoluteUri,
          thumbnailAbsoluteUri,
          createdAtUtc,
          updatedAtUtc,
          contentType,
          positionName,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Attachment?) {
    // Rejects a null Attachment; callers that need null output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eight names in a fixed order; whether a null value is actually emitted depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("attachmentId")
    nullableStringAdapter.toJson(writer, value_.attachmentId)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("absoluteUri")
    nullableStringAdapter.toJson(writer, value_.absoluteUri)
    writer.name("thumbnailAbsoluteUri")
    nullableStringAdapter.toJson(writer, value_.thumbnailAbsoluteUri)
    writer.name("createdAtUtc")
    nullableStringAdapter.toJson(writer, value_.createdAtUtc)
    writer.name("updatedAtUtc")
    nullableStringAdapter.toJson(writer, value_.updatedAtUtc)
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("positionName")
    nullableStringAdapter.toJson(writer, value_.positionName)
    writer.endObject()
  }
}
