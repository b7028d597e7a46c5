/*
 * Holds one market's fuel, buffer and service rates, its currency and an enabled flag; every field
 * defaults to null.
 */
package eu.normelio.model.connectivity.carsharing

data class Market (
        val market: String? = null,
        val fuelPerLiter: Double? = null,
        val hourlyBuffer: Double? = null,
        val hourleyService: Double? = null,
        val dailyService: Double? = null,
        val currency: String? = null,
        val enabled: Boolean? = null
)
