/*
 * Holds an optional charge level and implements Serializable for Java serialization.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class ElectricStatus(
    val chargeLevel: Float? = null,
) : Serializable
