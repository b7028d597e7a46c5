package evreza

import androidx.lifecycle.LifecycleOwner
import app.apiresult.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * What the app asks of the phone as a key, in the form the app's repository
 * (com.normelio.app.crisp.data.phoneaskey.IEvreZaRepository) offers it: activate and check the
 * key, keep the digital keys up to date, connect over Bluetooth and lock or unlock, and the flows
 * of the connection, the car's status and the activation.
 */
interface EvreZaDataSource {
    var toRollMockedStates: Boolean
    val pollIntervalMultiplier: Int

    fun getEstablishConnectionFlow(lifecycleOwner: LifecycleOwner, mdmIdIndex: String, vinIndex: String): Flow<*>

    fun resetConnected()

    suspend fun unlock(vinIndex: String, unlock: Boolean): ApiResult<*>

    suspend fun activatePhoneAsKey(vinIndex: String, mdmIdIndex: String, phoneId: String): ApiResult<Boolean>

    suspend fun checkPhoneAsKeyActivated(vinIndex: String?): ApiResult<Boolean>

    suspend fun updateDigitalKeys(mdmId: String, vin: String)

    fun getBleConnectedFlow(): Flow<*>

    fun getVehicleStatusFlow(): Flow<*>

    fun isPakActivatedFlow(): Flow<*>
}
