/*
 * Builds display strings from address components tagged with types such as route, street_number or
 * postal_town. A shared street helper prefers the street name, optionally with its number, over a
 * point of interest. The mappers combine it, or the sublocality, town and country, and return the
 * caller's naText when required parts are missing. The GeoCodingAddress overload converts its
 * components to Address and reuses the list version.
 */
package eu.normelio.module.carsharing.core.model

import eu.normelio.model.connectivity.carsharing.Address
import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingAddress

/**
 * Each lookup takes the first component carrying that type, and a null list yields null. A number
 * without a street name is dropped, so route "Main St" with number "5" gives "Main St 5" and a
 * lone number falls through to the point of interest.
 */
private fun getStreetAddress(components: List<Address>?, useStreetNumber: Boolean): String? {
    val streetName = components?.find { item -> item.types.contains("route") }?.shortName
    val streetNumber = components?.find { item -> item.types.contains("street_number") }?.shortName
    val poi = components?.find { item -> item.types.contains("point_of_interest") }?.longName
    val number = if (useStreetNumber && streetNumber != null) " $streetNumber" else ""
    val street =
        if (streetName != null) {
            "$streetName$number"
        } else {
            poi
        }

    return street
}

// Address, postal town
internal fun mapAddressAndTownComponentsToString(components: List<Address>?, naText: String): String {
    val street = getStreetAddress(components, true)

    val town = components?.find { item -> item.types.contains("postal_town") }?.longName

    // Both parts are required, so a street without a postal town yields naText.
    return if (street != null && town != null) "$street, $town" else naText
}

internal fun mapAddressComponentToString(components: List<Address>?, naText: String): String {
    val street = getStreetAddress(components, false)

    return street ?: naText
}

internal fun mapAddressComponentsToString(components: List<Address>?, naText: String): String {
    val street = getStreetAddress(components, true)

    return street ?: naText
}

// Sublocality, postal town
internal fun mapSublocalityTownComponentsToString(components: List<Address>?, naText: String): String {
    // Falls back to sublocality_level_1 when no plain sublocality exists. The town is shown alone
    // when there is no area, and no town means naText.
    val areaName = components?.find { item -> item.types.contains("sublocality") }?.longName
        ?: components?.find { item -> item.types.contains("sublocality_level_1") }?.longName

    val town = components?.find { item -> item.types.contains("postal_town") }?.longName

    val deviceLocation = if (town.isNullOrEmpty()) naText
    else if (areaName.isNullOrEmpty()) town
    else "$areaName, $town"

    return deviceLocation
}

// Postal town, country
internal fun mapTownCountryComponentsToString(components: List<Address>?, naText: String): String {
    val town = components?.find { item -> item.types.contains("postal_town") }?.longName
    val country = components?.find { item -> item.types.contains("country") }?.longName

    // Either part may be missing, and naText is returned only when both are absent.
    return listOfNotNull(town, country).joinToString(", ").let { townCountry ->
        townCountry.ifEmpty { naText }
    }
}

// Geocoding result
// Street name, street number
internal fun mapAddressComponentsToString(components: GeoCodingAddress, naText: String): String {
    val addresses = components.addressComponents.map { component ->
        Address(
            component.longName,
            component.shortName,
            component.types
        )
    }

    return mapAddressComponentsToString(addresses, naText)
}
