/*
 * Declares the contract for a vehicle connection keyed by gid and VIN: a suspending connect that
 * returns a handle and reports state changes, callback-based status and unlock requests, and an
 * activation check whose certificate id can then be resolved.
 */
package eu.normelio.module.myvehicle

import androidx.lifecycle.LifecycleOwner
import eu.normelio.module.evreza.PakConnectionHandle
import eu.normelio.module.evreza.PakConnectionStateInfo
import vehicle.VehicleStatus2
import vehicle.key.ConnectionError

internal interface PakMyCar {
    suspend fun establishConnection(lifecycleOwner: LifecycleOwner,
                                    gid: String,
                                    vin: String,
                                    onConnectionState: (PakConnectionStateInfo) -> Unit): PakConnectionHandle
    fun getVehicleStatus(vin : String,onSuccess: (status: VehicleStatus2) -> Unit, onError: (e: ConnectionError) -> Unit)
    /**
     * The Boolean flag picks the request, and results arrive only through the two callbacks.
     */
    fun unlock(vin: String,unlock : Boolean,onSuccess: (status: VehicleStatus2) -> Unit, onError: (e: ConnectionError) -> Unit)
    fun notifyPak()
    val gid: String?
    val idToken: String?
    fun checkPakActivated(
        gid: String,
        onResult: (certificateId: String?) -> Unit
    )

    /**
     * Accepts a null certificate id, since checkPakActivated's onResult may deliver one.
     */
    suspend fun resolvePakActivated( certificateId: String? ) : Boolean

}
