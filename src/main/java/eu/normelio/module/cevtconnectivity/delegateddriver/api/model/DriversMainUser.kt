/*
 * Like DriverWithKey but without role or keys; userId defaults to empty.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api.model

data class DriversMainUser(
    var userId: String = "",
    var firstName: String? = null,
    var surname: String? = null,
    var profileImage: String? = null,
)
