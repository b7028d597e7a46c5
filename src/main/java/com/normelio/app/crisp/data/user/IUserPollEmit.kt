/*
 * Write side matching IUserPollData: it stores an ApiResult of roles or a VIN-to-name map and
 * exposes the current role list directly.
 */
package com.normelio.app.crisp.data.user

import app.apiresult.ApiResult
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles

interface IUserPollEmit {

    val activeVehicleRoles: List<ActiveVehicleRoles>

    suspend fun setActiveVehicleRoles(activeVehicleRolesResult: ApiResult<List<ActiveVehicleRoles>>)

    suspend fun setVehicleNames(vinWithVehicleNamesMap: Map<String, String>)
}
