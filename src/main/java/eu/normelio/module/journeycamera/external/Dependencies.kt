/*
 * Contract for supplying Koin modules and localized plain and plural strings looked up by integer
 * id.
 */
package eu.normelio.module.journeycamera.external

import org.koin.core.module.Module

interface Dependencies {


    fun getKoinModules(): List<Module>

    fun lynkLocalizedPluralStringForKey(
        stringId: Int,
        quantity: Int,
    ): String

    fun lynkLocalizedStringForKey(stringId: Int): String
}
