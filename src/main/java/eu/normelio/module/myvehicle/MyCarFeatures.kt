/*
 * Declares this module's feature flags through the `Features` base: two plain flags and one
 * experimental flag with a description, each defaulting to false.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.feature.api.Feature
import eu.normelio.module.feature.api.Features

object MyCarFeatures : Features() {

    const val DELEGATED_DRIVER_KEY = "MYCAR_DELEGATED_DRIVER"

    val delegatedDriver: Feature = feature(DELEGATED_DRIVER_KEY, false)

    val disablePak: Feature = feature("MYCAR.DISABLE.PAK", false)

    val stampRegistrationNumber: Feature = experimental(
        "MYCAR.STAMP_REGISTRATION_NUMBER",
        "Stamps registration number into shortcuts car image",
        false,
    )
}
