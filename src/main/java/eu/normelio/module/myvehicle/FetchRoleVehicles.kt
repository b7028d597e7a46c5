/*
 * Hands one role entry to AvailableCarsService.fetch together with the old cache. A null vin
 * throws NullPointerException at the !! operator.
 */
package eu.normelio.module.myvehicle

import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles

internal class FetchRoleVehicles(
    private val service: AvailableCarsService,
    private val roles: ActiveVehicleRoles,
    private val oldCache: CacheActiveVehicles?
) {
    suspend operator fun invoke(): ActiveVehiclesData =
        service.fetch(roles.vin!!, roles.role_id, oldCache)
}
