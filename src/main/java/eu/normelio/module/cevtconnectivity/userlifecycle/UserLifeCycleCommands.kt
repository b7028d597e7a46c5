/*
 * Runs user lifecycle requests: each method hands performCallLegacy its CcParameters and a block
 * that calls the Retrofit implementation with the trace ID from those parameters.
 */
package eu.normelio.module.cevtconnectivity.userlifecycle

import eu.normelio.model.connectivity.userlifecycle.ActiveVehiclesByUserResponse
import eu.normelio.model.connectivity.userlifecycle.UserDetailsResponse
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.userlifecycle.api.UserLifecycleRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.util.performCallLegacy
import eu.normelio.module.vehicle.util.CcParameters

class UserLifeCycleCommands : AccessibleRetrofitCaller, BaseUserLifecycleFunctions {

    override fun getActiveVehiclesByUser(ccParameters: CcParameters<ActiveVehiclesByUserResponse, String>) {
        performCallLegacy(ccParameters) { retrofit.getActiveVehicleByUser(ccParameters.traceId) }
    }

    /**
     * Not declared in BaseUserLifecycleFunctions, so callers can reach it only through this class
     * type.
     */
    fun getUserDetails(ccParameters: CcParameters<UserDetailsResponse, String>) {
        performCallLegacy(ccParameters) {
            retrofit.getUserDetails(ccParameters.traceId)
        }
    }

    /**
     * Created once per UserLifeCycleCommands instance and shared by the blocks of both methods.
     */
    override val retrofit: UserLifecycleRetrofitCallsImpl = UserLifecycleRetrofitCallsImpl()
}
