/*
 * Holds one log tag for each car domain area, each made by logTag from a name string, so that log
 * calls can be grouped by domain.
 */
package eu.normelio.module.log.example

import eu.normelio.module.log.api.logTag

/**
 * Expose some meaningful domain tags here
 */
@Suppress("ObjectPropertyName")
object DomainTags {
    val DOORS_WINDOWS = logTag("DOORS_WINDOWS")
    val CLIMATE = logTag("CLIMATE")
    val CAR_INFO = logTag("CAR_INFO")
    val FUEL_BATTERY = logTag("FUEL_BATTERY")
    val WARNINGS = logTag("WARNINGS")
    val CAR_SHARING = logTag("CAR_SHARING")
}
