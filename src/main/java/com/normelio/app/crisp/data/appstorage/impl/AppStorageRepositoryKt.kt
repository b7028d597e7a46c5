/*
 * Preference keys used by AppStorageRepository; names ending in an underscore are prefixes joined
 * with an email or VIN.
 */
@file:JvmName("AppStorageRepositoryKt")

package com.normelio.app.crisp.data.appstorage.impl

internal const val PREF_VEHICLE_NAME_PREFIX = "vehicle_name_"

internal const val IGNORE_RATIONALE = "ignore_rationale_"

internal const val PREF_DEVICE_UUID = "device_uuid"

internal const val CONSENT_TYPE = "consent_type_"

internal const val ANALYTICS_ENABLED = "analytics_enabled_"

internal const val PREF_SELECTED_CAR_ROLE = "selected_car_role"
