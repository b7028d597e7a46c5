/*
 * App-level services this module relies on; callers may change unitSetting.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.myvehicle.carmodel.UnitSetting

interface CoreAppManager {
    fun lynkLocalizedStringForKey(stringId: Int): String
    val gid: String?
    var unitSetting : UnitSetting
}
