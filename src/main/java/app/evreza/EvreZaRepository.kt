/*
 * Picks either a real or a mocked digital-key data source and forwards the key, connection and
 * status calls to it. prepareEstablishConnection records the lifecycle owner, gid and vin. The
 * polling task reads those fields to decide whether a connection job should run, and it stores
 * that job in job. clearAllCachedData and a change of vin both cancel the job and reset the
 * connection, so the next poll starts fresh.
 */
package app.evreza

import androidx.lifecycle.LifecycleOwner
import com.normelio.app.crisp.data.phoneaskey.IEvreZaRepository
import com.normelio.app.crisp.data.poll.IPollableClient
import eu.normelio.evreza.EvreZaLifecycleObserver
import java.util.concurrent.CancellationException
import app.apiresult.ApiResult
import kotlinx.coroutines.Job
import datasource.IDigitalKeyDataSource
import kotlinx.coroutines.flow.Flow
import vehicle.VehicleStatus2
import vehicle.key.ConnectionState

class EvreZaRepository(
        hasMockedDataSource: Boolean
) : IEvreZaRepository, IPollableClient {

    var job: Job? = null
    var lifecycleOwner: LifecycleOwner? = null
    var gid: String? = null
    var vin: String? = null
    /**
     * Holds one cached source per mode, with slot 0 for the real source and slot 1 for the mocked
     * one. Switching hasMockedDataSource back and forth reuses these instances.
     */
    private val dataSources = arrayOfNulls<IDigitalKeyDataSource>(2)

    override var hasMockedDataSource = hasMockedDataSource

    private val lifecycleObserver = EvreZaLifecycleObserver(this)

    override var ignorePause = true
    /**
     * Read once at construction from whichever source hasMockedDataSource selects at that moment.
     * This works because dataSources and hasMockedDataSource are declared above it. Later mode
     * changes do not refresh the value.
     */
    override var pollIntervalMultiplier =
        getDataSource().pollIntervalMultiplier
    override var toRollMockedStates =
        getDataSource().toRollMockedStates

    /**
     * The bound invoke runs one poll pass against this repository's fields.
     */
    override val pollingTask: suspend () -> Unit = PollingTask(this)::invoke

    fun getDataSource(): IDigitalKeyDataSource {
        return if (hasMockedDataSource) {
            dataSources[1] ?: MockEvreZaDataSource().also { dataSources[1] = it }
        } else {
            dataSources[0] ?: evreza.DigitalKeyDataSource().also { dataSources[0] = it }
        }
    }

    override suspend fun activatePhoneAsKey(
        phoneId: String,
        gid: String,
        vin: String
    ): ApiResult<Boolean> {
        return getDataSource().activatePhoneAsKey(phoneId, gid, vin)
    }

    override suspend fun checkPhoneAsKeyActivated(vin: String?): ApiResult<Boolean> {
        // A null vin reaches the data source as an empty string.
        return getDataSource().checkPhoneAsKeyActivated(vin.orEmpty())
    }

    override suspend fun clearAllCachedData() {
        // The field is cleared even when the job has already finished.
        job?.let { job ->
            if (job.isActive) {
                job.cancel(
                    CancellationException("Clearing all cached data, and stop polling for ble")
                )
            }
            this.job = null
        }
        vin = null
        gid = null
        lifecycleOwner = null
        resetConnected()
    }

    override fun getBleConnectedFlow(): Flow<ConnectionState> {
        return getDataSource().bleConnectedFlow
    }

    override fun getEstablishConnectionFlow(
        lifecycleOwner: LifecycleOwner,
        gid: String,
        vin: String
    ): Flow<ApiResult<ConnectionState>> {
        return getDataSource().getEstablishConnectionFlow(lifecycleOwner, gid, vin)
    }

    override fun getVehicleStatusFlow(): Flow<VehicleStatus2> {
        return getDataSource().vehicleStatusFlow
    }

    override fun isPakActivatedFlow(): Flow<Boolean> {
        return getDataSource().isPakActivatedFlow
    }

    override fun prepareEstablishConnection(
        lifecycleOwner: LifecycleOwner,
        gid: String,
        vin: String
    ) {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // A different vin drops the old job and resets the connection, so the next poll launches a
        // fresh one. The observer is added again on every call.
        if (this.vin != vin) {
            job?.cancel(CancellationException("Car switched, let's restart..."))
            job = null
            resetConnected()
        }
        this.lifecycleOwner = lifecycleOwner
        this.gid = gid
        this.vin = vin
    }

    override fun resetConnected() {
        getDataSource().resetConnected()
    }

    override fun setRollingMockedStatesFlag(enabled: Boolean) {
        if (hasMockedDataSource) {
            getDataSource().toRollMockedStates = enabled
        }
    }

    override suspend fun unlock(
        vin: String,
        toLock: Boolean
    ): ApiResult<VehicleStatus2> {
        return getDataSource().unlock(vin, toLock)
    }

    override suspend fun updateDigitalKeys(gid: String, vin: String) {
        getDataSource().updateDigitalKeys(gid, vin)
    }
}
