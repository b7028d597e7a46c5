/*
 * Fixed tables link permission ids to the sect ids they require and group service ids into
 * aggregates and named sets. toService builds every entry of permissionsRequiringServices, so each
 * permission there requires exactly one sect id under the ANY relation. mapOf keeps only the last
 * pair when keys repeat, so a duplicated permission id would silently override the earlier one.
 * sectIdsMappedToTops is derived from the permission table, and aggregateIds groups the
 * car-sharing region ids under one key. The remaining sets are fixed id lists with no logic of
 * their own.
 */
package eu.normelio.module.permissions.impl.data

import eu.normelio.module.permissions.impl.AggregatePermissionInfo
import eu.normelio.module.permissions.impl.PermissionInfo
import eu.normelio.module.permissions.impl.TopsSectRelation

// Permission id mapped to the sect (service) id it requires
val permissionsRequiringServices = mapOf(
    toService(
        "carlocator.vehicle_dashboard.position_status.delete",
        "16725549-9209-4af9-bdcd-fbc0abb3d17e"
    ),
    toService(
        "carlocator.vehicle_dashboard.position_status_driving.delete",
        "16725549-9209-4af9-bdcd-fbc0abb3d17e"
    ),
    toService(
        "carlocator.vehicle_dashboard.position_status_driving.cloud_read",
        "16725549-9209-4af9-bdcd-fbc0abb3d17e"
    ),
    toService(
        "carlocator.vehicle_dashboard.position_status_driving.read",
        "16725549-9209-4af9-bdcd-fbc0abb3d17e"
    ),
    toService(
        "carlocator.vehicle_dashboard.position_status.read",
        "16725549-9209-4af9-bdcd-fbc0abb3d17e"
    ),

    toService(
        "evreza.connect_key_as_masterkey.allow",
        "a463b2f5-2664-45e0-a230-8049cec746af"
    ),
    toService(
        "evreza.invite_key_as_masterkey.allow",
        "a463b2f5-2664-45e0-a230-8049cec746af"
    ),

    toService(
        "vehicle.remote_command.charge_settings.allowed",
        "19fe3619-f5c5-4a6b-a791-bb4454c25772"
    ),

    toService(
        "ota.admin.install_update",
        "189eada6-be29-4ae7-9ee3-424c2e271e5b"
    ),
    toService(
        "ota.workshop.install_update",
        "189eada6-be29-4ae7-9ee3-424c2e271e5b"
    ),
    toService(
        "notification.ota_info.read",
        "189eada6-be29-4ae7-9ee3-424c2e271e5b"
    ),
    toService(
        "notification.ota_install_fail_report.read",
        "189eada6-be29-4ae7-9ee3-424c2e271e5b"
    ),

    toService(
        "vehicle.remote_command.pre_climatization.allowed",
        "4a71e046-79a7-445a-be98-0bb9d1c4b1bd"
    ),

    toService(
        "vehicle.remote_command.door_locking.allowed",
        "462bd33b-7fec-4079-bdb6-bee0e1c35dfb"
    ),
    toService(
        "vehicle.remote_command.tank_flap_unlock.allowed",
        "462bd33b-7fec-4079-bdb6-bee0e1c35dfb"
    ),
    toService(
        "vehicle.remote_command.charge_lid_unlock.allowed",
        "462bd33b-7fec-4079-bdb6-bee0e1c35dfb"
    ),

    toService(
        "vehicle.remote_command.engine_start.allowed",
        "894f58ba-473f-4ccb-808e-f68bc9bc4653"
    ),
    toService(
        "vehicle.remote_command.flash_honk.allowed",
        "2649720d-e4f4-423a-b551-38d0b455b63d"
    ),

    toService(
        "vehicle.remote_dashboard.list.delete",
        "3d1d579e-d86e-494e-ae85-5d3a826fcff2"
    ),
    toService(
        "vehicle.remote_dashboard.list.read",
        "3d1d579e-d86e-494e-ae85-5d3a826fcff2"
    ),
    toService(
        "vehicle.remote_dashboard.mobile_app.delete",
        "3d1d579e-d86e-494e-ae85-5d3a826fcff2"
    ),
    toService(
        "vehicle.remote_dashboard.mobile_app.read",
        "3d1d579e-d86e-494e-ae85-5d3a826fcff2"
    ),

    toService(
        "notification.theft.read",
        "28a3914f-4c68-4b77-b4ae-505b7fd248ca"
    ),

    toService(
        "notification.vehicle_unlock.read",
        "516850a6-821f-4bed-b52f-ba4f5892373d"
    ),

    toService(
        "notification.maintenance_warnings.read",
        "c6527bce-3cec-4005-a772-3c809d2f84ab"
    ),
    toService(
        "user.vehicle.trip.read",
        "d35597b7-90b3-43d0-8e79-71878409f7a3"
    ),
    toService(
        "user.vehicle.trip.tag.update",
        "d35597b7-90b3-43d0-8e79-71878409f7a3"
    ),
    toService(
        "user.vehicle.trip.retention.read",
        "d35597b7-90b3-43d0-8e79-71878409f7a3"
    ),
    toService(
        "user.vehicle.trip.retention.update",
        "d35597b7-90b3-43d0-8e79-71878409f7a3"
    ),
    toService(
        "user.vehicle.trip.delete",
        "d35597b7-90b3-43d0-8e79-71878409f7a3"
    ),
)
/**
 * Each of these four ids is also a required sect id in permissionsRequiringServices: the
 * maintenance warnings, remote dashboard, theft and vehicle unlock entries. A HashSet gives
 * constant-time membership tests.
 */
val alwaysOnIds: HashSet<String> = hashSetOf(
    "c6527bce-3cec-4005-a772-3c809d2f84ab",
    "3d1d579e-d86e-494e-ae85-5d3a826fcff2",
    "28a3914f-4c68-4b77-b4ae-505b7fd248ca",
    "516850a6-821f-4bed-b52f-ba4f5892373d",
)
/**
 * Kept as an Array so that it can be spread with * into the vararg of synthethicAny and into the
 * setOf call of exposedServiceIds.
 */
val carSharingRegions = arrayOf(
    "23441445-9e92-460c-82ef-030cac25b6ae",
    "a2fad91b-7477-4e3b-a617-f273671facc0",
    "82039556-c6e9-4f44-8be7-5973cad462e5",
    "24730eb9-a2d0-4069-95f7-d73bcea85485",
    "12c91a0d-bd78-45a7-9e1c-293210bbc606",
    "70c5bdd8-2b65-4a38-a4cd-b5781f0256e4",
    "36bcd80c-497a-4b74-b1dd-e475a666e86f"
)
/**
 * Maps service.carsharing.borrower to an aggregate of Type.ANY over the seven region ids, in array
 * order. The string template returns the constant unchanged.
 */
val aggregateIds = mapOf(
    synthethicAny(
        "${AggregateNames.carsharingBorrower}",
        *carSharingRegions
    ),
)

/**
 * Built on first access and then cached; lazy uses synchronized initialization by default.
 * flatMapTo into a set removes duplicates. For example, the five carlocator permissions share one
 * sect id and add a single element, so the 30 permission entries reduce to 13 distinct ids.
 */
val sectIdsMappedToTops: Set<String> by lazy {
    permissionsRequiringServices.values.flatMapTo(mutableSetOf()) { it.requiredSectIds }
}
/**
 * Holds the seven car-sharing region ids and two more, nine in all. The trip sect id d35597b7 also
 * appears in sectIdsMappedToTops.
 */
val exposedServiceIds = setOf(
    *carSharingRegions,
    "462e1f6f-14d2-456a-8e86-f3c9fbcc151c",
    "d35597b7-90b3-43d0-8e79-71878409f7a3"
)

/**
 * Pairs the key with an ANY aggregate whose member list copies the vararg in argument order; an
 * empty vararg gives an empty member list.
 */
private fun synthethicAny(key: String, vararg topsOrSects: String): Pair<String, AggregatePermissionInfo> {
    return Pair(
        key,
        AggregatePermissionInfo(
            AggregatePermissionInfo.Type.ANY,
            topsOrSects.toList()
        )
    )
}

/**
 * Pairs a permission key with several service ids under the ALL relation, copying the vararg into
 * a list in order.
 */
private fun toAllServices(key: String, vararg serviceIds: String): Pair<String, PermissionInfo> {
    return Pair(key, PermissionInfo(serviceIds.toList(), TopsSectRelation.ALL))
}

/**
 * Same as toAllServices but with the ANY relation.
 */
private fun toAnyServices(key: String, vararg serviceIds: String): Pair<String, PermissionInfo> {
    return Pair(key, PermissionInfo(serviceIds.toList(), TopsSectRelation.ANY))
}

/**
 * Gives the same result as toAnyServices(key, serviceId): a one-element list under ANY.
 */
private fun toService(key: String, serviceId: String): Pair<String, PermissionInfo> {
    return Pair(key, PermissionInfo(listOf(serviceId), TopsSectRelation.ANY))
}
/**
 * Ten sect ids, none of which appears in permissionsRequiringServices, alwaysOnIds or
 * exposedServiceIds.
 */
val ignoredSectIds = setOf(
    "5f5b35ac-7cd2-11ea-92e7-ff8243948cc0",
    "3ac8e80d-41a4-457a-bbae-e2e8a1abf88d",
    "fe4a3fc4-7cd1-11ea-ae2f-f736f87b77e1",
    "c31c8b6c-fceb-4501-8aab-0884760ec5eb",
    "25da6a9b-10e3-4dd7-9e5d-5d5edd41e2aa",
    "68c01808-775b-4616-b073-481aae5f095a",
    "00f4f7b9-214e-489e-8c1e-ee2005164421",
    "9bed8be0-b6c0-4429-8791-2380c184f5c5",
    "615dac22-a674-4342-b70f-d6cd32678555",
    "516ffad6-7cd2-11ea-a968-5b026838096a",
)
