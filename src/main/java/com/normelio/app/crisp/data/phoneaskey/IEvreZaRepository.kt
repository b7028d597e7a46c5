package com.normelio.app.crisp.data.phoneaskey

import androidx.lifecycle.LifecycleOwner
import app.apiresult.ApiResult
import com.normelio.app.crisp.data.IRepositoryFlavour
import evreza.EvreZaDataSource
import kotlinx.coroutines.flow.Flow
import vehicle.VehicleStatus2

interface IEvreZaRepository : EvreZaDataSource, IRepositoryFlavour {
    suspend fun clearAllCachedData()

    fun prepareEstablishConnection(lifecycleOwner: LifecycleOwner, gid: String, vin: String)
    /**
     * Overrides from EvreZaDataSource keep the other flows typed as Flow<*>, so collectors get
     * untyped elements and must check or cast each one; the vehicle status flow is typed.
     */
    override fun getEstablishConnectionFlow(
        lifecycleOwner: LifecycleOwner,
        mdmIdIndex: String,
        vinIndex: String,
    ): Flow<*>

    override fun resetConnected()

    override suspend fun unlock(vinIndex: String, unlock: Boolean): ApiResult<VehicleStatus2>

    override suspend fun activatePhoneAsKey(vinIndex: String, mdmIdIndex: String, phoneId: String): ApiResult<Boolean>

    override suspend fun checkPhoneAsKeyActivated(vinIndex: String?): ApiResult<Boolean>

    override suspend fun updateDigitalKeys(mdmId: String, vin: String)

    override fun getBleConnectedFlow(): Flow<vehicle.key.ConnectionState>

    override fun getVehicleStatusFlow(): Flow<VehicleStatus2>

    override fun isPakActivatedFlow(): Flow<*>

    /**
     * Both are mutable, so callers can change mocked state rolling and the multiplier at runtime.
     */
    override var toRollMockedStates: Boolean
    override var pollIntervalMultiplier: Int
}
