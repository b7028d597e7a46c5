/*
 * Converts GetReportResponse to and from JSON through Moshi's streaming reader and writer. The
 * constructor asks the given Moshi for one adapter per value type, and both directions send every
 * field through those shared adapters. Reading walks the object's keys once, matches them against
 * a fixed name table and records in a bitmask which of the 13 fields appeared. That mask then
 * chooses between a direct constructor call and a reflective call to the Kotlin defaults
 * constructor, whose lookup is cached across calls. Writing emits all 13 names in a fixed order.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetReportResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetReportResponse>() {
    /**
     * selectName returns a name's position in this list, and fromJson's when branches and mask
     * bits are keyed by that position, so reordering the names without renumbering the branches
     * would load values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "submissionId", "vehicleId", "bookingId", "isClosed", "createdAtUtc",
            "closedAtUtc", "category", "reports", "customerId", "market",
            "caseId", "workOrderId", "otdOrderId",
        )

    /**
     * This single String adapter serves all ten string properties; "submissionId" is only the name
     * handed to Moshi for the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "submissionId",
        )

    /**
     * The boxed Boolean class is requested so the adapter accepts a JSON null and yields null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isClosed",
        )

    /**
     * Boxed Int for the same reason; numbers that are not whole or do not fit an Int raise an
     * exception from the reader.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "category",
        )

    /**
     * Elements are decoded by the adapter Moshi supplies for Reports; a JSON null yields null and
     * an empty array an empty list.
     */
    private val nullableMutableListOfReportsAdapter: JsonAdapter<List<Reports>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Reports::class.java),
            emptySet(),
            "reports",
        )

    /**
     * Filled on the first read that lacks some key and reused afterwards; volatile so other
     * threads see the stored handle. Two threads may both look it up, and either result ends up
     * stored.
     */
    @Volatile
    private var constructorRef: Constructor<GetReportResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"GetReportResponse"})"

    override fun fromJson(reader: JsonReader): GetReportResponse =
        run {
            // Throws if the next token is not an object, so a top-level null or array is rejected
            // here.
            reader.beginObject()

            var submissionId: String? = null
            var vehicleId: String? = null
            var bookingId: String? = null
            var isClosed: Boolean? = null
            var createdAtUtc: String? = null
            var closedAtUtc: String? = null
            var category: Int? = null
            var reports: List<Reports>? = null
            var customerId: String? = null
            var market: String? = null
            var caseId: String? = null
            var workOrderId: String? = null
            var otdOrderId: String? = null
            // All bits start set and each branch clears the bit for its field, so a bit still set
            // marks a key that never appeared. A key present with a null value still clears its
            // bit.
            var mask0 = -1
            while (reader.hasNext()) {
                // A repeated key is read again and the later value wins; its bit is already clear.
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are dropped along with their whole value, nested objects
                        // included, so extra fields do not break parsing.
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        submissionId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        vehicleId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        bookingId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        isClosed = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        createdAtUtc = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 16.inv()
                    }
                    5 -> {
                        closedAtUtc = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 32.inv()
                    }
                    6 -> {
                        category = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and 64.inv()
                    }
                    7 -> {
                        reports = nullableMutableListOfReportsAdapter.fromJson(reader)
                        // Option index n clears bit 2^n: reports is index 7, so 128.
                        mask0 = mask0 and 128.inv()
                    }
                    8 -> {
                        customerId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 256.inv()
                    }
                    9 -> {
                        market = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 512.inv()
                    }
                    10 -> {
                        caseId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 1024.inv()
                    }
                    11 -> {
                        workOrderId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 2048.inv()
                    }
                    12 -> {
                        otdOrderId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 4096.inv()
                    }
                }
            }
            reader.endObject()
            // All 13 fields present: every mask bit has been cleared
            if (mask0 == -8192) {
                // -8192 is -1 with the low 13 bits (worth 8191) removed, meaning every key was
                // seen, so the ordinary constructor runs without reflection.
                GetReportResponse(
                    submissionId = submissionId,
                    vehicleId = vehicleId,
                    bookingId = bookingId,
                    isClosed = isClosed,
                    createdAtUtc = createdAtUtc,
                    closedAtUtc = closedAtUtc,
                    category = category,
                    reports = reports,
                    customerId = customerId,
                    market = market,
                    caseId = caseId,
                    workOrderId = workOrderId,
                    otdOrderId = otdOrderId,
                )
            } else {
                // Some key was missing, so the Kotlin defaults constructor is used; it takes the
                // 13 values, the int mask and a marker, and for each set bit applies the declared
                // default instead of the passed value.
                val localConstructor: Constructor<GetReportResponse> =
                this.constructorRef ?: run {
                    // These 15 types must match the defaults constructor's parameters exactly, or
                    // getDeclaredConstructor throws.
                    val paramTypes = arrayOfNulls<Class<*>>(15)

                    paramTypes[0] = String::class.java
                    paramTypes[1] = String::class.java
                    paramTypes[2] = String::class.java
                    paramTypes[3] = Boolean::class.javaObjectType
                    paramTypes[4] = String::class.java
                    paramTypes[5] = String::class.java
                    paramTypes[6] = Int::class.javaObjectType
                    // The raw List class stands for List<Reports> because type arguments are
                    // erased at runtime.
                    paramTypes[7] = List::class.java
                    paramTypes[8] = String::class.java
                    paramTypes[9] = String::class.java
                    paramTypes[10] = String::class.java
                    paramTypes[11] = String::class.java
                    paramTypes[12] = String::class.java
                    // A primitive int, since the defaults constructor takes the mask as a plain
                    // int.
                    paramTypes[13] = Int::class.javaPrimitiveType
                    paramTypes[14] = Util.DEFAULT_CONSTRUCTOR_MARKER
                    (GetReportResponse::class.java.getDeclaredConstructor(*paramTypes)).also {
                        constructorRef = it
                    }
                }

                val localParams = arrayOfNulls<Any>(15)

                // Load submissionId   into localParams[0]
                localParams[0] = submissionId
                // Load vehicleId   into localParams[1]
                localParams[1] = vehicleId
                // Load bookingId   into localParams[2]
                localParams[2] = bookingId
                // Load isClosed   into localParams[3]
                localParams[3] = isClosed
                // Load createdAtUtc   into localParams[4]
                localParams[4] = createdAtUtc

                // Load closedAtUtc   into localParams[5]
                localParams[5] = closedAtUtc
                // Load category   into localParams[6]
                localParams[6] = category
// Load reports   into localParams[7]
localParams[7] = reports
                // Load customerId   into localParams[8]
                localParams[8] = customerId
                // Load market   into localParams[9]
                localParams[9] = market

                // Load caseId   into localParams[10]
                localParams[10] = caseId
                // Load workOrderId   into localParams[11]
                localParams[11] = workOrderId
                // Load otdOrderId   into localParams[12]
                localParams[12] = otdOrderId
// Load mask0   into localParams[13]
localParams[13] = mask0

                // Load null   into localParams[14]
                localParams[14] = null

                // Example: JSON holding only submissionId clears bit 0, leaving mask0 = -2; the
                // other 12 fields get their defaults, all null here, so the result matches a
                // direct call. Reflection failures surface as exceptions from newInstance.
                localConstructor.newInstance(*localParams)
                
            }
        }

    override fun toJson(
        writer: JsonWriter,
        value: GetReportResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 13 names are written in a fixed order; null properties come out as null or are
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("submissionId")
        nullableStringAdapter.toJson(writer, value.submissionId)
        writer.name("vehicleId")
        nullableStringAdapter.toJson(writer, value.vehicleId)
        writer.name("bookingId")
        nullableStringAdapter.toJson(writer, value.bookingId)
        writer.name("isClosed")
        nullableBooleanAdapter.toJson(writer, value.isClosed)
        writer.name("createdAtUtc")
        nullableStringAdapter.toJson(writer, value.createdAtUtc)
        writer.name("closedAtUtc")
        nullableStringAdapter.toJson(writer, value.closedAtUtc)
        writer.name("category")
        nullableIntAdapter.toJson(writer, value.category)
        writer.name("reports")
        nullableMutableListOfReportsAdapter.toJson(writer, value.reports)
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value.customerId)
        writer.name("market")
        nullableStringAdapter.toJson(writer, value.market)
        writer.name("caseId")
        nullableStringAdapter.toJson(writer, value.caseId)
        writer.name("workOrderId")
        nullableStringAdapter.toJson(writer, value.workOrderId)
        writer.name("otdOrderId")
        nullableStringAdapter.toJson(writer, value.otdOrderId)
        writer.endObject()
    }
}
