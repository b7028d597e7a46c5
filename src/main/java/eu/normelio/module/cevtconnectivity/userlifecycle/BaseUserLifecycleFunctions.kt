/*
 * Contract for fetching a user's active vehicles; the call returns nothing, so any result has to
 * travel through the CcParameters passed in.
 */
package eu.normelio.module.cevtconnectivity.userlifecycle

import eu.normelio.model.connectivity.userlifecycle.ActiveVehiclesByUserResponse
import eu.normelio.module.vehicle.util.CcParameters

interface BaseUserLifecycleFunctions {
    fun getActiveVehiclesByUser(ccParameters: CcParameters<ActiveVehiclesByUserResponse, String>)
}
