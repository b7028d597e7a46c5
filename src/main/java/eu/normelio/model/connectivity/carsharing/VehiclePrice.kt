/*
 * Holds hourly and daily vehicle prices, Serializable so that Vehicle can carry them.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class VehiclePrice(val hourly: Double, val daily: Double): Serializable
