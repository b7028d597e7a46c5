/*
 * Builds one top-level map from each service id to its service name, filled when the file's JVM
 * class is initialised. The JvmName annotation sets that class name to SectIdsKt, so Java code
 * reads the map through SectIdsKt.getSectIds().
 */
@file:JvmName("SectIdsKt")

package eu.normelio.module.permissions.impl.data.stringconstants

import java.util.HashMap

/**
 * Lookups compare keys with String.equals, so an id must match the lower-case text exactly, and
 * get returns null for an unknown id. Every key here is unique; in hashMapOf a repeated key would
 * keep only its last value. The val fixes the reference, but the HashMap contents stay mutable,
 * and iteration does not follow the listed order.
 */
public val sectIds: HashMap<String, String> = hashMapOf(
    "19fe3619-f5c5-4a6b-a791-bb4454c25772" to "service.charge_location_and_timer_setting",
    "16725549-9209-4af9-bdcd-fbc0abb3d17e" to "service.car_locator",
    "c6527bce-3cec-4005-a772-3c809d2f84ab" to "service.maintenance_notifications",
    "189eada6-be29-4ae7-9ee3-424c2e271e5b" to "service.ota_sw_upgrades",
    "4a71e046-79a7-445a-be98-0bb9d1c4b1bd" to "service.pre_climatization_start_stop",
    "d35597b7-90b3-43d0-8e79-71878409f7a3" to "service.journal_log",
    "462bd33b-7fec-4079-bdb6-bee0e1c35dfb" to "service.remote_door_lock_unlock",
    "894f58ba-473f-4ccb-808e-f68bc9bc4653" to "service.remote_engine_start",
    "2649720d-e4f4-423a-b551-38d0b455b63d" to "service.remote_honk_and_light",
    "3d1d579e-d86e-494e-ae85-5d3a826fcff2" to "service.remote_dashboard",
    "28a3914f-4c68-4b77-b4ae-505b7fd248ca" to "service.theft_notification",
    "516850a6-821f-4bed-b52f-ba4f5892373d" to "service.vehicle_unlock_notification",
    "a463b2f5-2664-45e0-a230-8049cec746af" to "service.digital_key",
    "462e1f6f-14d2-456a-8e86-f3c9fbcc151c" to "service.carsharing.lender",
    "36bcd80c-497a-4b74-b1dd-e475a666e86f" to "service.carsharing.borrower_se",
    "70c5bdd8-2b65-4a38-a4cd-b5781f0256e4" to "service.carsharing.borrower_nl",
    "24730eb9-a2d0-4069-95f7-d73bcea85485" to "service.carsharing.borrower_fr",
    "a2fad91b-7477-4e3b-a617-f273671facc0" to "service.carsharing.borrower_de",
    "12c91a0d-bd78-45a7-9e1c-293210bbc606" to "service.carsharing.borrower_it",
    "82039556-c6e9-4f44-8be7-5973cad462e5" to "service.carsharing.borrower_es",
    "23441445-9e92-460c-82ef-030cac25b6ae" to "service.carsharing.borrower_be"
)
