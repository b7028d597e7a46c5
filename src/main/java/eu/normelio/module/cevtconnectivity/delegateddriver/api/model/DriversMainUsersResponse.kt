/*
 * Holds a nullable list of DriversMainUser entries, null unless set.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api.model

data class DriversMainUsersResponse(
    var mainUsers: List<DriversMainUser>? = null
)
