/*
 * Permission repository contract that extends the flavour and permission-source contracts with
 * access to app state, app storage and polled permission data. It adds loading enabled permissions
 * and clearing cached data.
 */
package com.normelio.app.crisp.data.permission

import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.IRepositoryFlavour
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository

import app.permission.PermissionSource

interface IPermissionRepository : IRepositoryFlavour, PermissionSource {

    val appStateRepository: IAppStateRepository
    val appStorageRepository: IAppStorageRepository
    val permissionPollData: IPermissionPollData

    suspend fun loadEnabledPermissions()

    suspend fun clearAllCachedData()
}
