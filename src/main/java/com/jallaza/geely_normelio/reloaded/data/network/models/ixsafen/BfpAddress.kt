/*
 * Holds an address in which each field may be absent and is then null.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

data class BfpAddress(
    val apartment: String?,
    val street: String?,
    val city: String?,
    val countryId: Int?,
    val postalCode: String?
)
