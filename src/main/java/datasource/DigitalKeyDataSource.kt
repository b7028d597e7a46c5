package datasource

import androidx.lifecycle.LifecycleOwner
import app.apiresult.ApiResult
import kotlinx.coroutines.flow.Flow
import vehicle.VehicleStatus2
import vehicle.key.ConnectionState

/**
 * A source of the phone-as-key state and actions: the real one over Bluetooth and the key server
 * (evreza.DigitalKeyDataSource) or the mocked one (app.evreza.MockEvreZaDataSource), as
 * app.evreza.EvreZaRepository picks it.
 */
interface DigitalKeyDataSource {
    val pollIntervalMultiplier: Int
    var toRollMockedStates: Boolean

    val bleConnectedFlow: Flow<ConnectionState>
    val vehicleStatusFlow: Flow<VehicleStatus2>
    val isPakActivatedFlow: Flow<Boolean>

    suspend fun activatePhoneAsKey(gid: String, vin: String, phoneId: String): ApiResult<Boolean>

    suspend fun checkPhoneAsKeyActivated(vin: String): ApiResult<Boolean>

    fun getEstablishConnectionFlow(lifecycleOwner: LifecycleOwner, gid: String, vin: String): Flow<ApiResult<ConnectionState>>

    fun resetConnected()

    suspend fun unlock(gid: String, shouldUnlock: Boolean): ApiResult<VehicleStatus2>

    suspend fun updateDigitalKeys(vin: String, gid: String)
}

/** The same contract under the name EvreZaRepository uses. */
typealias IDigitalKeyDataSource = DigitalKeyDataSource
