/*
 * Builds one display label from a geocoding result, using the first address component of each
 * wanted type; it returns null for a null address or when neither a street nor a point of interest
 * is found.
 */
package vehicle.profile

import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingAddress

object AddressLabelExtractor : (GeoCodingAddress?) -> String? {

    override fun invoke(address: GeoCodingAddress?): String? {
        val components = address?.addressComponents

        val locality = components?.firstOrNull { it.types.contains("locality") }?.longName

        val streetName = components?.firstOrNull { it.types.contains("route") }?.shortName
        val houseNumber = components?.firstOrNull { it.types.contains("street_number") }?.shortName
        val exactLocation = components?.firstOrNull { it.types.contains("point_of_interest") }?.longName
        val houseSuffix = houseNumber?.let { " $it" }.orEmpty()
        // Example: a route of "Oak Road", a street number of "12" and a locality of "Townsville"
        // give "Oak Road 12, Townsville". Without the locality this gives "Oak Road 12". Without a
        // route, street is null.
        val street = if (streetName != null && locality != null) {
            "$streetName$houseSuffix, $locality"
        } else {
            streetName?.let { "$it$houseSuffix" }
        }

        // A street address takes precedence over the point of interest name
        return street ?: exactLocation
    }
}
