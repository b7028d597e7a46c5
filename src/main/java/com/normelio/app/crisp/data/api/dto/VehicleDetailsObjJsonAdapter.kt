/*
 * Converts VehicleDetailsObj to and from JSON objects with Moshi, reading and writing all fifteen
 * nullable string properties through one shared nullable String adapter. fromJson matches keys
 * against a fixed name table and records in a bit mask which properties it saw. It then calls the
 * plain constructor if all of them were present, or else the Kotlin defaults constructor, found by
 * reflection and cached. toJson writes every property under the same names and in the same order.
 */
package com.normelio.app.crisp.data.api.dto

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to obtain the String adapter at construction time and does not keep
 * it.
 */
class VehicleDetailsObjJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleDetailsObj>() {
    @Volatile
    private var constructorRef: Constructor<VehicleDetailsObj>? = null

    /**
     * The position of each name here is the index that selectName returns. It must stay in step
     * with the when branches in fromJson and the bit each branch clears, where index n clears bit
     * 1 shl n.
     */
    private val options = JsonReader.Options.of("vin", "userAccount", "brandCode",
            "brandName", "seriesCode", "seriesName", "modelCode", "modelName", "modelConfigCode",
            "orgCode", "towbar", "winterWheel", "vehiclePlateNumber", "isSharing",
            "registrationNumber")

    /**
     * Accepts a JSON null and returns null for it, so a property sent as null still counts as
     * read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vin")

    public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(VehicleDetailsObj)") }

    public override fun fromJson(reader: JsonReader): VehicleDetailsObj {
        reader.beginObject()
        var vin: String? = null
        // Starts with every bit set, meaning every parameter takes its default until its key is
        // seen.
        var mask0 = -1
        var userAccount: String? = null
        var brandCode: String? = null
        var brandName: String? = null
        var seriesCode: String? = null
        var seriesName: String? = null
        var modelCode: String? = null
        var modelName: String? = null
        var modelConfigCode: String? = null
        var orgCode: String? = null
        var towbar: String? = null
        var winterWheel: String? = null
        var vehiclePlateNumber: String? = null
        var isSharing: String? = null
        var registrationNumber: String? = null

        // Each read field clears its bit in mask0; set bits mark parameters left to their defaults.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one and the
                    // same bit is cleared again.
                    vin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    userAccount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    brandCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    seriesCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    seriesName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    modelCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    modelName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    modelConfigCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    orgCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    towbar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    winterWheel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    isSharing = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    registrationNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // All fields were present in the JSON
        if (mask0 == 0xffff8000.toInt()) {
            return VehicleDetailsObj(
                vin = vin,
                userAccount = userAccount,
                brandCode = brandCode,
                brandName = brandName,
                seriesCode = seriesCode,
                seriesName = seriesName,
                modelCode = modelCode,
                modelName = modelName,
                modelConfigCode = modelConfigCode,
                orgCode = orgCode,
                towbar = towbar,
                winterWheel = winterWheel,
                vehiclePlateNumber = vehiclePlateNumber,
                isSharing = isSharing,
                registrationNumber = registrationNumber,
            )
        }
        // Reached when at least one key was missing. For example, an object holding only vin
        // leaves mask0 as -1 and 0x1.inv(), which is 0xFFFFFFFE; bits 1 to 14 then tell the
        // defaults constructor to use the declared default null for those fourteen parameters. The
        // constructor is looked up only on the first such read and is reused after that.
        val localConstructor: Constructor<VehicleDetailsObj> = this.constructorRef
            ?: VehicleDetailsObj::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The two trailing arguments are the mask and a null marker, which match the signature
        // looked up above. Every default is null, so the result equals what the plain constructor
        // would build from the same values.
        return localConstructor.newInstance(
            vin,
            userAccount,
            brandCode,
            brandName,
            seriesCode,
            seriesName,
            modelCode,
            modelName,
            modelConfigCode,
            orgCode,
            towbar,
            winterWheel,
            vehiclePlateNumber,
            isSharing,
            registrationNumber,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Requires a non-null value. To write nullable values, wrap the adapter with nullSafe, which
     * handles null before this method is reached.
     */
    public override fun toJson(writer: JsonWriter, value_: VehicleDetailsObj?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null or not, in declaration order. Whether a null property
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("vin")
        nullableStringAdapter.toJson(writer, value_.vin)
        writer.name("userAccount")
        nullableStringAdapter.toJson(writer, value_.userAccount)
        writer.name("brandCode")
        nullableStringAdapter.toJson(writer, value_.brandCode)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("seriesCode")
        nullableStringAdapter.toJson(writer, value_.seriesCode)
        writer.name("seriesName")
        nullableStringAdapter.toJson(writer, value_.seriesName)
        writer.name("modelCode")
        nullableStringAdapter.toJson(writer, value_.modelCode)
        writer.name("modelName")
        nullableStringAdapter.toJson(writer, value_.modelName)
        writer.name("modelConfigCode")
        nullableStringAdapter.toJson(writer, value_.modelConfigCode)
        writer.name("orgCode")
        nullableStringAdapter.toJson(writer, value_.orgCode)
        writer.name("towbar")
        nullableStringAdapter.toJson(writer, value_.towbar)
        writer.name("winterWheel")
        nullableStringAdapter.toJson(writer, value_.winterWheel)
        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, value_.vehiclePlateNumber)
        writer.name("isSharing")
        nullableStringAdapter.toJson(writer, value_.isSharing)
        writer.name("registrationNumber")
        nullableStringAdapter.toJson(writer, value_.registrationNumber)
        writer.endObject()
    }
}
