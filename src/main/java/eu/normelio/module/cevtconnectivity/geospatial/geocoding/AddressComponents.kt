/*
 * One address component: optional long and short names with type tags.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

data class AddressComponents(
        val longName: String? = null,
        val shortName: String? = null,
        val types: List<String> = emptyList(),
)
