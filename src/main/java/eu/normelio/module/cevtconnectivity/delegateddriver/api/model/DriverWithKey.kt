/*
 * Mutable driver record with profile fields and keys; userId defaults to empty and every other
 * field is nullable.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api.model

data class DriverWithKey(
    var userId: String = "",
    var firstName: String? = null,
    var surname: String? = null,
    var profileImage: String? = null,
    var roleId: String? = null,
    var keys: List<DriverKeyInfo>? = null,
)
