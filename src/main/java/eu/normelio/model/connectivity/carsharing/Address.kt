/*
 * Serializable address part with long and short names and type labels.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable

data class Address(
        val longName: String?,
        val shortName: String?,
        val types: List<String>
        ) : Serializable
