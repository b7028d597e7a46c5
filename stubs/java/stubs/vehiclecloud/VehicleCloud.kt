/*
 * Stand-in for the connected-car vehicle cloud that eu.normelio.module.cevtconnectivity calls
 * (remote vehicle control, vehicle data and shadow, vehicle lifecycle, car locator). It holds one car per VIN
 * in memory (doors, windows, locks, climate, engine, fuel, battery, range, warnings, position,
 * software) and answers each call from that state; the remote commands change it, so a lock
 * makes the next status locked. A car that is offline answers TSP_CONNECTION_ERROR, and a lock
 * with a door open is refused (LAST_COMMAND_NOT_EXECUTED). Each car also holds its people (main
 * users and delegated drivers with their keys), from which the user lifecycle answers a customer's
 * cars and roles and the delegated-driver service lists and removes drivers and keys, and the
 * service provisioning answers the services of a car (sect) and the permissions of a person's role
 * on it (tops: a main user all of them, a delegated driver all but the master key's), and the
 * geocoding names the street of a position from a few places it knows (the nearest within 1 km). Paths and
 * JSON shapes are those of the module's Retrofit interfaces and DTOs. A server hands it method,
 * path (with query) and body.
 */
package stubs.vehiclecloud

import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class VehicleCloud {

    /** The HTTP status and JSON body of an answer. */
    class Answer(val status: Int, val json: String)

    /** One car's state; tests and the start may set it directly. */
    class Car(val vin: String) {
        var online = true
        var locked = true
        val doorsOpen = linkedMapOf("driver" to false, "passenger" to false, "driverRear" to false, "passengerRear" to false)
        val windowsOpen = linkedMapOf("driver" to false, "passenger" to false, "driverRear" to false, "passengerRear" to false)
        var trunkOpen = false
        var hoodOpen = false
        var sunroofOpen = false
        var tankFlapOpen = false
        var climateOn = false
        var engineRunning = false
        /** The usage mode the car reports when set (DRIVING, CHARGING ...); else from the engine. */
        var usageMode: String? = null
        var interiorTemp = 18.0
        var exteriorTemp = 9.0
        var fuelLevel = 62f
        var fuelRangeKm = 410
        var batteryLevel = 80f
        var batteryRangeKm = 52
        var minutesToFullyCharged = 0
        var chargerConnected = false
        var odometerKm = 12_345.0
        var latitude = 57.7089
        var longitude = 11.9746
        var serviceWarning = "SERVICE_WARNING_STATUS_NORMAL"
        var washerFluid = "WASHER_FLUID_LEVEL_STATUS_NORMAL"
        var oilLevel = "ENGINE_OIL_LEVEL_STATUS_NORMAL"
        var brakeFluid = "BRAKE_FLUID_LEVEL_NORMAL"
        var coolant = "COOLANT_LEVEL_NORMAL"
        var daysToService = 120
        var distanceToServiceKm = 8_000
        var softwareVersion = "R1.4.2"
        var softwareVersions = mutableListOf("R1.4.2")
        var modelName = "CX11"
        var color = "Black"
        var propulsionType = "Plugin Hybrid Electric Vehicle"
        var market = "SE"
        /** Whether the car's owner finished the lender's sharing setup (its car-sharing service runs). */
        var sharingLender = false
        var honks = 0
        var flashes = 0
        var updatedAt: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC)
        val people = mutableListOf<Person>()
    }

    /** Someone with a role on a car; [keys] maps a key id to its type (PHONE or KEY_TAG). */
    class Person(
        val userId: String,
        val roleId: String,
        val role: String,
        var firstName: String? = null,
        var surname: String? = null,
    ) {
        val keys = linkedMapOf<String, String>()
    }

    companion object {
        const val ROLE_MAIN_USER = "db8e9f3e-3156-4152-84c6-260b21d06762"
        const val ROLE_DELEGATED_DRIVER = "e4285561-fb40-4f28-9d1e-ef65cfd6343b"

        /** The services a car runs, each with the permission keys that need it. */
        val SERVICES = mapOf(
            "16725549-9209-4af9-bdcd-fbc0abb3d17e" to listOf("carlocator.vehicle_dashboard.position_status.read",
                "carlocator.vehicle_dashboard.position_status_driving.read"),
            "a463b2f5-2664-45e0-a230-8049cec746af" to listOf("evreza.connect_key_as_masterkey.allow",
                "evreza.invite_key_as_masterkey.allow"),
            "189eada6-be29-4ae7-9ee3-424c2e271e5b" to listOf("notification.ota_info.read"),
            "4a71e046-79a7-445a-be98-0bb9d1c4b1bd" to listOf("vehicle.remote_command.pre_climatization.allowed"),
            "462bd33b-7fec-4079-bdb6-bee0e1c35dfb" to listOf("vehicle.remote_command.door_locking.allowed"),
            "2649720d-e4f4-423a-b551-38d0b455b63d" to listOf("vehicle.remote_command.flash_honk.allowed"),
            "d35597b7-90b3-43d0-8e79-71878409f7a3" to listOf("user.vehicle.trip.read"),
        )

        /** The places the geocoding knows: latitude, longitude, street, number, town. */
        val PLACES = listOf(
            listOf(57.7089, 11.9746, "Drottningtorget", "5", "Gothenburg"),
            listOf(57.7000, 11.9540, "Linnegatan", "12", "Gothenburg"),
            listOf(59.3326, 18.0649, "Sergels torg", "1", "Stockholm"),
        )

        /** The car-sharing lender's service, running once the owner finished the lender's setup. */
        const val SHARING_LENDER_SERVICE = "462e1f6f-14d2-456a-8e86-f3c9fbcc151c"

        /** Permission keys that need no service. */
        val BASIC_KEYS = listOf("vehicle.state.read", "vehicle.static.data.read")
    }

    private val cars = LinkedHashMap<String, Car>()

    /** The services a user runs without a car (a borrower's service in a market), by user id. */
    val userServices = LinkedHashMap<String, MutableSet<String>>()
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** The car of [vin], made on first use. */
    fun car(vin: String): Car = cars.getOrPut(vin) { Car(vin) }

    /** The answer to a call, or null when the path is not one of the vehicle cloud's. */
    fun handle(method: String, pathAndQuery: String, body: String?): Answer? {
        val path = pathAndQuery.substringBefore('?')
        val query = pathAndQuery.substringAfter('?', "").split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val parts = path.trim('/').split('/')

        // api/v1/rvc/vehicles/{vin}/remotecontrol/{command}
        if (method == "POST" && parts.size == 7 && parts[2] == "rvc" && parts[5] == "remotecontrol") {
            return command(car(parts[4]), parts[6], parse(body))
        }
        // api/v1/vds/vehicles/{vin}/data/{shadow|record}
        if (method == "GET" && parts.size == 7 && parts[2] == "vds" && parts[5] == "data") {
            val car = car(parts[4])
            return when (parts[6]) {
                "shadow" -> ok(shadow(car))
                "record" -> ok(record(car))
                else -> null
            }
        }
        // api/v1/vls/vehicles/{vin}?key=VIN
        if (method == "GET" && parts.size == 5 && parts[2] == "vls" && parts[3] == "vehicles") {
            return ok(lifecycle(car(parts[4])))
        }
        // user-lifecycle/api/provisioning/v1/users/{user_id}/activevehicles
        if (method == "GET" && parts.size == 7 && parts[0] == "user-lifecycle" && parts[6] == "activevehicles") {
            return ok(mapOf("roles" to cars.values.flatMap { car ->
                car.people.filter { it.userId == parts[5] }
                    .map { mapOf("role" to it.role, "vin" to car.vin, "role_id" to it.roleId) }
            }))
        }
        // geospatial-locator/api/carlocator/v1/vehicle/{vin}/{parked|driving}
        if (method == "GET" && parts.size == 7 && parts[0] == "geospatial-locator" && parts[2] == "carlocator") {
            val car = car(parts[5])
            val position = mapOf(
                "latitude" to car.latitude, "longitude" to car.longitude, "altitude" to 12,
                "canBeTrusted" to true, "updatedAt" to time(car),
            )
            return when (parts[6]) {
                "parked" -> ok(mapOf("parked" to !car.engineRunning, "position" to position))
                "driving" -> ok(mapOf("position" to position))
                else -> null
            }
        }
        // geospatial-locator/api/geocoding/v1/position?latitude=..&longitude=..
        if (method == "GET" && path.endsWith("/geocoding/v1/position")) {
            val lat = query["latitude"]?.toDoubleOrNull() ?: return Answer(400, error("latitude missing"))
            val lon = query["longitude"]?.toDoubleOrNull() ?: return Answer(400, error("longitude missing"))
            val place = PLACES.minByOrNull { distanceKm(lat, lon, it[0] as Double, it[1] as Double) }
                ?.takeIf { distanceKm(lat, lon, it[0] as Double, it[1] as Double) <= 1.0 }
            return ok(mapOf("addressComponents" to if (place == null) emptyList() else listOf(
                mapOf("longName" to place[2], "shortName" to place[2], "types" to listOf("route")),
                mapOf("longName" to place[3], "shortName" to place[3], "types" to listOf("street_number")),
                mapOf("longName" to place[4], "shortName" to place[4], "types" to listOf("locality", "political")),
            )))
        }
        // delegated-driver/api/delegateddriver/v1/...
        if (parts.size >= 6 && parts[0] == "delegated-driver") {
            return delegatedDriver(method, parts.drop(4))
        }
        // servicemanagement/{sect|tops}/{vin}?user_id=..., ServiceAssignments/GetSubscriptions
        if (method == "GET" && parts.size == 3 && parts[0] == "servicemanagement") {
            val car = car(parts[2])
            val person = car.people.firstOrNull { it.userId == query["user_id"] }
                ?: return Answer(403, error("no role on ${car.vin}"))
            return when (parts[1]) {
                "sect" -> ok(mapOf("sect" to mapOf("vehicle_id" to car.vin, "user_id" to person.userId,
                    "services" to (SERVICES.keys + listOfNotNull(SHARING_LENDER_SERVICE.takeIf { car.sharingLender }))
                        .map { mapOf("service_id" to it, "state" to "RUNNING") })))
                "tops" -> ok(mapOf("tops" to mapOf("vehicleId" to car.vin, "userId" to person.userId,
                    "permissions" to listOf(mapOf("obj" to car.vin, "sub" to person.userId, "keys" to BASIC_KEYS +
                        SERVICES.values.flatten().filter { person.roleId == ROLE_MAIN_USER || !it.contains("masterkey") } +
                        listOfNotNull("carsharing.connect_vehicle.allowed".takeIf { person.roleId == ROLE_MAIN_USER },
                            "carsharing.lenderfullview.allowed".takeIf { car.sharingLender }))))))
                else -> null
            }
        }
        if (method == "POST" && path == "/ServiceAssignments/GetSubscriptions") {
            return ok(mapOf("services" to userServices[parse(body)["profileId"]].orEmpty().toList()))
        }
        // /VLS/DoorLockStatus?vin=..., /BVS/EngineStatus?vin=... and the like
        if (method == "GET" && parts.size == 2 && parts[0] in setOf("VLS", "BVS", "VCS", "VMS")) {
            val vin = query["vin"] ?: return Answer(400, error("vin missing"))
            return single(car(vin), parts[1])?.let { ok(it) }
        }
        return null
    }

    private fun command(car: Car, name: String, body: Map<*, *>): Answer {
        if (!car.online) return ack(false, "TSP_CONNECTION_ERROR")
        when (name) {
            "doorlock" -> {
                if (car.doorsOpen.values.any { it } || car.trunkOpen) return ack(false, "LAST_COMMAND_NOT_EXECUTED")
                car.locked = true
            }
            "doorunlock" -> car.locked = false
            "climate" -> car.climateOn = body["command"] == "START"
            "engine" -> car.engineRunning = body["command"] == "START"
            "honkflash" -> when (body["control"]) {
                "HONK" -> car.honks++
                "FLASH" -> car.flashes++
                "HONK_FLASH" -> { car.honks++; car.flashes++ }
                else -> return Answer(400, error("control missing"))
            }
            else -> return Answer(404, error("no command $name"))
        }
        car.updatedAt = ZonedDateTime.now(ZoneOffset.UTC)
        return ack(true, "COMMAND_RECEIVED")
    }

    private fun delegatedDriver(method: String, rest: List<String>): Answer? {
        // vehicle/{vin}/drivers, vehicle/{vin}/mainusers, vehicle/{vin}/driver/{userId},
        // vehicle/{vin}/key/{keyId}, driver/{userId}/vehicle/{vin}
        if (rest[0] == "vehicle" && rest.size == 3 && method == "GET") {
            val car = car(rest[1])
            return when (rest[2]) {
                "drivers" -> ok(mapOf("drivers" to car.people.filter { it.roleId == ROLE_DELEGATED_DRIVER }.map {
                    mapOf(
                        "userId" to it.userId, "firstName" to it.firstName, "surname" to it.surname,
                        "roleId" to it.roleId,
                        "keys" to it.keys.map { (id, type) -> mapOf("id" to id, "name" to type, "type" to type) },
                    )
                }))
                "mainusers" -> ok(mapOf("mainUsers" to car.people.filter { it.roleId == ROLE_MAIN_USER }.map {
                    mapOf("userId" to it.userId, "firstName" to it.firstName, "surname" to it.surname)
                }))
                else -> null
            }
        }
        if (method != "DELETE") return null
        return when {
            rest.size == 4 && rest[0] == "vehicle" && rest[2] == "driver" ->
                removed(car(rest[1]).people.removeIf { it.userId == rest[3] && it.roleId == ROLE_DELEGATED_DRIVER })
            rest.size == 4 && rest[0] == "vehicle" && rest[2] == "key" ->
                removed(car(rest[1]).people.any { it.keys.remove(rest[3]) != null })
            rest.size == 4 && rest[0] == "driver" && rest[2] == "vehicle" ->
                removed(car(rest[3]).people.removeIf { it.userId == rest[1] })
            else -> null
        }
    }

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    private fun removed(found: Boolean) = if (found) Answer(200, "") else Answer(404, error("not found"))

    private fun shadow(car: Car): Map<String, Any?> {
        val doors = car.doorsOpen
        val windows = car.windowsOpen
        return mapOf(
            "bvs" to mapOf(
                "engineStatus" to if (car.engineRunning) "ENGINE_RUNNING" else "ENGINE_OFF",
                "usageMode" to (car.usageMode ?: if (car.engineRunning) "ACTIVE" else "INACTIVE"),
                "engineStatusUpdatedAt" to time(car),
            ),
            "vcs" to mapOf("preclimateActive" to car.climateOn, "preclimateUpdatedAt" to time(car)),
            "vls" to mapOf(
                "centralLockingStatus" to if (car.locked) "CENTRAL_LOCK_LOCKED" else "CENTRAL_LOCK_OPEN",
                "doorLocksStatus" to if (car.locked) "DOOR_LOCKS_STATUS_LOCKED" else "DOOR_LOCKS_STATUS_UNLOCKED",
                "doorLockStatusDriver" to doorLock(car),
                "doorLockStatusDriverRear" to doorLock(car),
                "doorLockStatusPassenger" to doorLock(car),
                "doorLockStatusPassengerRear" to doorLock(car),
                "doorOpenStatusDriver" to open("DOOR_OPEN_STATUS", doors["driver"]),
                "doorOpenStatusDriverRear" to open("DOOR_OPEN_STATUS", doors["driverRear"]),
                "doorOpenStatusPassenger" to open("DOOR_OPEN_STATUS", doors["passenger"]),
                "doorOpenStatusPassengerRear" to open("DOOR_OPEN_STATUS", doors["passengerRear"]),
                "engineHoodStatus" to open("ENGINE_HOOD_STATUS", car.hoodOpen),
                "sunroofOpenStatus" to open("SUNROOF", car.sunroofOpen),
                "tankFlapStatus" to open("TANK_FLAP", car.tankFlapOpen),
                "trunkOpenStatus" to open("TRUNK_OPEN_STATUS", car.trunkOpen),
                "windowStatusDriver" to open("WINDOW", windows["driver"]),
                "windowStatusDriverRear" to open("WINDOW", windows["driverRear"]),
                "windowStatusPassenger" to open("WINDOW", windows["passenger"]),
                "windowStatusPassengerRear" to open("WINDOW", windows["passengerRear"]),
                "doorLocksUpdatedAt" to time(car),
            ),
            "vms" to mapOf(
                "vehicleStateServiceMaintenance" to mapOf(
                    "brakeFluidLevelStatus" to car.brakeFluid,
                    "coolantLevelStatus" to car.coolant,
                    "engineOilLevelStatus" to car.oilLevel,
                    "serviceWarningStatus" to car.serviceWarning,
                    "washerFluidLevelStatus" to car.washerFluid,
                    "updatedAt" to time(car),
                ),
            ),
            "vrs" to mapOf("fuelLevelStatus" to fuelLevelStatus(car.fuelLevel)),
            "evs" to mapOf(
                "powermodeStatus" to if (car.engineRunning) "POWERMODE_STATUS_NORMAL" else "POWERMODE_STATUS_STANDBY",
                "chargerStatusData" to mapOf(
                    "chargerConnectionStatus" to if (car.chargerConnected) "CHARGER_CONNECTION_CONNECTED_WITH_POWER" else "CHARGER_CONNECTION_DISCONNECTED",
                    "chargerState" to if (car.chargerConnected && car.minutesToFullyCharged > 0) "CHARGER_STATE_CHARGN" else "CHARGER_STATE_IDLE",
                    "updatedAt" to time(car),
                ),
            ),
        )
    }

    private fun record(car: Car): Map<String, Any?> = mapOf(
        "vin" to car.vin,
        "createdAt" to time(car),
        "updatedAt" to time(car),
        "climate" to mapOf(
            "exteriorTemp" to mapOf("Quality" to "GOOD", "Unit" to "CELSIUS", "temp" to car.exteriorTemp),
            "interiorTemp" to mapOf("Quality" to "GOOD", "Unit" to "CELSIUS", "temp" to car.interiorTemp),
            "preClimateActive" to car.climateOn,
            "vehicleUpdatedAt" to time(car),
        ),
        "electricStatus" to mapOf(
            "chargeLevel" to car.batteryLevel,
            "distanceToEmptyOnBatteryOnly" to car.batteryRangeKm,
            "timeToFullyCharged" to car.minutesToFullyCharged,
            "vehicleUpdatedAt" to time(car),
        ),
        "fuel" to mapOf(
            "averageConsumption" to 6.1,
            "distanceToEmpty" to car.fuelRangeKm,
            "fuelType" to "PETROL",
            "level" to car.fuelLevel,
            "vehicleUpdatedAt" to time(car),
        ),
        "maintenanceStatus" to mapOf(
            "daysToService" to car.daysToService,
            "distanceToService" to car.distanceToServiceKm,
            "engineOilLevelStatus" to car.oilLevel,
            "serviceWarningStatus" to car.serviceWarning,
            "washerFluidLevelStatus" to car.washerFluid,
            "vehicleUpdatedAt" to time(car),
        ),
        "odometer" to mapOf("odometerKm" to car.odometerKm, "odometerMile" to car.odometerKm / 1.609344),
        "position" to mapOf(
            "altitude" to 12, "canBeTrusted" to true,
            "latitude" to car.latitude, "longitude" to car.longitude, "vehicleUpdatedAt" to time(car),
        ),
    )

    private fun lifecycle(car: Car): Map<String, Any?> = mapOf(
        "vin" to car.vin,
        "carModelName" to car.modelName,
        "color" to car.color,
        "propulsionType" to car.propulsionType,
        "fuelTankVolume" to "55",
        "ihuVersion" to car.softwareVersion,
        "ihuSystemVersionList" to car.softwareVersions,
        "market" to car.market,
        "marketProvisioningDetails" to car.market,
    )

    private fun single(car: Car, name: String): Map<String, Any?>? = when (name) {
        "DoorLockStatus" -> mapOf("door_locks_status" to mapOf("door_locks_status_value" to
            if (car.locked) "DOOR_LOCKS_STATUS_LOCKED" else "DOOR_LOCKS_STATUS_UNLOCKED"))
        "CentralLockingStatus" -> mapOf("central_locking_status" to mapOf("central_locking_status_value" to
            if (car.locked) "CENTRAL_LOCK_LOCKED" else "CENTRAL_LOCK_OPEN"))
        "DoorsState" -> mapOf("doors" to mapOf(
            "driver_front_door" to door(car, "driver"),
            "driver_rear_door" to door(car, "driverRear"),
            "passenger_front_door" to door(car, "passenger"),
            "passenger_rear_door" to door(car, "passengerRear"),
        ))
        "TrunkOpenStatus" -> mapOf("trunk_open_status" to mapOf("trunk_open_status_value" to open("TRUNK_OPEN_STATUS", car.trunkOpen)))
        "EngineHoodStatus" -> mapOf("engine_hood_status" to mapOf("engine_hood_status_value" to open("ENGINE_HOOD_STATUS", car.hoodOpen)))
        "SunroofOpenStatus" -> mapOf("sunroof_open_status" to mapOf("sunroof_open_status_value" to open("SUNROOF", car.sunroofOpen)))
        "TankFlapStatus" -> mapOf("tank_flap_status" to mapOf("tank_flap_status_value" to open("TANK_FLAP", car.tankFlapOpen)))
        "EngineStatus" -> mapOf("engine_status" to mapOf("engine_state" to if (car.engineRunning) "ENGINE_RUNNING" else "ENGINE_OFF"))
        "UsageMode" -> mapOf("usage_mode" to mapOf("usage_mode_status" to if (car.engineRunning) "ACTIVE" else "INACTIVE"))
        "PreClimateActive" -> mapOf("pre_climate_active" to mapOf("active" to car.climateOn))
        else -> null
    }

    private fun door(car: Car, name: String) = mapOf(
        "open" to open("DOOR_OPEN_STATUS", car.doorsOpen[name]),
        "window" to open("WINDOW", car.windowsOpen[name]),
    )

    private fun doorLock(car: Car) = if (car.locked) "DOOR_LOCK_STATUS_LOCKED" else "DOOR_LOCK_STATUS_UNLOCKED"

    private fun open(prefix: String, isOpen: Boolean?) = prefix + if (isOpen == true) "_OPEN" else "_CLOSED"

    private fun fuelLevelStatus(level: Float) = when {
        level <= 0f -> "FUEL_LEVEL_STATUS_EMPTY"
        level < 12.5f -> "FUEL_LEVEL_STATUS_RESERVE"
        level < 37.5f -> "FUEL_LEVEL_STATUS_1_4"
        level < 62.5f -> "FUEL_LEVEL_STATUS_1_2"
        level < 87.5f -> "FUEL_LEVEL_STATUS_3_4"
        else -> "FUEL_LEVEL_STATUS_1_1"
    }

    private fun time(car: Car): String = DateTimeFormatter.ISO_INSTANT.format(car.updatedAt)

    private fun ack(acknowledged: Boolean, status: String) =
        ok(mapOf("acknowledged" to acknowledged, "status" to status))

    private fun ok(body: Map<String, Any?>) = Answer(200, json.toJson(body))

    private fun error(message: String) = json.toJson(mapOf("message" to message))

    private fun parse(body: String?): Map<*, *> =
        if (body.isNullOrBlank()) emptyMap<Any, Any>() else (json.fromJson(body) as? Map<*, *> ?: emptyMap<Any, Any>())
}
