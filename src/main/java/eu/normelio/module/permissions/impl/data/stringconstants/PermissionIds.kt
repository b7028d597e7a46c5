/*
 * Holds the permission identifiers as compile-time String constants in one object, one property
 * per identifier. Each value is a lower-case, dot-separated path whose last segment names an
 * action, such as read, delete, create, update, allowed or cloud_read. Each property name is that
 * path in camelCase: "vehicle.mno.report.read" becomes vehicleMnoReportRead, and a segment with no
 * underscore, such as lenderpartialview, stays one lower-case word after its capital. Nothing here
 * is computed or changed at runtime.
 */
package eu.normelio.module.permissions.impl.data.stringconstants

/**
 * Every member is const val, so the Kotlin compiler copies each value into the code that reads it,
 * and an edited string only takes effect in callers that are recompiled. The property name and its
 * text are separate: renaming a property leaves the identifier unchanged, while changing the text
 * changes the identifier itself.
 */
public object PermissionIds {
    /**
     * Each call type, bcall and icall, has both a read and a cloud_read action; the two are
     * distinct strings, and neither is a prefix of the other.
     */
    public const val callcentreBcallPayloadCloudRead: String = "callcentre.bcall.payload.cloud_read"

    public const val callcentreBcallPayloadRead: String = "callcentre.bcall.payload.read"

    public const val callcentreIcallPayloadCloudRead: String = "callcentre.icall.payload.cloud_read"

    public const val callcentreIcallPayloadRead: String = "callcentre.icall.payload.read"

    /**
     * position_status and position_status_driving are different third segments: the driving set
     * has cloud_read, delete and read, while the plain set has only delete and read.
     */
    public const val carlocatorVehicleDashboardPositionStatusDelete: String =
        "carlocator.vehicle_dashboard.position_status.delete"

    public const val carlocatorVehicleDashboardPositionStatusDrivingCloudRead: String =
        "carlocator.vehicle_dashboard.position_status_driving.cloud_read"

    public const val carlocatorVehicleDashboardPositionStatusDrivingDelete: String =
        "carlocator.vehicle_dashboard.position_status_driving.delete"

    public const val carlocatorVehicleDashboardPositionStatusDrivingRead: String =
        "carlocator.vehicle_dashboard.position_status_driving.read"

    public const val carlocatorVehicleDashboardPositionStatusRead: String =
        "carlocator.vehicle_dashboard.position_status.read"

    /**
     * The four carsharing identifiers all end in allowed, with the view or action folded into the
     * second segment rather than split into more segments.
     */
    public const val carsharingBorrowerviewAllowed: String = "carsharing.borrowerview.allowed"

    public const val carsharingConnectVehicleAllowed: String = "carsharing.connect_vehicle.allowed"

    public const val carsharingLenderfullviewAllowed: String = "carsharing.lenderfullview.allowed"

    public const val carsharingLenderpartialviewAllowed: String =
        "carsharing.lenderpartialview.allowed"

    /**
     * This pair ends in allow, unlike the allowed suffix used elsewhere in this object, so text
     * built by appending allowed to "evreza.connect_key_as_masterkey" would not equal this value.
     */
    public const val evrezaConnectKeyAsMasterkeyAllow: String =
        "evreza.connect_key_as_masterkey.allow"

    public const val evrezaInviteKeyAsMasterkeyAllow: String =
        "evreza.invite_key_as_masterkey.allow"

    /**
     * The gdpr identifiers have only two segments, with the action written inside the second one,
     * so splitting on dots yields no separate action segment here.
     */
    public const val gdprDeleteUserData: String = "gdpr.delete_user_data"

    public const val gdprExtractionPersonalData: String = "gdpr.extraction_personal_data"

    public const val ihuDeleteUserAllowed: String = "ihu.delete_user.allowed"

    public const val ihuLogoutUserAllowed: String = "ihu.logout_user.allowed"

    public const val notificationChargingRead: String = "notification.charging.read"

    public const val notificationMaintenanceWarningsRead: String =
        "notification.maintenance_warnings.read"

    public const val notificationOtaInfoRead: String = "notification.ota_info.read"

    public const val notificationOtaInstallFailReportRead: String =
        "notification.ota_install_fail_report.read"

    public const val notificationTheftRead: String = "notification.theft.read"

    public const val notificationVehicleUnlockRead: String = "notification.vehicle_unlock.read"

    public const val oemCimsAllowed: String = "oem.cims.allowed"

    /**
     * Admin and workshop share the same last segment, install_update, and differ only in the
     * second segment.
     */
    public const val otaAdminInstallUpdate: String = "ota.admin.install_update"

    public const val otaWorkshopInstallUpdate: String = "ota.workshop.install_update"

    public const val personalSettingsCoreDelete: String = "personal_settings.core.delete"

    public const val personalSettingsCoreRead: String = "personal_settings.core.read"

    public const val personalSettingsCoreWrite: String = "personal_settings.core.write"

    public const val userLifecycleUserCreate: String = "user_lifecycle.user.create"

    public const val userLifecycleUserDelete: String = "user_lifecycle.user.delete"

    public const val userLifecycleUserRead: String = "user_lifecycle.user.read"

    /**
     * History delete and read sit under user.remote_control; there are no create or update
     * identifiers for it in this object.
     */
    public const val userRemoteControlHistoryDelete: String =
        "user.remote_control.history.delete"

    public const val userRemoteControlHistoryRead: String =
        "user.remote_control.history.read"

    public const val userRoleAssignRead: String = "user.role.assign.read"

    public const val userVehicleOffsettingAllowed: String = "user.vehicle.offsetting.allowed"

    public const val userVehicleRoleAssign: String = "user.vehicle.role.assign"

    public const val userVehicleRoleCreate: String = "user.vehicle.role.create"

    public const val userVehicleRoleDelete: String = "user.vehicle.role.delete"

    public const val userVehicleRoleRead: String = "user.vehicle.role.read"

    public const val userVehicleRoleUnassign: String = "user.vehicle.role.unassign"

    public const val userVehicleTripDelete: String = "user.vehicle.trip.delete"

    public const val userVehicleTripRead: String = "user.vehicle.trip.read"

    /**
     * With retention and tag, trip identifiers reach five segments, the deepest here, while gdpr
     * ones have two, so code splitting these strings on dots cannot assume a fixed segment count.
     */
    public const val userVehicleTripRetentionRead: String = "user.vehicle.trip.retention.read"

    public const val userVehicleTripRetentionUpdate: String = "user.vehicle.trip.retention.update"

    public const val userVehicleTripTagUpdate: String = "user.vehicle.trip.tag.update"

    public const val userprofileDeleteprofilesAllowed: String = "userprofile.deleteprofiles.allowed"

    public const val vehicleAccessLogsDelete: String = "vehicle.access_logs.delete"

    public const val vehicleAccessLogsRead: String = "vehicle.access_logs.read"

    public const val vehicleConnectivityStatisticsDelete: String =
        "vehicle.connectivity.statistics.delete"

    public const val vehicleConnectivityStatisticsRead: String =
        "vehicle.connectivity.statistics.read"

    /**
     * list_drivers_and_keys and list_drivers are separate identifiers; the first begins with the
     * text of the second, so a prefix test on the third segment would match both.
     */
    public const val vehicleDelegateddriverListDriversAndKeysRead: String =
        "vehicle.delegateddriver.list_drivers_and_keys.read"

    public const val vehicleDelegateddriverListDriversRead: String =
        "vehicle.delegateddriver.list_drivers.read"

    public const val vehicleDelegateddriverRemoveDriverDelete: String =
        "vehicle.delegateddriver.remove_driver.delete"

    /**
     * delete_self and delete differ only in the last segment, and "delete_self" starts with
     * "delete", so an action test by prefix rather than equality would match both.
     */
    public const val vehicleDelegateddriverRemoveDriverDeleteSelf: String =
        "vehicle.delegateddriver.remove_driver.delete_self"

    public const val vehicleDelegateddriverUnassignKeyDelete: String =
        "vehicle.delegateddriver.unassign_key.delete"

    /**
     * Dynamic data has only a read identifier, whereas static data below has create, delete, read
     * and update.
     */
    public const val vehicleDynamicDataRead: String = "vehicle.dynamic.data.read"

    public const val vehicleLocalconfigUpdateAllowed: String =
        "vehicle.localconfig.update.allowed"

    public const val vehicleMnoReportDelete: String = "vehicle.mno.report.delete"

    public const val vehicleMnoReportRead: String = "vehicle.mno.report.read"

    public const val vehicleMobilizationAllowed: String = "vehicle.mobilization.allowed"

    public const val vehicleNavigationLastMileSelfAllowed: String =
        "vehicle.navigation.last_mile_self.allowed"

    public const val vehicleNavigationSendToCarSelfAllowed: String =
        "vehicle.navigation.send_to_car_self.allowed"

    public const val vehicleNavigationSendToCarVehicleAllowed: String =
        "vehicle.navigation.send_to_car_vehicle.allowed"

    /**
     * Vehicle permissions have create, delete and read, with no update identifier.
     */
    public const val vehiclePermissionCreate: String = "vehicle.permission.create"

    public const val vehiclePermissionDelete: String = "vehicle.permission.delete"

    public const val vehiclePermissionRead: String = "vehicle.permission.read"

    /**
     * The ten remote_command identifiers all end in allowed and name the command in the third
     * segment, from charge_lid_unlock to tem_wakeup.
     */
    public const val vehicleRemoteCommandChargeLidUnlockAllowed: String =
        "vehicle.remote_command.charge_lid_unlock.allowed"

    public const val vehicleRemoteCommandChargeSettingsAllowed: String =
        "vehicle.remote_command.charge_settings.allowed"

    public const val vehicleRemoteCommandDoorLockingAllowed: String =
        "vehicle.remote_command.door_locking.allowed"

    public const val vehicleRemoteCommandEngineStartAllowed: String =
        "vehicle.remote_command.engine_start.allowed"

    public const val vehicleRemoteCommandFlashHonkAllowed: String =
        "vehicle.remote_command.flash_honk.allowed"

    public const val vehicleRemoteCommandOtaScheduleAllowed: String =
        "vehicle.remote_command.ota_schedule.allowed"

    public const val vehicleRemoteCommandPreClimatizationAllowed: String =
        "vehicle.remote_command.pre_climatization.allowed"

    public const val vehicleRemoteCommandScheduledChargingAllowed: String =
        "vehicle.remote_command.scheduled_charging.allowed"

    public const val vehicleRemoteCommandTankFlapUnlockAllowed: String =
        "vehicle.remote_command.tank_flap_unlock.allowed"

    public const val vehicleRemoteCommandTemWakeupAllowed: String =
        "vehicle.remote_command.tem_wakeup.allowed"

    /**
     * Both remote_dashboard entries, list and mobile_app, carry the same three actions: allowed,
     * delete and read.
     */
    public const val vehicleRemoteDashboardListAllowed: String =
        "vehicle.remote_dashboard.list.allowed"

    public const val vehicleRemoteDashboardListDelete: String = "vehicle.remote_dashboard.list.delete"

    public const val vehicleRemoteDashboardListRead: String = "vehicle.remote_dashboard.list.read"

    public const val vehicleRemoteDashboardMobileAppAllowed: String =
        "vehicle.remote_dashboard.mobile_app.allowed"

    public const val vehicleRemoteDashboardMobileAppDelete: String =
        "vehicle.remote_dashboard.mobile_app.delete"

    public const val vehicleRemoteDashboardMobileAppRead: String =
        "vehicle.remote_dashboard.mobile_app.read"

    /**
     * vehicle.role.assign differs from user.vehicle.role.assign only by the leading user segment;
     * they are separate identifiers with separate properties.
     */
    public const val vehicleRoleAssign: String = "vehicle.role.assign"

    public const val vehicleRoleRead: String = "vehicle.role.read"

    public const val vehicleServiceManagementCreate: String = "vehicle.service_management.create"

    public const val vehicleServiceManagementDelete: String = "vehicle.service_management.delete"

    public const val vehicleServiceManagementRead: String = "vehicle.service_management.read"

    public const val vehicleStaticDataCreate: String = "vehicle.static.data.create"

    public const val vehicleStaticDataDelete: String = "vehicle.static.data.delete"

    public const val vehicleStaticDataRead: String = "vehicle.static.data.read"

    public const val vehicleStaticDataUpdate: String = "vehicle.static.data.update"

    public const val vehicleStolenVehicleTrackingAllowed: String =
        "vehicle.stolen_vehicle_tracking.allowed"

    /**
     * Full and partial Wi-Fi hotspot settings are two independent identifiers, each ending in
     * allowed.
     */
    public const val wifihotspotFullsettingsAllowed: String = "wifihotspot.fullsettings.allowed"

    public const val wifihotspotPartialsettingsAllowed: String =
        "wifihotspot.partialsettings.allowed"
}
