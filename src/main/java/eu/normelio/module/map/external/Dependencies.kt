/*
 * Declares what the map module needs from outside: modal closing, localized strings, Koin modules
 * and the unit setting.
 */
package eu.normelio.module.map.external

import eu.normelio.module.map.model.UnitSetting
import org.koin.core.module.Module

interface Dependencies {
    fun closeModal()

    fun lynkLocalizedStringForKey(stringId: Int, vararg formatArgs: Any): String

    val koinModules: List<Module>

    val unit: UnitSetting
}
