/*
 * Declares the Retrofit endpoints for one vehicle's delegated drivers: listing drivers with their
 * keys, listing main users, deleting a driver or a key, and removing the vehicle from a driver's
 * list. Each call is a suspend function that returns the raw Response. A failing HTTP status
 * therefore reaches the caller as an unsuccessful Response to check, not as an exception. When
 * customTraceId is null, Retrofit leaves the X-B3-TraceId header out. removeSelfFromCar puts the
 * driver segment before the vehicle segment, unlike the other paths.
 */
package eu.normelio.module.cevtconnectivity.delegateddriver.api

import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversMainUsersResponse
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversWithKeysResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Operations with delegated drivers
 */
interface DelegatedDriverApi {
    /**
     * Get the list of the delegated drivers and keys.
     */
    @GET("/delegated-driver/api/delegateddriver/v1/vehicle/{$pathKey_vin}/drivers")
    suspend fun getDrivers(
        @Header("X-B3-TraceId") customTraceId: String? = null,

        @Path(pathKey_vin)
        vin: String,
    ): Response<DriversWithKeysResponse>

    /**
     * Get the list of main user/s.
     */
    @GET("/delegated-driver/api/delegateddriver/v1/vehicle/{$pathKey_vin}/mainusers")
    suspend fun getMainUsers(
        @Header("X-B3-TraceId") customTraceId: String? = null,

        @Path(pathKey_vin)
        vin: String,
    ): Response<DriversMainUsersResponse>

    /**
     * Remove the delegated driver
     */
    @DELETE("/delegated-driver/api/delegateddriver/v1/vehicle/{$pathKey_vin}/driver/{$pathKey_userId}")
    suspend fun removeDelegatedDriver(
        @Header("X-B3-TraceId") customTraceId: String? = null,

        @Path(pathKey_vin)
        vin: String,

        @Path(pathKey_userId)
        userId: String,
    ): Response<Unit>

    /**
     * Remove the Device/Key
     */
    @DELETE("/delegated-driver/api/delegateddriver/v1/vehicle/{$pathKey_vin}/key/{$pathKey_keyId}")
    suspend fun removeDevice(
        @Header("X-B3-TraceId") customTraceId: String? = null,

        @Path(pathKey_vin)
        vin: String,

        @Path(pathKey_keyId)
        keyId: String,
    ): Response<Unit>

    /**
     * Removes the vehicle from a list of cars that the user has
     */
    @DELETE("/delegated-driver/api/delegateddriver/v1/driver/{$pathKey_userId}/vehicle/{$pathKey_vin}")
    suspend fun removeSelfFromCar(
        @Header("X-B3-TraceId") customTraceId: String? = null,

        @Path(pathKey_vin)
        vin: String,

        @Path(pathKey_userId)
        userId: String,
    ): Response<Unit>

    companion object {
        const val pathKey_vin = "vin"
        const val pathKey_userId = "userId"
        const val pathKey_keyId = "keyId"
    }
}
