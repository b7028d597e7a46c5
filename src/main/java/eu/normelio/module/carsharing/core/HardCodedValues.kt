/*
 * Fixed constants: a fallback registration-number string and recommended VehiclePrice rates for
 * SEK and euro.
 */
package eu.normelio.module.carsharing.core

import eu.normelio.model.connectivity.carsharing.VehiclePrice

class HardCodedValues {
    companion object {
        const val REG_NUMBER_FALLBACK = "Demo Car 01"

        val RECOMMENDED_RATE_SEK = VehiclePrice(50.0,400.0)
        val RECOMMENDED_RATE_EURO = VehiclePrice(5.0, 40.0)
    }
}
