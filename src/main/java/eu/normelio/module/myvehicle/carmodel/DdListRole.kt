/*
 * Maps each delegation list role to its display string resource and the matching UserRole id;
 * findById returns null for a null or unmatched id.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.UserRole

enum class DdListRole(val stringId: Int, val id: String) {
    MAIN_USER(R.string.mycar_my_car_owner, UserRole.MAIN_USER.id),
    DELEGATED_DRIVER(R.string.mycar_my_car_delegated_driver, UserRole.DELEGATED_DRIVER.id);


    companion object {
        val values: Array<DdListRole> = values()

        fun findById(id: String?): DdListRole? = id?.let { values.find { it.id == id } }
    }
}
