/*
 * Defines the contract the rest of the code calls instead of DelegatedDriverApi. Default arguments
 * take vin from ccDependencies.selectedVin and are evaluated at each call. removeSelfFromCar also
 * takes userId from ccDependencies.userId. Implementations inherit these defaults and cannot
 * redeclare them.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api

import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversMainUsersResponse
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversWithKeysResponse
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import retrofit2.Response

interface DelegatedDriverRetrofitCalls: RawRetrofitCaller {

    suspend fun getDrivers(vin: String = ccDependencies.selectedVin, traceId: String? = null) : Response<DriversWithKeysResponse>

    suspend fun getMainUsers(vin: String = ccDependencies.selectedVin, traceId: String? = null) : Response<DriversMainUsersResponse>

    suspend fun removeDelegatedDriver(vin: String = ccDependencies.selectedVin, userId: String, traceId: String? = null) : Response<Unit>

    /**
     * keyId comes first so it can be passed by position while vin keeps its default.
     */
    suspend fun removeDevice(keyId: String, vin: String = ccDependencies.selectedVin, customTraceId: String? = null) : Response<Unit>

    /**
     * Both ids have defaults, so a call with no arguments removes the current user from the
     * selected vehicle.
     */
    suspend fun removeSelfFromCar(vin: String = ccDependencies.selectedVin, userId: String = ccDependencies.userId, traceId: String? = null) : Response<Unit>

}
