/*
 * Answers permission queries from one of two sources, mock or real, chosen by hasMockedDataSource
 * each time a call is made. Each source is created on first use and kept in a two-slot array, so
 * switching back reuses the same instance. Refreshes run through pollingTask, which calls back
 * into updateEnabledPermissions and enabledPermissions and stores the result in
 * permissionPollData.
 */
package app.permission

import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import com.normelio.app.crisp.data.appstorage.impl.AppStorageRepository
import com.normelio.app.crisp.data.permission.IPermissionPollData
import com.normelio.app.crisp.data.permission.IPermissionRepository
import com.normelio.app.crisp.data.permission.MockPermissionDataSource
import com.normelio.app.crisp.data.permission.PermissionPollData
import com.normelio.app.crisp.data.poll.IPollableClient
import logging.Loggerk

class PermissionRepositoryImpl(override var hasMockedDataSource: Boolean, override val appStateRepository: IAppStateRepository, appStorageRepository: AppStorageRepository) : IPermissionRepository, IPollableClient {
    override val appStorageRepository: IAppStorageRepository = appStorageRepository
    /**
     * Slot INDEX_APP holds the real source and slot INDEX_MOCK the mock one. Both start as null.
     */
    private val dataSources: Array<PermissionSource?> = arrayOfNulls<PermissionSource>(2)
    override val permissionPollData: IPermissionPollData = PermissionPollData()
    /**
     * Bound once at construction, so loadEnabledPermissions and toggleEnabledMockedPermission both
     * run this same task instance.
     */
    override val pollingTask: suspend () -> Unit = PermissionPollingTask(this)::invoke
    override var pollIntervalMultiplier: Int = 2

    override var ignorePause = false
    /**
     * The flag is read on every call because hasMockedDataSource is a var. Flipping it sends later
     * calls to the other slot without discarding the source already built.
     */
    private fun currentSource(): PermissionSource = if (hasMockedDataSource) {
        dataSources[INDEX_MOCK] ?: MockPermissionDataSource().also { dataSources[INDEX_MOCK] = it }
    } else {
        dataSources[INDEX_APP] ?: RealPermissionSource().also { dataSources[INDEX_APP] = it }
    }

    override suspend fun clearAllCachedData() {
        permissionPollData.clearAllCachedData()
    }

    override fun enabled(name: String): Boolean = currentSource().enabled(name)
    override val enabledPermissions: List<String>
        get() = currentSource().enabledPermissions

    override suspend fun loadEnabledPermissions() {
        Loggerk.d("carRoles loadEnabledPermissions .." )
        pollingTask()
    }


    override suspend fun setMockedPermission(permission: Int, enabled: Boolean) =
        currentSource().setMockedPermission(permission, enabled)

    override fun setRollingMockedStatesFlag(isRolling: Boolean) {}

    /**
     * The poll task runs after the toggle so that permissionPollData picks up the new state.
     */
    override suspend fun toggleEnabledMockedPermission(permission: Int) = currentSource().toggleEnabledMockedPermission(permission).also { pollingTask() }

    override suspend fun update() = currentSource().update()
    override fun updateEnabledPermissions(enabledPermissions: (List<String>) -> Unit) = currentSource().updateEnabledPermissions(enabledPermissions)


    companion object {
        private const val INDEX_APP = 0
        private const val INDEX_MOCK = 1
    }
}
