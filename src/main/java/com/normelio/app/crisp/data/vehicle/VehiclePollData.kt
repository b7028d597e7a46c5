/*
 * Keeps per-VIN caches of vehicle details, record, shadow and address results, and publishes one
 * current value of each through four state flows. Callers push poll results through the set
 * methods. Each method decides whether to store the new result, replay the cached copy instead, or
 * emit nothing. The caches are keyed by VIN but each flow holds a single value, so the flows show
 * whichever VIN was set or replayed last. emitCachedData replays one VIN's caches into the flows,
 * and clearAllCachedData resets both caches and flows.
 */
package com.normelio.app.crisp.data.vehicle

import app.apiresult.ApiResult
import app.vehicle.state.VehicleRecordData
import app.vehicle.state.VehicleShadow
import app.vehicle.state.VehicleShadowData
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls
import eu.normelio.module.vehicle.model.VehicleRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger

/**
 * The cache maps are constructor parameters, so callers can pass in pre-filled maps.
 */
class VehiclePollData(
    private var cachedVehicleDetails: MutableMap<String, ApiResult<GetVehicleResponse>> = mutableMapOf(),
    private var cachedVehicleRecord: MutableMap<String, VehicleRecord?> = mutableMapOf(),
    private var cachedVehicleShadow: MutableMap<String, VehicleShadow?> = mutableMapOf(),
    private var cachedVehicleAddress: MutableMap<String, ApiResult<String>> = mutableMapOf(),
) : IVehiclePollData {

    /**
     * Every cache is cleared; each flow is set to NullValue only while it is not already NullValue.
     */
    override suspend fun clearAllCachedData() {
        cachedVehicleDetails.clear()
        if(_currentVehicleDetails.value != ApiResult.NullValue) {
            _currentVehicleDetails.emit(ApiResult.NullValue)
        }
        cachedVehicleRecord.clear()
        // Only the inner vehicleRecord is compared, so a value that is already NullValue there but
        // still has vehicleRecordCached set is left unchanged.
        if(_currentVehicleRecord.value.vehicleRecord != ApiResult.NullValue){
            _currentVehicleRecord.emit(VehicleRecordData(vehicleRecord = ApiResult.NullValue))
        }
        cachedVehicleShadow.clear()
        if(_currentVehicleShadow.value.vehicleShadow != ApiResult.NullValue) {
            _currentVehicleShadow.emit(VehicleShadowData(vehicleShadow = ApiResult.NullValue))
        }
        cachedVehicleAddress.clear()
        if(_currentVehicleAddress.value != ApiResult.NullValue) {
            _currentVehicleAddress.emit(ApiResult.NullValue)
        }
    }

    override suspend fun setVehicleDetails(vin: String, vehicleDetailsResult: ApiResult<GetVehicleResponse>) {
        // Only results with a non-null payload are stored. A payload-less result for a VIN with an
        // earlier success re-emits that success, and with no earlier success nothing is emitted.
        if(vehicleDetailsResult.getOrNull() != null) {
            cachedVehicleDetails[vin] = vehicleDetailsResult
        }
        cachedVehicleDetails[vin]?.let {
            _currentVehicleDetails.emit(it)
        }
    }

    override fun hasCachedVehicleDetails(vin: String): Boolean {
        // True only when the cached payload has a non-empty color, so a stored success whose color
        // is null or "" counts as not cached.
        return !cachedVehicleDetails[vin]?.getOrNull()?.color.isNullOrEmpty()
    }

    override suspend fun setVehicleRecord(vin: String, vehicleRecordResult: ApiResult<VehicleRecord>) {
        val cached = cachedVehicleRecord[vin]
        // An Empty or NullValue poll with a cached record emits the cached record wrapped as
        // Success, so observers keep the last known data.
        if((vehicleRecordResult is ApiResult.Empty || vehicleRecordResult is ApiResult.NullValue) && cached != null) {
            _currentVehicleRecord.emit(
                VehicleRecordData(vehicleRecord = ApiResult.Success(cached), vehicleRecordCached = cached)
            )
        } else if (vehicleRecordResult !is ApiResult.Empty && vehicleRecordResult !is ApiResult.NullValue && cached == null) {
            // This is the first real result for this VIN, and whatever getOrNull returns is
            // stored. If that is null the slot stays null, and the next real result takes this
            // branch again.
            cachedVehicleRecord[vin] = vehicleRecordResult.getOrNull()
            _currentVehicleRecord.emit(
                VehicleRecordData(vehicleRecord = vehicleRecordResult)
            )
        }
        else if (
            vehicleRecordResult.getOrNull()?.electricStatus?.vehicleUpdatedAt != cached?.electricStatus?.vehicleUpdatedAt ||
            vehicleRecordResult.getOrNull()?.fuel?.vehicleUpdatedAt != cached?.fuel?.vehicleUpdatedAt
        ) {
            // This branch is reached with a cached record or a payload-less result. It emits only
            // when the electric or fuel vehicleUpdatedAt differs from the cache, so a poll with
            // both timestamps unchanged emits nothing.
            Logger.log("Emitting2 $vehicleRecordResult\n$cached")
            // A non-Success result is still emitted, but the cache keeps the previous record.
            if(vehicleRecordResult is ApiResult.Success) {
                cachedVehicleRecord[vin] = vehicleRecordResult.getOrNull()
            }

            _currentVehicleRecord.emit(
                VehicleRecordData(vehicleRecord = vehicleRecordResult, vehicleRecordCached = cached)
            )
        }
    }

    override suspend fun setVehicleShadow(vin: String, vehicleShadowResult: ApiResult<VehicleShadow>) {
        val cached = cachedVehicleShadow[vin]
        if(vehicleShadowResult is ApiResult.NullValue && cached != null) {
            Logger.log("CACHED to emit $cached")
            // Only vehicleShadowCached is set, and vehicleShadow keeps the VehicleShadowData
            // default.
            _currentVehicleShadow.emit(
                VehicleShadowData(vehicleShadowCached = cached)
            )
        } else if (vehicleShadowResult !is ApiResult.NullValue && cached == null) {
            cachedVehicleShadow[vin] = vehicleShadowResult.getOrNull()
            _currentVehicleShadow.emit(
                VehicleShadowData(vehicleShadow = vehicleShadowResult)
            )
        }
        else {
            Logger.log("Emitting2 $vehicleShadowResult")
            // Here the cache is overwritten without checking the result type, so a payload-less
            // result replaces the stored shadow with null.
            cachedVehicleShadow[vin] = vehicleShadowResult.getOrNull()
            _currentVehicleShadow.emit(
                VehicleShadowData(vehicleShadow = vehicleShadowResult, vehicleShadowCached = cached)
            )
        }
    }

    override suspend fun setVehicleAddress(vin: String, addressResult: ApiResult<String>) {
        val cached = cachedVehicleAddress[vin]
        if(addressResult is ApiResult.NullValue && cached != null) {
            Logger.log("CACHED to emit VehicleAddress $cached")
            _currentVehicleAddress.emit(cached)
        } else
        {
            Logger.log("Emitting2 VehicleAddress $addressResult")
            // Any result except NullValue is cached, Empty included, so a later NullValue replays
            // that Empty.
            cachedVehicleAddress[vin] = addressResult
            _currentVehicleAddress.emit(addressResult)
        }
    }

    /**
     * The backing flows are declared further down and are initialised after this property in
     * declaration order. lazy defers asStateFlow() until first access, when the flows exist.
     */
    override val vehicleDetailsFlow: Flow<ApiResult<GetVehicleResponse>> by lazy {
        _currentVehicleDetails.asStateFlow()
    }

    override val vehicleRecordFlow: Flow<VehicleRecordData> by lazy {
        _currentVehicleRecord.asStateFlow()
    }

    override val vehicleShadowFlow: Flow<VehicleShadowData> by lazy {
        _currentVehicleShadow.asStateFlow()
    }

    override val vehicleAddressFlow: Flow<ApiResult<String>> by lazy {
        _currentVehicleAddress.asStateFlow()
    }

    /**
     * Starts as Empty, while clearing and emitCachedData(null) use NullValue, so observers can
     * tell the initial state from a reset.
     */
    private val _currentVehicleDetails = MutableStateFlow<ApiResult<GetVehicleResponse>>(ApiResult.Empty)

    // STATE
    private val _currentVehicleRecord = MutableStateFlow(VehicleRecordData())
    private var _currentVehicleShadow = MutableStateFlow(VehicleShadowData())

    private val _currentVehicleAddress = MutableStateFlow<ApiResult<String>>(ApiResult.Empty)

    /**
     * Only the cached shadow of the VIN now in the details flow is updated, and nothing is
     * emitted. Observers see the new lock state on the next emit from the cache. If
     * vehicleLockStatus is null it stays null.
     */
    override fun updateCachedLockSwitchState(lockedStatus: Boolean) {
        _currentVehicleDetails.value.getOrNull()?.vin?.let { vin ->
            cachedVehicleShadow[vin]?.let {
                val newLockStatus = if(lockedStatus) VehicleShadowResponseVls.CentralLockingStatus.LOCKED else VehicleShadowResponseVls.CentralLockingStatus.OPEN
                cachedVehicleShadow[vin] = it.copy(
                    vehicleLockStatus = it.vehicleLockStatus?.copy(centralLockingStatus = newLockStatus)
                )
            }
        }
    }

    override suspend fun getVehicleDetails(vin: String): ApiResult<GetVehicleResponse> {
        // Returns NullValue when this VIN never received a details result with a payload.
        return cachedVehicleDetails[vin] ?: ApiResult.NullValue
    }


    override suspend fun emitCachedData(vin: String?) {
        // A null VIN sets all four flows to NullValue without touching the caches.
        if(vin == null) {
            _currentVehicleDetails.emit(ApiResult.NullValue)
            _currentVehicleRecord.emit(VehicleRecordData(vehicleRecord = ApiResult.NullValue))
            _currentVehicleShadow.emit(VehicleShadowData(vehicleShadow = ApiResult.NullValue))
            _currentVehicleAddress.emit(ApiResult.NullValue)
        } else {
            // Details and address fall back to Empty. Record and shadow are emitted only when
            // cached, otherwise those flows keep their previous values.
            _currentVehicleDetails.emit(cachedVehicleDetails[vin] ?: ApiResult.Empty)
            cachedVehicleRecord[vin]?.let { _currentVehicleRecord.emit(
                VehicleRecordData(vehicleRecord = ApiResult.Success(it), vehicleRecordCached = it)
            ) }
            cachedVehicleShadow[vin]?.let {
                _currentVehicleShadow.emit(
                VehicleShadowData(vehicleShadow = ApiResult.Success(it), vehicleShadowCached = it)
            ) }
            _currentVehicleAddress.emit(cachedVehicleAddress[vin] ?: ApiResult.Empty)
        }
    }
}
