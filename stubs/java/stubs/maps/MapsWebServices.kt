/*
 * Stand-in for the maps web services that the map module calls through the Java client
 * (com.google.maps: DirectionsApi, PlacesApi): place autocomplete, nearby search (the chargers
 * around a point), place details and walking/driving directions, answered from a small set of
 * places held in memory. Directions are a straight line between the two points (one leg, one
 * step, its encoded polyline, distance and a duration at the mode's speed). Paths and JSON shapes
 * are those of the web services the client reads. A server hands it method and path with query.
 */
package stubs.maps

import java.net.URLDecoder
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import org.json.JSONArray
import org.json.JSONObject

class MapsWebServices {

    /** The HTTP status and JSON body of an answer. */
    class Answer(val status: Int, val json: String)

    class Place(val id: String, val name: String, val address: String, val lat: Double, val lng: Double, val keywords: Set<String> = emptySet())

    val places = mutableListOf(
        Place("place-central-station", "Central Station", "Drottningtorget 5, 411 03 Gothenburg", 57.7089, 11.9733),
        Place("place-liseberg", "Liseberg", "Örgrytevägen 5, 402 22 Gothenburg", 57.6952, 11.9925),
        Place("place-landvetter", "Landvetter Airport", "438 80 Landvetter", 57.6688, 12.2921),
        Place("place-charger-nordstan", "Nordstan EV charging", "Nordstadstorget 1, 411 05 Gothenburg", 57.7085, 11.9685, setOf("electric vehicle charging station")),
        Place("place-charger-ullevi", "Ullevi EV charging", "Skånegatan 1, 411 40 Gothenburg", 57.7063, 11.9869, setOf("electric vehicle charging station")),
    )

    @Synchronized
    fun handle(method: String, pathAndQuery: String): Answer? {
        if (method != "GET") return null
        val path = pathAndQuery.substringBefore('?')
        /**
         * The key parameter is never checked here, while the real web services refuse a request
         * without a valid key with REQUEST_DENIED.
         */
        val query = pathAndQuery.substringAfter('?', "").split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        return when {
            path.endsWith("/maps/api/place/autocomplete/json") -> autocomplete(query)
            path.endsWith("/maps/api/place/nearbysearch/json") -> nearby(query)
            path.endsWith("/maps/api/place/details/json") -> details(query)
            path.endsWith("/maps/api/directions/json") -> directions(query)
            else -> null
        }
    }

    private fun autocomplete(q: Map<String, String>): Answer {
        val input = q["input"].orEmpty().trim()
        // distance_meters is worked out here from location, while the real autocomplete gives it
        // only when an origin parameter is sent.
        val from = q["location"]?.let(::point)
        val found = places.filter { input.isNotEmpty() && (it.name.contains(input, true) || it.address.contains(input, true)) }
        val predictions = JSONArray()
        found.forEach { p ->
            predictions.put(
                JSONObject()
                    .put("description", "${p.name}, ${p.address}")
                    .put("place_id", p.id)
                    .apply { from?.let { put("distance_meters", meters(it, p.lat to p.lng).roundToInt()) } }
                    .put("structured_formatting", JSONObject().put("main_text", p.name).put("secondary_text", p.address))
                    .put("types", JSONArray().put("point_of_interest")),
            )
        }
        return ok(JSONObject().put("predictions", predictions), found.isEmpty())
    }

    private fun nearby(q: Map<String, String>): Answer {
        val from = q["location"]?.let(::point) ?: return Answer(400, """{"status":"INVALID_REQUEST","results":[]}""")
        val keyword = q["keyword"].orEmpty()
        // radius and type are ignored here: every place whose keyword matches comes back, nearest
        // first, while the real nearby search keeps to the area asked.
        val found = places.filter { keyword.isEmpty() || it.keywords.any { k -> k.contains(keyword.replace('_', ' '), true) } }
            .sortedBy { meters(from, it.lat to it.lng) }
        val results = JSONArray()
        found.forEach { results.put(placeJson(it).put("vicinity", it.address)) }
        return ok(JSONObject().put("results", results), found.isEmpty())
    }

    private fun details(q: Map<String, String>): Answer {
        val place = places.firstOrNull { it.id == q["place_id"] } ?: return ok(JSONObject(), true, "NOT_FOUND")
        return ok(JSONObject().put("result", placeJson(place).put("formatted_address", place.address)), false)
    }

    private fun directions(q: Map<String, String>): Answer {
        val from = q["origin"]?.let(::point)
        val to = q["destination"]?.let(::point)
        // Only "lat,lng" text is read, so an address or place ID, which the real service geocodes,
        // gives NOT_FOUND here.
        if (from == null || to == null) return ok(JSONObject().put("routes", JSONArray()), true, "NOT_FOUND")
        val distance = meters(from, to)
        // Any mode but walking, bicycling and transit included, is answered as driving at 11 m/s
        // (1100 m gives 100 s), while the real service routes those modes on their own.
        val speed = if (q["mode"] == "walking") 1.4 else 11.0
        val seconds = (distance / speed).roundToLong()
        val polyline = encode(listOf(from, to))
        fun loc(p: Pair<Double, Double>) = JSONObject().put("lat", p.first).put("lng", p.second)
        val step = JSONObject()
            .put("start_location", loc(from)).put("end_location", loc(to))
            .put("distance", JSONObject().put("value", distance.roundToLong()).put("text", "${distance.roundToLong()} m"))
            .put("duration", JSONObject().put("value", seconds).put("text", "${seconds / 60} mins"))
            .put("polyline", JSONObject().put("points", polyline))
            .put("travel_mode", if (q["mode"] == "walking") "WALKING" else "DRIVING")
            .put("html_instructions", "Head to the destination")
        val leg = JSONObject()
            .put("start_location", loc(from)).put("end_location", loc(to))
            .put("start_address", "").put("end_address", "")
            .put("distance", step.getJSONObject("distance")).put("duration", step.getJSONObject("duration"))
            .put("steps", JSONArray().put(step))
        val route = JSONObject()
            .put("summary", "").put("legs", JSONArray().put(leg))
            .put("overview_polyline", JSONObject().put("points", polyline))
            .put("bounds", JSONObject()
                .put("northeast", loc(maxOf(from.first, to.first) to maxOf(from.second, to.second)))
                .put("southwest", loc(minOf(from.first, to.first) to minOf(from.second, to.second))))
        return ok(JSONObject().put("routes", JSONArray().put(route)).put("geocoded_waypoints", JSONArray()), false)
    }

    private fun placeJson(p: Place) = JSONObject()
        .put("place_id", p.id).put("name", p.name)
        .put("geometry", JSONObject().put("location", JSONObject().put("lat", p.lat).put("lng", p.lng)))

    private fun ok(body: JSONObject, empty: Boolean, emptyStatus: String = "ZERO_RESULTS") =
        Answer(200, body.put("status", if (empty) emptyStatus else "OK").toString())

    private fun point(text: String): Pair<Double, Double>? =
        text.split(',').takeIf { it.size == 2 }?.let { (a, b) -> a.trim().toDoubleOrNull()?.let { la -> b.trim().toDoubleOrNull()?.let { la to it } } }

    private fun meters(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val r = 6_371_000.0
        val dLat = Math.toRadians(b.first - a.first)
        val dLng = Math.toRadians(b.second - a.second)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * r * asin(sqrt(h))
    }

    /** The encoded polyline format of the web services. */
    private fun encode(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        for ((lat, lng) in points) {
            val la = Math.round(lat * 1e5)
            val ln = Math.round(lng * 1e5)
            for (delta in longArrayOf(la - lastLat, ln - lastLng)) {
                var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (v >= 0x20) {
                    out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
                    v = v shr 5
                }
                out.append((v + 63).toInt().toChar())
            }
            lastLat = la
            lastLng = ln
        }
        return out.toString()
    }
}
