/*
 * Maps the user roles a person can hold on a car to a display string resource and a fixed
 * identifier string. A raw id is turned back into a role through fromId, and lender groups the
 * roles that own or drive the car.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.R

enum class UserRole(val displayName: Int, val id: String) {
    BORROWER(R.string.mycar_borrowed_car, "d22dc390-b78d-4ee8-99dd-959aee54734a"),        // User is borrower
    UPCOMING_BORROWER(R.string.mycar_borrowed_car, "934eb4bb-c665-4edd-8c58-9fb4cecfc2fe"),  // User is borrower
    MAIN_USER(R.string.mycar_my_car_owner, "db8e9f3e-3156-4152-84c6-260b21d06762"),         // User is main user
    DELEGATED_DRIVER(R.string.mycar_my_car_delegated_driver, "e4285561-fb40-4f28-9d1e-ef65cfd6343b"), //User is delegated driver
    UNKNOWN(R.string.mycar_car_state_unknown, "00000000-0000-0000-0000-000000000000"),      // Defaulted value
    PRE_DEL_MAIN_USER(R.string.mycar_my_car_pre_del_main_user, "7af26422-9696-4fa6-88d5-a08f1986ef8e"),
    WORKSHOP_PERSONNEL(R.string.mycar_my_car_workshop_personnel, "bce8f3a8-aec1-41ed-9b78-9a34fd1e2d88"),
    PUD_DRIVER(R.string.mycar_my_car_pud_driver, "ca7c5a89-ca16-4c20-9ba1-3c103879437b"),
    TEST_PORTAL_ADMIN(R.string.mycar_my_car_test_portal_admin, "e8977f3d-a6de-4551-8dc4-249544d435ef"),
    ENGAGE_CEN_AGENT(R.string.mycar_my_car_engage_cen_agent, "1f4ad531-1178-4cb1-b5f0-dde06bc98cb1"),
    TPRSA_AGENT(R.string.mycar_my_car_tprsa_agent, "f1be7d34-2967-4506-9231-bf97813d943d"),
    SELF(R.string.mycar_my_car_self, "8f0781c2-a977-440b-87d5-902db8b77b39");

    /**
     * True only for MAIN_USER and DELEGATED_DRIVER; every other role, borrowers included, gives
     * false.
     */
    val lender: Boolean
        get() = this == MAIN_USER || this == DELEGATED_DRIVER

    companion object {
        /**
         * values() builds a new array on each call, so the array is cached once and reused by
         * fromId.
         */
        val values = UserRole.values()

        /**
         * Returns the first role whose id equals targetId exactly, or null when nothing matches,
         * including when targetId is null.
         */
        fun fromId(targetId: String?) = values.firstOrNull { it.id == targetId }
    }

}
