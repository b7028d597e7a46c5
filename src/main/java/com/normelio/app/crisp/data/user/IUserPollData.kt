/*
 * Read side of the user poll data: role results wrapped in ApiResult, a map of VIN to vehicle
 * name, and a cache reset.
 */
package com.normelio.app.crisp.data.user

import app.apiresult.ApiResult
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles
import kotlinx.coroutines.flow.Flow

interface IUserPollData {

    /**
     * Flow for reading list of active vehicle roles
     */
    val activeVehicleRolesFlow: Flow<ApiResult<List<ActiveVehicleRoles>>>

    val vinWithVehicleNamesFlow: Flow<Map<String, String>>

    suspend fun clearAllCachedData()
}
