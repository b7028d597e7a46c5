/*
 * Describes one vehicle the user holds a role on, deriving its CarRoleTypes from a fixed set of
 * role id strings and its propulsion label from the vehicle details. Companion helpers map a role
 * type to a string resource, build a CarRole from an ActiveVehicleRoles record and check VINs.
 */
package com.normelio.app.crisp.data.user

import androidx.annotation.StringRes
import com.normelio.app.crisp.data.user.CarRoleTypes.*
import com.normelio.prod.normelio_app_android.R
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse

/**
 * carRoleType is computed from roleId only when it is not passed. copy(roleId = ...) keeps the old
 * carRoleType, because copy passes every current value.
 */
data class CarRole(
    val roleId: String?,
    val vin: String,
    var carModel: String = "Example Car 01",
    val propulsionType: String,
    val carRoleType: CarRoleTypes = getCarRoleTypes(roleId)

) {

    /**
     * Joins the given text and carModel with " - ", so "X" and "Example Car 01" give "X - Example
     * Car 01".
     */
    fun toSwitchCarTitle(ownershipText:String): String = "$ownershipText - $carModel"


    companion object {
        /**
         * Matches the exact string, so null, any unlisted id and any id differing in case all fall
         * to Unknown.
         */
        fun getCarRoleTypes(roleId: String?): CarRoleTypes = when (roleId) {
            "d22dc390-b78d-4ee8-99dd-959aee54734a" -> Borrower

            "934eb4bb-c665-4edd-8c58-9fb4cecfc2fe" -> UpcomingBorrower

            "8f0781c2-a977-440b-87d5-902db8b77b39" -> Myself

            "db8e9f3e-3156-4152-84c6-260b21d06762" -> MainUser

            "e4285561-fb40-4f28-9d1e-ef65cfd6343b" -> DelegatedDriver

            "7af26422-9696-4fa6-88d5-a08f1986ef8e" -> PreDelMainUser
            "bce8f3a8-aec1-41ed-9b78-9a34fd1e2d88" -> WorkshopPersonnel
            "ca7c5a89-ca16-4c20-9ba1-3c103879437" -> PudDriver
            "e8977f3d-a6de-4551-8dc4-249544d435ef" -> TestPortalAdmin
            "1f4ad531-1178-4cb1-b5f0-dde06bc98cb1" -> EngageCenAgent
            "f1be7d34-2967-4506-9231-bf97813d943d" -> TprsaAgent

            /**
             * Unknown default role value if actual role type isn't supported
             * UNK === "00000000-0000-0000-0000-000000000000"
             */
            else -> Unknown
        }

        /**
         * Several types share a label: both borrower types, MainUser with Myself, and six types
         * under the workshop personnel label. Only Unknown reaches the else branch.
         */
        @StringRes
        fun getOwnershipText(roleType: CarRoleTypes): Int =
            when (roleType) {
                Borrower, UpcomingBorrower -> R.string.vehicle_role_borrower
                MainUser, Myself -> R.string.vehicle_role_mainUser
                DelegatedDriver -> R.string.vehicle_role_delegatedDriver
                WorkshopPersonnel, PreDelMainUser, PudDriver, TestPortalAdmin,
                EngageCenAgent, TprsaAgent,
                -> R.string.vehicle_role_workshopPersonnel
                else -> R.string.vehicle_role_unknown
            }

        /**
         * Requires more than one character. Null and "" count as length 0 and NO_VIN_SELECT "0"
         * has length 1, so all three are invalid.
         */
        fun isVinValid(vin: String?): Boolean = (vin?.length ?: 0) > 1

        fun fromActiveVehicleRoles(role: ActiveVehicleRoles, vehicleDetails: GetVehicleResponse?): CarRole {
            // Compares the full descriptive strings exactly, so null details or any other value
            // give "-".
            val propulsionType = when (vehicleDetails?.propulsionType) {
                PROPULSION_TYPE_PHEV -> "PHEV"
                PROPULSION_TYPE_HEV -> "HEV"
                else -> "-"
            }

            // A missing vin becomes "", which isVinValid rejects, and carRoleType is derived from
            // role_id through the default parameter.
            return CarRole(
                roleId = role.role_id,
                vin = role.vin ?: "",
                carModel = "Example Car 01",
                propulsionType = propulsionType
            )

        }

        const val PROPULSION_TYPE_PHEV = "Plugin Hybrid Electric Vehicle"
        const val PROPULSION_TYPE_HEV = "Hybrid Electric Vehicle"

        const val NO_VIN_SELECT = "0"
    }
}
