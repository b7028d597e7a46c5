/*
 * Keeps the latest polled permission set in a state flow that starts as ApiResult.NullValue. Both
 * setters build a PermissionsData, either from a list of names or from a cumulative sum, wrap it
 * in ApiResult.Success and emit it. clearAllCachedData emits NullValue again. Collectors see only
 * the newest value, and the state flow skips emitting a value equal to the current one.
 */
package com.normelio.app.crisp.data.permission

import app.apiresult.ApiResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import logging.Logger2

/**
 * This is supported by polling car role (which has permissions).
 */
class PermissionPollData : IPermissionPollData {

    override suspend fun clearAllCachedData() {
        _currentEnabledPermissions.emit(ApiResult.NullValue)
    }

    override suspend fun setEnabledPermissions(permissions: List<String>) {
        _currentEnabledPermissions.emit(
            ApiResult.Success(PermissionsData.fromEnabledPermissionsList(permissions).also {
                Logger2.log("carRoles poll permissions $it")
            })
        )
    }

    override suspend fun setEnabledPermissions(permissionCumulativeSum: Int) {
        _currentEnabledPermissions.emit(
            ApiResult.Success(
                PermissionsData(permissionCumulativeSum)
            )
        )
    }

    private val _currentEnabledPermissions =
        MutableStateFlow<ApiResult<PermissionsData>>(ApiResult.NullValue)

    /**
     * Exposed read-only, so only the setters in this class can change the value.
     */
    override val enabledPermissionsFlow: Flow<ApiResult<PermissionsData>> by lazy {
        _currentEnabledPermissions.asStateFlow()
    }
}
