/*
 * Holds a group key, its groupName and its CarSharingGroupType.
 */
package eu.normelio.model.connectivity.carsharing

data class Group(
    val group: String,
    val groupName: String,
    val type: CarSharingGroupType
)
