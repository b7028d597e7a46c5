/*
 * Caches the latest vehicle-role result and VIN-to-name map, and republishes them through two
 * StateFlows that consumers observe. Each setter writes and emits only when the incoming data
 * differs from the cache. clearAllCachedData resets both caches and pushes empty values, so
 * observers drop old data.
 */
package com.normelio.app.crisp.data.user

import app.apiresult.ApiResult
import app.logging.Logger2
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The caches can be seeded through the constructor, but the flows still start at NullValue and an
 * empty map until a setter or clearAllCachedData emits.
 */
class UserPollData(
    private var cachedActiveVehicleRoles: ApiResult<List<ActiveVehicleRoles>> = ApiResult.NullValue,
    private val cachedVinWithVehicleNamesMap: MutableMap<String, String> = mutableMapOf(),
) : IUserPollData, IUserPollEmit {

    private val _currentVehicleRoles =
        MutableStateFlow<ApiResult<List<ActiveVehicleRoles>>>(ApiResult.NullValue)
    override val activeVehicleRolesFlow: Flow<ApiResult<List<ActiveVehicleRoles>>> by lazy {
        _currentVehicleRoles.asStateFlow()
    }

    private val _currentVinWithVehicleNames =
        MutableStateFlow<Map<String, String>>(mapOf())
    override val vinWithVehicleNamesFlow: Flow<Map<String, String>> by lazy {
        _currentVinWithVehicleNames.asStateFlow()
    }

    override suspend fun clearAllCachedData() {
        cachedActiveVehicleRoles = ApiResult.NullValue
        cachedVinWithVehicleNamesMap.clear()

        _currentVehicleRoles.emit(ApiResult.NullValue)
        _currentVinWithVehicleNames.emit(mapOf())
    }

    override val activeVehicleRoles: List<ActiveVehicleRoles>
        get() = cachedActiveVehicleRoles.getOrNull().orEmpty()

    override suspend fun setActiveVehicleRoles(
        activeVehicleRolesResult: ApiResult<List<ActiveVehicleRoles>>,
    ) {
        val newCarRoles = activeVehicleRolesResult.getOrNull()
        val cachedCarRoles = cachedActiveVehicleRoles.getOrNull()
        // Results without a value are ignored, so the last good list stays cached and observed. An
        // equal list is neither logged nor emitted again.
        if (newCarRoles != null && cachedCarRoles != newCarRoles) {
            Logger2.log("carRoles Set&Emit $activeVehicleRolesResult")
            cachedActiveVehicleRoles = activeVehicleRolesResult
            _currentVehicleRoles.emit(activeVehicleRolesResult)
        }
    }

    override suspend fun setVehicleNames(vinWithVehicleNamesMap: Map<String, String>) {
        // Skips only when every incoming pair is already cached. For example, with cache {A=x,
        // B=y}, input {A=x} is skipped, while {A=z} replaces the whole cache and drops B. An empty
        // input is always skipped.
        if (!cachedVinWithVehicleNamesMap.entries.containsAll(vinWithVehicleNamesMap.entries)) {
            val carVinsNames = vinWithVehicleNamesMap.values.joinToString()
            Logger2.log("carRoles setVehicleNames $carVinsNames")
            cachedVinWithVehicleNamesMap.clear()
            cachedVinWithVehicleNamesMap.putAll(vinWithVehicleNamesMap)
            _currentVinWithVehicleNames.emit(vinWithVehicleNamesMap)
        }
    }
}
