package com.normelio.app.crisp.data.permission

import app.apiresult.ApiResult

import kotlinx.coroutines.flow.Flow

/**
 * Provides the permissions enabled for the user, as obtained by polling car roles.
 */
interface IPermissionPollData {

    /**
     * The currently enabled permission set
     */
    val enabledPermissionsFlow: Flow<ApiResult<PermissionsData>>

    /**
     * Two ways to publish the same state: a list of permission names, or one Int sum.
     */
    suspend fun setEnabledPermissions(permissions: List<String>)
    suspend fun setEnabledPermissions(permissionCumulativeSum: Int)

    /**
     * Call this function to clear out cached values
     */
    suspend fun clearAllCachedData()
}
