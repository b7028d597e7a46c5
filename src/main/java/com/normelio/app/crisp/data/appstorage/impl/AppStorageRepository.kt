/*
 * Stores app settings in AppStoragePreferences.sharedPreferences under the fixed keys or prefixes
 * from AppStorageRepositoryKt, with prefixes joined to an email or VIN. Simple values go through
 * putBoolean or putString with apply, the selected car role is saved as Gson JSON, and the device
 * UUID is created on first read. clearKeepingConsentData uses the consent and analytics prefixes
 * to decide which entries survive.
 */
package com.normelio.app.crisp.data.appstorage.impl

import com.google.gson.Gson
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import com.normelio.app.crisp.data.user.AppStoragePreferences
import com.normelio.app.crisp.data.user.CarRole

import java.security.GeneralSecurityException
import java.util.UUID

class AppStorageRepository : IAppStorageRepository {

    /**
     * The first read with no stored id creates a random UUID and saves it through setDeviceUuid,
     * so later reads return that same value until the entry is removed.
     */
    override val deviceUuid: String get() {
        val preferences = AppStoragePreferences.sharedPreferences
        val existingUuid = preferences.getString(PREF_DEVICE_UUID, null)
        return existingUuid ?: UUID.randomUUID().toString()
            .also { setDeviceUuid(it) }
    }

    override fun setDeviceUuid(uuid: String) {
        AppStoragePreferences.sharedPreferences
            .edit()
            .putString(PREF_DEVICE_UUID, uuid)
            .apply()
    }

    override fun clearKeepingConsentData() {
        try {
            val allPrefs = AppStoragePreferences.sharedPreferences.all
            // Each key that starts with neither CONSENT_TYPE nor ANALYTICS_ENABLED is removed in
            // its own edit, so per-email consent and analytics flags outlive the clear while
            // vehicle names, rationale flags, the car role and the device UUID are dropped.
            allPrefs.forEach { (key, _) ->
                if (!key.startsWith(CONSENT_TYPE) && !key.startsWith(ANALYTICS_ENABLED)) {
                    AppStoragePreferences.sharedPreferences.edit().remove(key).apply()
                }
            }
        } catch (e: GeneralSecurityException) {
            // If reading or editing the preferences throws GeneralSecurityException, everything is
            // cleared, consent and analytics entries included.
            AppStoragePreferences.sharedPreferences.edit().clear().apply()
        }
    }

    override fun setBoolean(key: String, value: Boolean) {
        val edit = AppStoragePreferences.sharedPreferences.edit()
        edit.putBoolean(key, value)
        edit.apply()
    }

    override fun getBoolean(key: String): Boolean =
        AppStoragePreferences.sharedPreferences.getBoolean(key, false)

    override fun setString(key: String, value: String?) {
        val edit = AppStoragePreferences.sharedPreferences.edit()
        edit.putString(key, value)
        edit.apply()
    }

    override fun updateConsentFlow(email: String, consentType: String) {
        val edit = AppStoragePreferences.sharedPreferences.edit()
        edit.putString("$CONSENT_TYPE$email", consentType)
        edit.apply()
    }

    override fun getConsentFlow(email: String): String =
        getString("$CONSENT_TYPE$email").orEmpty()


    override fun getString(key: String): String? =
        AppStoragePreferences.sharedPreferences.getString(key, null)

    override fun getVehicleNames(): Map<String, String> =
        AppStoragePreferences.sharedPreferences.all
            .mapNotNull { (key, value) ->
                if (key.startsWith(PREF_VEHICLE_NAME_PREFIX)) key to value else null
            }
            .associate {
                // Strip the vehicle name prefix to get the VIN
                (key, value) -> key.substring(13) to value.toString()
            }

    override fun setVehicleName(
        vin: String,
        vehicleName: String,
    ) {
        AppStoragePreferences.sharedPreferences.edit()
            .putString(
                "$PREF_VEHICLE_NAME_PREFIX$vin",
                vehicleName,
            )
            .apply()
    }

    override fun setSelectedCarRole(carRole: CarRole?) {
        // A null role removes the entry rather than storing JSON null, so getSelectedCarRole then
        // falls back to its "{}" default.
        if (carRole == null) {
            AppStoragePreferences
                .sharedPreferences.edit()
                .remove(
                    PREF_SELECTED_CAR_ROLE,
                )
                .apply()
        } else {
            val jsonString = Gson().toJson(
                carRole,
            )

            AppStoragePreferences
                .sharedPreferences
                .edit()
                .putString(
                    PREF_SELECTED_CAR_ROLE,
                    jsonString,
                    )
                .apply()
        }
    }

    override fun getSelectedCarRole(): CarRole {
        val json=
            AppStoragePreferences
                .sharedPreferences
                .getString(
                    PREF_SELECTED_CAR_ROLE,
                    "{}",)

        // With nothing stored, Gson parses "{}" into a CarRole with no properties set instead of
        // returning null.
        return Gson().fromJson(json, CarRole::class.java)
    }

    override fun setIgnoreRationale(vin: String?) {
        // Null or blank VINs are ignored, matching getIgnoredRationale, which reports false for
        // them without reading storage.
        if (vin.isNullOrBlank().not()) {
            AppStoragePreferences.sharedPreferences
                .edit().putBoolean(
                    "$IGNORE_RATIONALE$vin",
                    true,
                )
                .apply()
        }
    }

    override fun getIgnoredRationale(vin: String?): Boolean =
        if (vin.isNullOrBlank()) {
            false
        } else {
            getBoolean(
                "$IGNORE_RATIONALE$vin",
            )
        }

    override fun setAnalyticsCollectionEnable(
        email: String,
        enabled: Boolean,
    ) {
        AppStoragePreferences.sharedPreferences
            .edit()
            .putBoolean(ANALYTICS_ENABLED + email, enabled)
            .apply()
    }

    override fun isAnalyticCollectionEnabled(email: String): Boolean = if (
        AppStoragePreferences.sharedPreferences.contains(ANALYTICS_ENABLED + email)
    ) {
        // A missing entry gives false through both branches, so analytics stays off for an email
        // until it is set.
        AppStoragePreferences.sharedPreferences
            .getBoolean(ANALYTICS_ENABLED + email, false)
    } else {
        false
    }

    /**
     * Returns false whatever is stored.
     */
    override val isMarketingConsentEnabled: Boolean
        get() = false
}
