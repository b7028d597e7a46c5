/*
 * Forwards each call to the provider's API, moving the trace id to the first argument as
 * DelegatedDriverApi expects.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api

class DelegatedDriverRetrofitCallsImpl: DelegatedDriverRetrofitCalls {

    /**
     * The getter reads the provider again on each access and keeps no copy.
     */
    val api: DelegatedDriverApi get() = DelegatedDriverApiProvider.api

    override suspend fun getDrivers(vin: String, traceId: String?) =
        api.getDrivers(traceId, vin)

    override suspend fun getMainUsers(vin: String, traceId: String?) =
        api.getMainUsers(traceId, vin)

    override suspend fun removeDelegatedDriver(vin: String, userId: String, traceId: String?) =
        api.removeDelegatedDriver(traceId, vin, userId)

    /**
     * Named arguments through the interface type must still use customTraceId.
     */
    override suspend fun removeDevice(keyId: String, vin: String, traceId: String?) =
        api.removeDevice(traceId, vin, keyId)

    override suspend fun removeSelfFromCar(vin: String, userId: String, traceId: String?) =
        api.removeSelfFromCar(traceId, vin, userId)

}
