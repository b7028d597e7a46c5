/*
 * Declares key-value app storage on top of AppStorageContainer: a device UUID, free-form booleans
 * and strings, per-email consent and analytics flags, per-VIN vehicle names and rationale flags,
 * and the selected car role.
 */
package com.normelio.app.crisp.data.appstorage

import com.normelio.app.crisp.data.user.CarRole

import eu.normelio.module.core.network.containers.AppStorageContainer

interface IAppStorageRepository : AppStorageContainer {
    fun setDeviceUuid(uuid: String)

    fun setBoolean(key: String, value: Boolean)

    fun getBoolean(key: String): Boolean


    fun setString(key: String, value: String?)

    fun updateConsentFlow(email: String, consentType: String)

    fun getConsentFlow(email: String): String

    fun getString(key: String): String?

    fun getVehicleNames(): Map<String, String>

    fun setVehicleName(vin: String, vehicleName: String)

    fun setSelectedCarRole(carRole: CarRole?)

    fun getSelectedCarRole(): CarRole

    fun setIgnoreRationale(vin: String?)

    fun getIgnoredRationale(vin: String?): Boolean


    fun setAnalyticsCollectionEnable(email: String, enabled: Boolean)

    fun isAnalyticCollectionEnabled(email: String): Boolean

    val isMarketingConsentEnabled: Boolean

    /**
     * Removes stored entries while keeping the per-email consent and analytics data.
     */
    fun clearKeepingConsentData()

}
