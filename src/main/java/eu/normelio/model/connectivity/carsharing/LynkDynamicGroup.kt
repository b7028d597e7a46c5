/*
 * Holds one group's id and name, as listed in LynkDynamicGroupResponse.
 */
package eu.normelio.model.connectivity.carsharing

data class LynkDynamicGroup(
    val id: String,
    val name: String
)
