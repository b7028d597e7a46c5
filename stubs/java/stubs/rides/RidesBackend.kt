package stubs.rides

import org.json.JSONArray
import org.json.JSONObject
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Stand-in for the car-sharing ("rides") backend that CarSharingApi calls under
 * `https://carsharing-service-tls.<environment>.backend.example/api/v1/`: availabilities and their
 * price quotes, bookings through their states, extensions, ratings, payment authorisations and
 * their receipts, saved pickup locations, vehicle sharing settings and the user groups (the
 * blocked-user group among them). All state is held in memory by this object.
 *
 * [handle] takes the request's method, its path (anything up to and including `/api/v1/` is
 * dropped), its query parameters and its body, and answers a status code with a JSON body, or null
 * when the path is not one of this backend's.
 *
 * Payment authorisation is billing: it answers 402 (unpaid) unless a test has called
 * [setPaymentsAuthorized] with true.
 */
class RidesBackend {

    class Answer(val code: Int, val body: String)

    /** The user that the app signs in as; lender or borrower depending on the booking. */
    var currentUser: JSONObject = user("Alex", "", 4.5)

    private val availabilities = LinkedHashMap<String, JSONObject>()
    private val bookings = LinkedHashMap<String, JSONObject>()
    private val extensions = LinkedHashMap<String, JSONObject>()
    private val paymentAuthorizations = LinkedHashMap<String, JSONObject>()
    private val locations = LinkedHashMap<String, JSONObject>()
    private val settings = LinkedHashMap<String, JSONObject>()
    private val userGroups = LinkedHashMap<String, MutableList<String>>()
    private var paymentsAuthorized = false

    /** Billing: false (the default) answers every payment authorisation as unpaid (402). */
    fun setPaymentsAuthorized(authorized: Boolean) {
        paymentsAuthorized = authorized
    }

    /** Puts a car of [lender] up for borrowing from [start] to [end] at [location]; returns its id. */
    fun addAvailability(
        vin: String, model: String, regNr: String?, lender: JSONObject,
        start: ZonedDateTime, end: ZonedDateTime?, latitude: Double, longitude: Double,
        hourly: Double = 50.0, daily: Double = 400.0, equipment: List<String> = emptyList()
    ): String {
        val vehicle = JSONObject().put("vin", vin).put("regNr", regNr ?: JSONObject.NULL)
            .put("groups", JSONArray()).put("equipment", JSONArray(equipment))
            .put("price", JSONObject().put("hourly", hourly).put("daily", daily))
            .put("model", model).put("market", "SE")
        val id = UUID.randomUUID().toString()
        availabilities[id] = JSONObject().put("id", id).put("start", format(start))
            .put("end", end?.let { format(it) } ?: JSONObject.NULL)
            .put("location", location(latitude, longitude, null, ""))
            .put("lender", lender).put("vehicle", vehicle).put("deleted", JSONObject.NULL)
            .put("costEstimate", hourly)
        return id
    }

    fun booking(id: String): JSONObject? = bookings[id]

    /** Books the car of [availabilityId] from [start] to [end], already paid, in [status], under [id] if given; returns its id. */
    fun addBooking(availabilityId: String, start: ZonedDateTime, end: ZonedDateTime, status: String = "REQUESTED", id: String? = null): String {
        paymentAuthorizations["paid-$availabilityId"] = JSONObject().put("instrumentId", "card")
        val made = JSONObject(createBooking(JSONObject().put("availabilityId", availabilityId).put("start", format(start))
            .put("end", format(end)).put("paymentAuthorizationId", "paid-$availabilityId")).body).getString("id")
        val booking = bookings.remove(made)!!.put("status", status).put("id", id ?: made)
        bookings[id ?: made] = booking
        return id ?: made
    }

    fun handle(method: String, path: String, query: Map<String, List<String>>, body: String?): Answer? {
        val parts = path.substringAfter("/api/v1/").substringBefore('?').trim('/').split('/')
        val json = body?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
        return try {
            route(method.uppercase(), parts, query, json)
        } catch (e: Exception) {
            error(400, e.message ?: e.toString())
        }
    }

    private fun route(method: String, p: List<String>, q: Map<String, List<String>>, body: JSONObject?): Answer? =
        when {
            p[0] == "availabilities" && p.size == 1 && method == "POST" -> createAvailability(body!!)
            p[0] == "availabilities" && p.size == 1 && method == "GET" -> findAvailabilities(q)
            p[0] == "availabilities" && p.size == 2 -> availabilities[p[1]]?.let { availability ->
                when (method) {
                    "GET" -> ok(availability)
                    "PATCH" -> {
                        availability.put("start", body!!.getString("start")).put("end", body.opt("end"))
                            .put("location", body.getJSONObject("location"))
                        ok(availability)
                    }
                    "DELETE" -> {
                        availability.put("deleted", format(ZonedDateTime.now()))
                        Answer(204, "")
                    }
                    else -> null
                }
            } ?: error(404, "availability ${p[1]} not found")
            p[0] == "availabilities" && p.size == 3 && p[2] == "quote" -> quote(p[1], q)
            p[0] == "GetActiveAvailabilities" -> {
                val vins = list(q, "vins")
                ok(JSONObject().put("availabilities", JSONArray(availabilities.values.filter {
                    it.isNull("deleted") && it.getJSONObject("vehicle").getString("vin") in vins
                })))
            }
            p[0] == "payment-authorizations" || p[0] == "payment-authorizations-v2" -> authorizePayment(body!!)
            p[0] == "payment-instrument" && p.size == 2 -> paymentAuthorizations[p[1]]?.let {
                ok(JSONObject().put("InstrumentId", it.getString("instrumentId")).put("paymentMethodName", "card")
                    .put("card", JSONObject().put("cardHolder", currentUser.getString("firstName"))
                        .put("last4Digits", "4242").put("expirationMonth", "12").put("expirationYear", "30")))
            } ?: error(404, "payment authorization ${p[1]} not found")
            p[0] == "bookings" && p.size == 1 && method == "POST" -> createBooking(body!!)
            p[0] == "bookings" && p.size == 1 && method == "GET" -> findBookings(q)
            p[0] == "bookings" && p.size == 2 && method == "GET" ->
                bookings[p[1]]?.let { ok(it) } ?: error(404, "booking ${p[1]} not found")
            p[0] == "bookings" && p.size == 2 && method == "PATCH" -> updateBooking(p[1], body!!.getString("status"))
            p[0] == "extensions" && p.size == 1 && method == "POST" -> createExtension(body!!)
            p[0] == "extensions" && p.size == 2 && method == "GET" ->
                extensions[p[1]]?.let { ok(it) } ?: error(404, "no extension for booking ${p[1]}")
            p[0] == "extensions" && p.size == 2 && method == "PATCH" -> updateExtension(p[1], body!!.getString("status"))
            p[0] == "ratings" -> rate(body!!)
            p[0] == "locations" && p.size == 1 && method == "POST" -> {
                val id = UUID.randomUUID().toString()
                locations[id] = JSONObject(body.toString()).put("id", id)
                ok(locations.getValue(id))
            }
            p[0] == "locations" && p.size == 1 && method == "GET" ->
                ok(JSONObject().put("locations", JSONArray(locations.values)))
            p[0] == "locations" && p.size == 2 && method == "DELETE" ->
                locations.remove(p[1])?.let { Answer(204, "") } ?: error(404, "location ${p[1]} not found")
            p[0] == "locations" && p.size == 2 && method == "PATCH" ->
                if (locations.containsKey(p[1])) {
                    locations[p[1]] = JSONObject(body.toString()).put("id", p[1])
                    ok(locations.getValue(p[1]))
                } else error(404, "location ${p[1]} not found")
            p[0] == "vehiclesettings" && p.size == 1 && method == "POST" -> {
                settings[body!!.getString("vin")] = body
                ok(body)
            }
            p[0] == "vehiclesettings" && p.size == 1 && method == "GET" -> {
                val vins = list(q, "vins")
                ok(JSONObject().put("settings", JSONArray(settings.filterKeys { it in vins }.values)))
            }
            p[0] == "vehiclesettings" && p.size == 2 && method == "PATCH" ->
                if (settings.containsKey(p[1])) {
                    settings[p[1]] = body!!
                    ok(body)
                } else error(404, "no settings for ${p[1]}")
            p[0] == "groups" -> ok(JSONObject()
                .put("rootGroup", JSONObject().put("group", "root").put("groupName", "All").put("type", "PUBLIC"))
                .put("leafGroup", JSONArray()))
            p[0] == "users" && p.size == 3 && p[2] == "groups" ->
                ok(JSONObject().put("groups", JSONArray(userGroups[p[1]].orEmpty().map {
                    JSONObject().put("id", it).put("name", it)
                })))
            p[0] == "users" && p.size == 4 && p[2] == "groups" -> {
                val groups = userGroups.getOrPut(p[1]) { mutableListOf() }
                if (method == "DELETE") groups.remove(p[3]) else if (p[3] !in groups) groups.add(p[3])
                Answer(204, "")
            }
            else -> null
        }

    private fun createAvailability(body: JSONObject): Answer {
        val start = parse(body.getString("start"))
        val end = body.optString("end").takeIf { it.isNotEmpty() && it != "null" }?.let { parse(it) }
        if (end != null && !end.isAfter(start)) return error(400, "end must be after start")
        val vehicle = body.getJSONObject("vehicle")
        val vin = vehicle.getString("vin")
        val price = settings[vin]?.optJSONObject("price")
        val id = UUID.randomUUID().toString()
        val lender = body.getJSONObject("lender")
        availabilities[id] = JSONObject().put("id", id).put("start", format(start))
            .put("end", end?.let { format(it) } ?: JSONObject.NULL)
            .put("location", body.getJSONObject("location"))
            .put("lender", user(lender.optString("firstName", currentUser.getString("firstName")),
                lender.optString("profilePicture", ""), currentUser.optDouble("rating", 0.0)))
            .put("vehicle", JSONObject().put("vin", vin).put("regNr", settings[vin]?.opt("regNr") ?: JSONObject.NULL)
                .put("groups", settings[vin]?.optJSONArray("groups") ?: JSONArray())
                .put("equipment", settings[vin]?.optJSONArray("equipment") ?: JSONArray())
                .put("price", price ?: JSONObject.NULL)
                .put("model", vehicle.optString("model", "")).put("market", vehicle.optString("market", "SE")))
            .put("deleted", JSONObject.NULL)
            .put("costEstimate", price?.optDouble("hourly") ?: JSONObject.NULL)
        return ok(availabilities.getValue(id))
    }

    /** The cars free for the whole slot, inside the bounding box and with all the asked equipment. */
    private fun findAvailabilities(q: Map<String, List<String>>): Answer {
        val start = parse(q.getValue("start").first())
        val end = parse(q.getValue("end").first())
        if (!end.isAfter(start)) return error(400, "end must be after start")
        val box = list(q, "boundingBox").map { it.toDouble() }
        val equipment = list(q, "equipment")
        val vins = list(q, "vins")
        val found = availabilities.values.filter { availability ->
            val location = availability.getJSONObject("location")
            val vehicle = availability.getJSONObject("vehicle")
            val vehicleEquipment = (0 until vehicle.getJSONArray("equipment").length()).map {
                vehicle.getJSONArray("equipment").getString(it)
            }
            availability.isNull("deleted") &&
                !parse(availability.getString("start")).isAfter(start) &&
                (availability.isNull("end") || !parse(availability.getString("end")).isBefore(end)) &&
                (vins.isEmpty() || vehicle.getString("vin") in vins) &&
                vehicleEquipment.containsAll(equipment) &&
                (box.size != 4 || (location.getDouble("latitude") in box[2]..box[0] &&
                    location.getDouble("longitude") in box[1]..box[3])) &&
                bookings.values.none { booking ->
                    booking.getString("availabilityId") == availability.getString("id") &&
                        booking.getString("status") in HOLDING &&
                        parse(booking.getString("start")).isBefore(end) &&
                        parse(booking.getString("end")).isAfter(start)
                }
        }
        return ok(JSONObject().put("availabilities", JSONArray(found)))
    }

    /** base: the slot's price from the car's hourly and daily rates; buffer: one hour; service: 10 %. */
    private fun quote(availabilityId: String, q: Map<String, List<String>>): Answer {
        val availability = availabilities[availabilityId] ?: return error(404, "availability $availabilityId not found")
        val start = parse(q.getValue("start").first())
        val end = parse(q.getValue("end").first())
        if (!end.isAfter(start)) return error(400, "end must be after start")
        val base = price(availability, start, end)
        val hourly = availability.getJSONObject("vehicle").optJSONObject("price")?.optDouble("hourly") ?: 0.0
        return ok(JSONObject().put("base", base).put("buffer", hourly).put("service", serviceFee(base)))
    }

    private fun authorizePayment(body: JSONObject): Answer {
        if (!paymentsAuthorized) return error(402, "payment not authorized")
        if (!availabilities.containsKey(body.getString("availabilityId"))) {
            return error(404, "availability ${body.getString("availabilityId")} not found")
        }
        val id = UUID.randomUUID().toString()
        paymentAuthorizations[id] = JSONObject(body.toString()).put("id", id)
            .put("instrumentId", body.getString("registrationToken"))
        return ok(JSONObject().put("paymentAuthorizationId", id).put("thirdPartyAuthorizationUrl", JSONObject.NULL))
    }

    private fun createBooking(body: JSONObject): Answer {
        val availability = availabilities[body.getString("availabilityId")]
            ?: return error(404, "availability ${body.getString("availabilityId")} not found")
        if (!paymentAuthorizations.containsKey(body.optString("paymentAuthorizationId"))) {
            return error(402, "payment not authorized")
        }
        val start = body.optString("start").takeIf { it.isNotEmpty() && it != "null" }?.let { parse(it) }
            ?: ZonedDateTime.now()
        val end = parse(body.getString("end"))
        if (!end.isAfter(start)) return error(400, "end must be after start")
        val taken = bookings.values.any {
            it.getString("availabilityId") == availability.getString("id") && it.getString("status") in HOLDING &&
                parse(it.getString("start")).isBefore(end) && parse(it.getString("end")).isAfter(start)
        }
        if (taken) return error(409, "the car is already booked for that time")
        val borrower = body.optJSONObject("borrower")
        val base = price(availability, start, end)
        val id = UUID.randomUUID().toString()
        bookings[id] = JSONObject().put("id", id).put("availabilityId", availability.getString("id"))
            .put("start", format(start)).put("end", format(end)).put("actualEnd", JSONObject.NULL)
            .put("location", availability.getJSONObject("location"))
            .put("lender", availability.getJSONObject("lender"))
            .put("borrower", user(borrower?.optString("firstName")?.takeIf { it.isNotEmpty() }
                ?: currentUser.getString("firstName"), borrower?.optString("profilePicture") ?: "",
                currentUser.optDouble("rating", 0.0)))
            .put("vehicle", availability.getJSONObject("vehicle")).put("fuel", JSONObject.NULL)
            .put("cost", JSONObject().put("currency", "SEK").put("base", base).put("fuel", JSONObject.NULL)
                .put("fuelPerLiter", 0.0).put("insurance", 0.0).put("service", serviceFee(base))
                .put("total", base + serviceFee(base)).put("lenderEarning", base))
            .put("rating", JSONObject.NULL).put("status", "REQUESTED")
            .put("paymentAuthorizationId", body.getString("paymentAuthorizationId"))
            .put("extension", JSONObject.NULL).put("evreZaId", body.optString("evreZaId", ""))
        return ok(bookings.getValue(id))
    }

    /** statuses are the request's groups (ACTIVATED, CANCELLED, ...); start and end bound the bookings. */
    private fun findBookings(q: Map<String, List<String>>): Answer {
        val vins = list(q, "vins")
        val statuses = list(q, "statuses")
        val from = q["start"]?.firstOrNull()?.let { parse(it) }
        val to = q["end"]?.firstOrNull()?.let { parse(it) }
        val found = bookings.values.filter { booking ->
            (vins.isEmpty() || booking.getJSONObject("vehicle").getString("vin") in vins) &&
                (statuses.isEmpty() || statuses.any { booking.getString("status") in group(it) }) &&
                (from == null || parse(booking.getString("end")).isAfter(from)) &&
                (to == null || parse(booking.getString("start")).isBefore(to))
        }
        return ok(JSONObject().put("bookings", JSONArray(found)))
    }

    /**
     * The booking's rules: a request is accepted, rejected or cancelled; an accepted booking is
     * started (ACTIVATED) or cancelled; a started booking is finished. Anything else is refused (409).
     */
    private fun updateBooking(id: String, request: String): Answer {
        val booking = bookings[id] ?: return error(404, "booking $id not found")
        val next = nextStatus(booking.getString("status"), request)
            ?: return error(409, "booking $id is ${booking.getString("status")}, it cannot be $request")
        booking.put("status", next)
        if (next == "FINISHED") booking.put("actualEnd", format(ZonedDateTime.now()))
        return ok(booking)
    }

    private fun createExtension(body: JSONObject): Answer {
        val bookingId = body.getString("bookingId")
        val booking = bookings[bookingId] ?: return error(404, "booking $bookingId not found")
        val endTime = parse(body.getString(if (body.has("endTime")) "endTime" else "endDate"))
        if (booking.getString("status") !in ACTIVE + "ACCEPTED") return error(409, "booking $bookingId cannot be extended")
        if (!endTime.isAfter(parse(booking.getString("end")))) return error(400, "the new end must be after the old one")
        val extension = JSONObject().put("bookingId", bookingId).put("endTime", format(endTime)).put("status", "REQUESTED")
        extensions[bookingId] = extension
        booking.put("extension", extension)
        return ok(extension)
    }

    private fun updateExtension(bookingId: String, status: String): Answer {
        val extension = extensions[bookingId] ?: return error(404, "no extension for booking $bookingId")
        if (extension.getString("status") != "REQUESTED") {
            return error(409, "the extension is ${extension.getString("status")}")
        }
        extension.put("status", status)
        if (status == "ACCEPTED") bookings.getValue(bookingId).put("end", extension.getString("endTime"))
        bookings.getValue(bookingId).put("extension", extension)
        return ok(extension)
    }

    private fun rate(body: JSONObject): Answer {
        val booking = bookings[body.getString("bookingId")] ?: return error(404, "booking not found")
        if (booking.getString("status") !in listOf("FINISHED", "CLOSED")) return error(409, "the booking has not ended")
        val rating = body.getDouble("rating")
        if (rating < 1 || rating > 5) return error(400, "rating must be 1 to 5")
        booking.put("rating", JSONObject().put("rating", rating).put("comment", body.opt("comment") ?: JSONObject.NULL))
        return ok(booking)
    }

    /** The service fee, 10 % of [base], in whole cents as money is sent. */
    private fun serviceFee(base: Double): Double = Math.round(base * 10.0) / 100.0

    private fun price(availability: JSONObject, start: ZonedDateTime, end: ZonedDateTime): Double {
        val price = availability.getJSONObject("vehicle").optJSONObject("price") ?: return 0.0
        val hours = Math.ceil(Duration.between(start, end).toMinutes() / 60.0).toLong()
        val days = hours / 24
        return days * price.getDouble("daily") + minOf((hours % 24) * price.getDouble("hourly"), price.getDouble("daily"))
    }

    private fun ok(json: JSONObject) = Answer(200, json.toString())

    private fun error(code: Int, message: String) =
        Answer(code, JSONObject().put("code", code).put("message", message).toString())

    companion object {
        private val ACTIVE = listOf("ACTIVE_BY_START", "ACTIVE_BY_BORROWER")
        private val HOLDING = listOf("REQUESTED", "ACCEPTED") + ACTIVE

        fun user(firstName: String, profilePicture: String, rating: Double): JSONObject =
            JSONObject().put("firstName", firstName).put("profilePicture", profilePicture).put("rating", rating)

        fun location(latitude: Double, longitude: Double, name: String?, parkingInfo: String): JSONObject =
            JSONObject().put("latitude", latitude).put("longitude", longitude)
                .put("name", name ?: JSONObject.NULL).put("parkingInfo", parkingInfo)

        /** The booking statuses that a status of the request names. */
        fun group(request: String): List<String> = when (request) {
            "ACTIVATED" -> ACTIVE
            "CANCELLED" -> listOf("CANCELLED_BY_BORROWER", "CANCELLED_BY_LENDER", "CANCELLED_BY_EC",
                "CANCELLED_BY_ERROR", "CANCELLED_BY_PSP", "CANCELLED_BY_TIMEOUT")
            "FINISHED" -> listOf("FINISHED", "CLOSED")
            else -> listOf(request)
        }

        /** The status a booking in [current] takes on [request], or null when the rules refuse it. */
        fun nextStatus(current: String, request: String): String? = when {
            current == "REQUESTED" && request == "ACCEPTED" -> "ACCEPTED"
            current == "REQUESTED" && request == "REJECTED" -> "REJECTED"
            current in listOf("REQUESTED", "ACCEPTED") && request == "CANCELLED" -> "CANCELLED_BY_BORROWER"
            current == "ACCEPTED" && request == "ACTIVATED" -> "ACTIVE_BY_BORROWER"
            current in ACTIVE && request == "FINISHED" -> "FINISHED"
            else -> null
        }

        private fun format(time: ZonedDateTime): String = DateTimeFormatter.ISO_INSTANT.format(time)
        private fun parse(text: String): ZonedDateTime = ZonedDateTime.parse(text)

        /** A query list, whether sent as repeated parameters or comma-separated. */
        private fun list(q: Map<String, List<String>>, name: String): List<String> =
            q[name].orEmpty().flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    }
}
