/*
 * Exposes delegated-driver operations on a vehicle: listing its drivers and main users, and
 * removing a delegated driver, a device key or the user's own access. Each method passes
 * performCall its CcParameters and a lambda that calls the matching
 * DelegatedDriverRetrofitCallsImpl method, forwarding ccParameters.traceId into the request. The
 * CcParameters type arguments fix each call's success type, with Unit for the removals.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver

import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.delegateddriver.api.DelegatedDriverRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversMainUsersResponse
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversWithKeysResponse
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.vehicle.util.CcParameters

class DelegatedDriverCommands : AccessibleRetrofitCaller {
    /**
     * Satisfies AccessibleRetrofitCaller; one instance per DelegatedDriverCommands serves all five
     * calls.
     */
    override val retrofit: DelegatedDriverRetrofitCallsImpl = DelegatedDriverRetrofitCallsImpl()

    fun getDrivers(vin: String, ccParameters: CcParameters<DriversWithKeysResponse, RequestError>) {
        performCall(
            ccParameters = ccParameters
        ) {
            retrofit.getDrivers(
                vin = vin,
                traceId = ccParameters.traceId
            )
        }
    }

    fun getMainUsers(vin: String, ccParameters: CcParameters<DriversMainUsersResponse, RequestError>) {
        performCall(
            ccParameters = ccParameters
        ) {
            retrofit.getMainUsers(
                vin = vin,
                traceId = ccParameters.traceId
            )
        }
    }

    fun removeDelegatedDriver(vin: String, userId: String, ccParameters: CcParameters<Unit, RequestError>) {
        performCall(ccParameters) {
            retrofit.removeDelegatedDriver(
                vin = vin,
                userId = userId,
                traceId = ccParameters.traceId
            )
        }
    }

    fun removeDevice(keyId: String, ccParameters: CcParameters<Unit, RequestError>) {
        performCall(ccParameters) {
            // Unlike the other calls, the VIN is not a parameter here. It is read from
            // ccDependencies.selectedVin when the lambda runs, so the request targets whichever
            // vehicle is selected at that moment.
            retrofit.removeDevice(
                keyId = keyId,
                vin = ccDependencies.selectedVin,
                traceId = ccParameters.traceId
            )
        }
    }

    fun removeSelfFromCar(vin: String, userId: String, ccParameters: CcParameters<Unit, RequestError>) {
        performCall(ccParameters) {
            // These arguments are positional, so vin and userId, both Strings, would still compile
            // if swapped but would send the wrong values.
            retrofit.removeSelfFromCar(vin, userId, ccParameters.traceId)
        }
    }
}
