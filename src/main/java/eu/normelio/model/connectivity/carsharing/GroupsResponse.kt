/*
 * Holds one root Group alongside a list of leaf Groups.
 */
package eu.normelio.model.connectivity.carsharing

data class GroupsResponse(
    val rootGroup: Group,
    val leafGroup: List<Group>
)
