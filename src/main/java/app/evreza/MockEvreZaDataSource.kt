/*
 * Fake digital-key data source that returns canned results instead of talking to a vehicle. Each
 * connection or unlock call can advance a counter, and the counter modulo 6 picks the next state
 * or error, so repeated calls walk through a fixed cycle. Unlock waits two seconds before
 * answering. Activation always succeeds while the activation check reports false, and the exposed
 * flows keep their starting values because this class never writes them.
 */
package app.evreza

import androidx.lifecycle.LifecycleOwner
import app.apiresult.ApiResult
import datasource.DigitalKeyDataSource
import evreza.DigitalKeyDataSource.PakErrorFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger2
import vehicle.key.ConnectionError
import vehicle.key.ConnectionState
import vehicle.LockStatus
import vehicle.VehicleStatus

/**
 * The two fixtures are starting counters: with the default -1, the first rolled call lands on step
 * 0.
 */
class MockEvreZaDataSource(
    private val connectionFixture: Int = -1,
    private var unlockFixture: Int = -1
) : DigitalKeyDataSource {
    /**
     * When false, neither counter advances, so every call repeats the same outcome.
     */
    override var toRollMockedStates: Boolean = true

    override suspend fun activatePhoneAsKey(idToken: String, gid: String, vin: String): ApiResult<Boolean> {
        return ApiResult.Success(true)
    }

    override suspend fun checkPhoneAsKeyActivated(idToken: String): ApiResult<Boolean> =
        ApiResult.Success(false).also {
            Logger2.log("PAK checkPhoneAsKeyActivated $it")

        }


    override fun resetConnected(): Unit = TODO("Not yet implemented")

    /**
     * These start disconnected, with default status and not activated.
     */
    override val bleConnectedFlow = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val vehicleStatusFlow = MutableStateFlow(VehicleStatus())
    override val isPakActivatedFlow = MutableStateFlow(false)

    /**
     * Copied from connectionFixture so the counter can advance while the fixture value stays
     * fixed.
     */
    private var connectionStep = connectionFixture

    override val pollIntervalMultiplier: Int = 1

    // Each call advances to the next mocked connection state while rolling is enabled
    override fun getEstablishConnectionFlow(
        lifecycleOwner: LifecycleOwner,
        gid: String,
        vin: String
    ): Flow<ApiResult<ConnectionState>> {

        // Increment before selecting: default -1 becomes 0, so the first rolled call gives
        // DISCONNECTED.
        if (this.toRollMockedStates) {
            connectionStep += 1
        }
        // Example: step 7 gives 7 % 6 = 1, which is CONNECTED. Kotlin's remainder keeps the sign,
        // so a negative step such as -1 with rolling off falls to Timeout.
        val result: ApiResult<ConnectionState> = when (connectionStep % 6) {
            0 -> ApiResult.Success(ConnectionState.DISCONNECTED)
            1 -> ApiResult.Success(ConnectionState.CONNECTED)
            2 -> ApiResult.Success(ConnectionState.CONNECTING)
            3 -> ApiResult.NullValue
            4 -> ApiResult.Error(error = null, message = "Failed connectionState - BT not connected", code = 0)
            else -> ApiResult.Timeout
        }
        Logger2.log("PAK BT[$connectionStep] establishConnection=$result")

        // A fresh single-value flow is built on each call; collectors never see later steps.
        return MutableStateFlow(result).asStateFlow()
    }

    // Without rolling, the result alternates between UNLOCK and a Bluetooth error
    override suspend fun unlock(gid: String, unlockRequested: Boolean): ApiResult<VehicleStatus> {
        if (this.toRollMockedStates) {
            unlockFixture++
        }
        delay(2000)
        // Rolling: unlockFixture 8 gives 8 % 6 = 2, which is LOCK. Not rolling: the default -1
        // gives -1 % 2 = -1, which is a Bluetooth error; an even value gives UNLOCK.
        val fixture = if (this.toRollMockedStates) {
            unlockFixture % 6
        } else if (unlockFixture % 2 == 0) {
            1
        } else {
            -1
        }
        val result = when (fixture) {
            0 -> LockStatus.UNKNOWN.toSuccess()
            1 -> LockStatus.UNLOCK.toSuccess()
            2 -> LockStatus.LOCK.toSuccess()
            3 -> ConnectionError.StorageError("no db found").toFailure()
            4 -> ConnectionError.NetworkError(99, "Not connected to network").toFailure()
            else -> ConnectionError.BluetoothError("Not connected to BT").toFailure()
        }
        // unlockRequested only changes the log text ("UNLOCK" vs "LOCK"), never the returned
        // result.
        Logger2.log(
            "PAK SWITCH " +
                    "unlock ${if (unlockRequested) "UN" else ""}LOCK for $gid -> ${result.getOrNull()?.centralLock} $result"
        )
        return result

    }
    /**
     * Only logs; no keys are fetched or stored.
     */
    override suspend fun updateDigitalKeys(idToken: String, gid: String) {
        Logger2.log("PAK updateDigitalKeys idToken=$idToken gid=$gid")

    }

    /**
     * Every mocked success carries only the central lock state; the rest keeps its defaults.
     */
    private fun LockStatus.toSuccess() = ApiResult.Success(VehicleStatus(centralLock = this))

    companion object Companion {
        // Network errors keep their own code, for example 99; every other error gets 999. The
        // message comes from PakErrorFormatter.
        fun ConnectionError.toFailure(): ApiResult<VehicleStatus> {
            val errorCode = if (this is ConnectionError.NetworkError) {
                this.errorCode
            } else {
                999
            }
            return ApiResult.Error(error = null, message = PakErrorFormatter.describe(this), code = errorCode)
        }


    }

}
