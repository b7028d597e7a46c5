/*
 * Declares what the module takes from its host: localized strings by id, a readable and settable
 * vin, gid, and unit setting.
 */
package eu.normelio.module.myvehicle.external

import eu.normelio.module.myvehicle.carmodel.UnitSetting

interface Dependencies {
    fun lynkLocalizedStringForKey(stringId: Int): String?
    val vin: String?
    fun setVin(vin: String?): Boolean
    val gid: String?
    val unitSetting: UnitSetting
}
