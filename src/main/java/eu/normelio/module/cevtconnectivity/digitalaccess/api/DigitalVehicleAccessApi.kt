/*
 * Binds each key-management operation to an HTTP route: six POSTs that carry a JSON request body
 * and one GET that lists the keys for a gid. Every method sends the optional trace id as the
 * X-B3-TraceId header, and Retrofit leaves the header out when the value is null.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess.api

import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface DigitalVehicleAccessApi {
    /**
     * The leading slashes make each path resolve from the host root, so any path segment in the
     * base URL is dropped.
     */
    @POST("/assign-key-tag")
    suspend fun assignKeyTag(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Body
        request: AssignTagRequest,
    ): Response<Unit>

    @POST("/assign-digital-key-as-master-key")
    suspend fun assignMasterKey(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Body
        request: MasterKeyAssignmentRequest,
    ): Response<Unit>

    @POST("/keys/deactivate")
    suspend fun deactivateKey(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Body
        request: DeactivateTagRequest,
    ): Response<Unit>

    /**
     * The gid is URL-encoded into the path, so a gid of "a b" requests /keys/a%20b.
     */
    @GET("/keys/{gid}")
    suspend fun getDigitalKeys(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Path("gid")
        gid: String,
    ): Response<DigitalKeysResponse>

    @POST("/keys/rename")
    suspend fun renameKey(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Body
        request: RenameKeyRequest,
    ): Response<Unit>

    @POST("/unassign-key-tag")
    suspend fun unassignKeyTag(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Body
        request: UnassignTagRequest,
    ): Response<Unit>

    @POST("/un-assign-digital-key-as-master-key")
    suspend fun unassignMasterKey(
        @Header("X-B3-TraceId")
        customTraceId: String? = null,
        @Body
        request: MasterKeyAssignmentRequest,
    ): Response<Unit>
}
