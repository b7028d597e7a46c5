/*
 * Collects one property per permission key in a single Kotlin object, alongside thin forwarders
 * that read the enabled permissions and trigger an update. Each property is built by passing its
 * key string to permissionsService.permission once, while the object is initialised. Callers read
 * a property such as vehicleRoleRead instead of repeating the raw key, so the key text lives only
 * here. Kotlin initialises an object's properties in declaration order on first access to the
 * object, so permissionsService must be ready before any member of Permissions is touched. The
 * update methods only delegate and never rebuild these vals.
 */
package eu.normelio.module.permissions.api

object Permissions {
    /**
     * Private, so outside code can use only the keys listed below through this object. Each call
     * forwards the raw key unchanged and returns whatever permissionsService.permission yields,
     * which gives every property below that same type.
     */
    private fun permission(name: String) = permissionsService.permission(name)

    /**
     * Reads permissionsService.enabledPermissions afresh on every call instead of caching it here.
     * Two calls can therefore return different values if the service's state changes in between.
     */
    fun getEnabledPermissions() = permissionsService.enabledPermissions

    /**
     * Forwards the callback untouched. When onComplete runs, on which thread, and what its
     * List<String> holds are all decided by permissionsService, not by this object.
     */
    fun synchronousUpdate(onComplete: (List<String>) -> Unit) {
        permissionsService.synchronousUpdate(onComplete)
    }

    /**
     * Differs from synchronousUpdate only in taking no callback, so a caller learns nothing here
     * about when the update ends. The properties below stay the same objects either way, since
     * they are vals set once at initialisation.
     */
    fun update() {
        permissionsService.update()
    }

    /**
     * Each key is a dot-separated path of lowercase segments, usually ending in an action such as
     * read, delete, create or allowed. The property name is that path in camel case, so
     * vehicle.static.data.read becomes vehicleStaticDataRead. This object does not check that the
     * two match, so keep them in step when adding or renaming a key.
     */
    val callcentreBcallPayloadCloudRead = permission("callcentre.bcall.payload.cloud_read")
    val callcentreBcallPayloadRead = permission("callcentre.bcall.payload.read")
    val callcentreIcallPayloadCloudRead = permission("callcentre.icall.payload.cloud_read")
    val callcentreIcallPayloadRead = permission("callcentre.icall.payload.read")
    val carlocatorVehicleDashboardPositionStatusDelete = permission("carlocator.vehicle_dashboard.position_status.delete")
    /**
     * Same pattern as its neighbours. The key differs from the line above only in the added
     * _driving segment, so the two are distinct keys and are looked up separately.
     */
    val carlocatorVehicleDashboardPositionStatusDrivingCloudRead = permission( "carlocator.vehicle_dashboard.position_status_driving.cloud_read")
    val carlocatorVehicleDashboardPositionStatusDrivingDelete = permission("carlocator.vehicle_dashboard.position_status_driving.delete")
    val carlocatorVehicleDashboardPositionStatusDrivingRead = permission("carlocator.vehicle_dashboard.position_status_driving.read")
    val carlocatorVehicleDashboardPositionStatusRead = permission("carlocator.vehicle_dashboard.position_status.read")
    val carsharingBorrowerviewAllowed = permission("carsharing.borrowerview.allowed")
    val carsharingConnectVehicleAllowed = permission("carsharing.connect_vehicle.allowed")
    val carsharingLenderfullviewAllowed = permission("carsharing.lenderfullview.allowed")
    val carsharingLenderpartialviewAllowed = permission("carsharing.lenderpartialview.allowed")
    val evrezaConnectKeyAsMasterkeyAllow = permission("evreza.connect_key_as_masterkey.allow")
    val evrezaInviteKeyAsMasterkeyAllow = permission("evreza.invite_key_as_masterkey.allow")
    /**
     * The gdpr keys have two segments, not the usual three or more. The property name still
     * follows the same camel-case rule.
     */
    val gdprDeleteUserData = permission("gdpr.delete_user_data")
    val gdprExtractionPersonalData = permission("gdpr.extraction_personal_data")
    val ihuDeleteUserAllowed = permission("ihu.delete_user.allowed")
    val ihuLogoutUserAllowed = permission("ihu.logout_user.allowed")
    val notificationChargingRead = permission("notification.charging.read")
    val notificationMaintenanceWarningsRead = permission("notification.maintenance_warnings.read")
    val notificationOtaInfoRead = permission("notification.ota_info.read")
    val notificationOtaInstallFailReportRead = permission("notification.ota_install_fail_report.read")
    val notificationTheftRead = permission("notification.theft.read")
    val notificationVehicleUnlockRead = permission("notification.vehicle_unlock.read")
    val oemCimsAllowed = permission("oem.cims.allowed")
    val otaAdminInstallUpdate = permission("ota.admin.install_update")
    val otaWorkshopInstallUpdate = permission("ota.workshop.install_update")
    /**
     * Read, write and delete for personal_settings.core are three independent keys here. Holding
     * one says nothing in this object about the others.
     */
    val personalSettingsCoreDelete = permission("personal_settings.core.delete")
    val personalSettingsCoreRead = permission("personal_settings.core.read")
    val personalSettingsCoreWrite = permission("personal_settings.core.write")
    val userLifecycleUserCreate = permission("user_lifecycle.user.create")
    val userLifecycleUserDelete = permission("user_lifecycle.user.delete")
    val userLifecycleUserRead = permission("user_lifecycle.user.read")
    val userRemoteControlHistoryDelete = permission("user.remote_control.history.delete")
    val userRemoteControlHistoryRead = permission("user.remote_control.history.read")
    val userRoleAssignRead = permission("user.role.assign.read")
    val userVehicleOffsettingAllowed = permission("user.vehicle.offsetting.allowed")
    val userVehicleRoleAssign = permission("user.vehicle.role.assign")
    val userVehicleRoleCreate = permission("user.vehicle.role.create")
    val userVehicleRoleDelete = permission("user.vehicle.role.delete")
    val userVehicleRoleRead = permission("user.vehicle.role.read")
    val userVehicleRoleUnassign = permission("user.vehicle.role.unassign")
    val userVehicleTripDelete = permission("user.vehicle.trip.delete")
    val userVehicleTripRead = permission("user.vehicle.trip.read")
    val userVehicleTripRetentionRead = permission("user.vehicle.trip.retention.read")
    val userVehicleTripRetentionUpdate = permission("user.vehicle.trip.retention.update")
    val userVehicleTripTagUpdate = permission("user.vehicle.trip.tag.update")
    val userprofileDeleteprofilesAllowed = permission("userprofile.deleteprofiles.allowed")
    val vehicleAccessLogsDelete = permission("vehicle.access_logs.delete")
    val vehicleAccessLogsRead = permission("vehicle.access_logs.read")
    val vehicleConnectivityStatisticsDelete = permission("vehicle.connectivity.statistics.delete")
    val vehicleConnectivityStatisticsRead = permission("vehicle.connectivity.statistics.read")
    val vehicleDelegateddriverListDriversAndKeysRead = permission("vehicle.delegateddriver.list_drivers_and_keys.read")
    val vehicleDelegateddriverListDriversRead = permission("vehicle.delegateddriver.list_drivers.read")
    val vehicleDelegateddriverRemoveDriverDelete = permission("vehicle.delegateddriver.remove_driver.delete")
    /**
     * delete_self is a separate key from remove_driver.delete on the line above. As far as this
     * object is concerned, granting one does not imply the other.
     */
    val vehicleDelegateddriverRemoveDriverDeleteSelf = permission("vehicle.delegateddriver.remove_driver.delete_self")
    val vehicleDelegateddriverUnassignKeyDelete = permission("vehicle.delegateddriver.unassign_key.delete")
    val vehicleDynamicDataRead = permission("vehicle.dynamic.data.read")
    val vehicleLocalconfigUpdateAllowed = permission("vehicle.localconfig.update.allowed")
    val vehicleMnoReportDelete = permission("vehicle.mno.report.delete")
    val vehicleMnoReportRead = permission("vehicle.mno.report.read")
    val vehicleMobilizationAllowed = permission("vehicle.mobilization.allowed")
    val vehicleNavigationLastMileSelfAllowed = permission("vehicle.navigation.last_mile_self.allowed")
    val vehicleNavigationSendToCarSelfAllowed = permission("vehicle.navigation.send_to_car_self.allowed")
    val vehicleNavigationSendToCarVehicleAllowed = permission("vehicle.navigation.send_to_car_vehicle.allowed")
    val vehiclePermissionCreate = permission("vehicle.permission.create")
    val vehiclePermissionDelete = permission("vehicle.permission.delete")
    val vehiclePermissionRead = permission("vehicle.permission.read")
    /**
     * Every entry in the remote_command group ends in allowed. Each command is therefore a single
     * key, not split into separate read and write keys.
     */
    val vehicleRemoteCommandChargeLidUnlockAllowed = permission("vehicle.remote_command.charge_lid_unlock.allowed")
    val vehicleRemoteCommandChargeSettingsAllowed = permission("vehicle.remote_command.charge_settings.allowed")
    val vehicleRemoteCommandDoorLockingAllowed = permission("vehicle.remote_command.door_locking.allowed")
    val vehicleRemoteCommandEngineStartAllowed = permission("vehicle.remote_command.engine_start.allowed")
    val vehicleRemoteCommandFlashHonkAllowed = permission("vehicle.remote_command.flash_honk.allowed")
    val vehicleRemoteCommandOtaScheduleAllowed = permission("vehicle.remote_command.ota_schedule.allowed")
    val vehicleRemoteCommandPreClimatizationAllowed = permission("vehicle.remote_command.pre_climatization.allowed")
    val vehicleRemoteCommandScheduledChargingAllowed = permission("vehicle.remote_command.scheduled_charging.allowed")
    val vehicleRemoteCommandTankFlapUnlockAllowed = permission("vehicle.remote_command.tank_flap_unlock.allowed")
    val vehicleRemoteCommandTemWakeupAllowed = permission("vehicle.remote_command.tem_wakeup.allowed")
    val vehicleRemoteDashboardListAllowed = permission("vehicle.remote_dashboard.list.allowed")
    val vehicleRemoteDashboardListDelete = permission("vehicle.remote_dashboard.list.delete")
    val vehicleRemoteDashboardListRead = permission("vehicle.remote_dashboard.list.read")
    val vehicleRemoteDashboardMobileAppAllowed = permission("vehicle.remote_dashboard.mobile_app.allowed")
    val vehicleRemoteDashboardMobileAppDelete = permission("vehicle.remote_dashboard.mobile_app.delete")
    val vehicleRemoteDashboardMobileAppRead = permission("vehicle.remote_dashboard.mobile_app.read")
    /**
     * vehicle.role.assign differs from user.vehicle.role.assign above only in its leading segment.
     * Since lookup goes by the whole string, they are unrelated keys here.
     */
    val vehicleRoleAssign = permission("vehicle.role.assign")
    val vehicleRoleRead = permission("vehicle.role.read")
    val vehicleServiceManagementCreate = permission("vehicle.service_management.create")
    val vehicleServiceManagementDelete = permission("vehicle.service_management.delete")
    val vehicleServiceManagementRead = permission("vehicle.service_management.read")
    val vehicleStaticDataCreate = permission("vehicle.static.data.create")
    val vehicleStaticDataDelete = permission("vehicle.static.data.delete")
    val vehicleStaticDataRead = permission("vehicle.static.data.read")
    val vehicleStaticDataUpdate = permission("vehicle.static.data.update")
    val vehicleStolenVehicleTrackingAllowed = permission("vehicle.stolen_vehicle_tracking.allowed")
    val wifihotspotFullsettingsAllowed = permission("wifihotspot.fullsettings.allowed")
    val wifihotspotPartialsettingsAllowed = permission("wifihotspot.partialsettings.allowed")

    // Service permissions are looked up by their service id
    val serviceCarsharingBorrowerBE = permission("23441445-9e92-460c-82ef-030cac25b6ae")
    /**
     * The country variants of the borrower service differ only in the id passed. The suffix in
     * each property name is the only link from a property to its id in this object, so check each
     * name against its id when editing.
     */
    val serviceCarsharingBorrowerDE = permission("a2fad91b-7477-4e3b-a617-f273671facc0")
    val serviceCarsharingBorrowerES = permission("82039556-c6e9-4f44-8be7-5973cad462e5")
    val serviceCarsharingBorrowerFR = permission("24730eb9-a2d0-4069-95f7-d73bcea85485")
    val serviceCarsharingBorrowerIT = permission("12c91a0d-bd78-45a7-9e1c-293210bbc606")
    val serviceCarsharingBorrowerNL = permission("70c5bdd8-2b65-4a38-a4cd-b5781f0256e4")
    val serviceCarsharingBorrowerNE = permission("70c5bdd8-2b65-4a38-a4cd-b5781f0256e4")
    val serviceCarsharingBorrowerSE = permission("36bcd80c-497a-4b74-b1dd-e475a666e86f")
    /**
     * The lender entry has a single id and no country suffix, unlike the borrower entries above
     * it.
     */
    val serviceCarsharingLender = permission("462e1f6f-14d2-456a-8e86-f3c9fbcc151c")
    val serviceJournalLog = permission("d35597b7-90b3-43d0-8e79-71878409f7a3")
    /**
     * Unlike the id-based entries above, this one passes a dot-separated key. Both forms go
     * through the same permission function, and nothing here tells them apart.
     */
    val serviceCarsharingBorrower = permission("service.carsharing.borrower")
}
