/*
 * Implements the key-management operations by passing each call, with its arguments unchanged and
 * in order, to the Retrofit API object from DigitalVehicleAccessApiProvider. The class keeps no
 * state of its own. The API and the base URL are looked up through getters on every access, so
 * whatever the provider holds at call time is used.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess

import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.module.cevtconnectivity.digitalaccess.api.AssignTagRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.DeactivateTagRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.DigitalVehicleAccessApi
import eu.normelio.module.cevtconnectivity.digitalaccess.api.MasterKeyAssignmentRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.RenameKeyRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.UnassignTagRequest
import retrofit2.Response

class DigitalVehicleAccessRetrofitCallsImpl : DigitalVehicleAccessRetrofitCalls {
    /**
     * This custom getter has no backing field, so the provider is read on each access instead of
     * being cached at construction.
     */
    val api: DigitalVehicleAccessApi
        get() = DigitalVehicleAccessApiProvider.api

    /**
     * The text form of the provider's base URL, rebuilt by toString() on each read.
     */
    val baseUrl: String
        get() = DigitalVehicleAccessApiProvider.baseUrl.toString()

    /**
     * A non-2xx reply comes back as a Response with isSuccessful false instead of an exception,
     * but I/O failures still throw out of this suspend call.
     */
    override suspend fun assignKeyTag(
        customTraceId: String?,
        request: AssignTagRequest,
    ): Response<Unit> = api.assignKeyTag(
        customTraceId,
        request,
    )

    override suspend fun assignMasterKey(
        customTraceId: String?,
        request: MasterKeyAssignmentRequest,
    ): Response<Unit> = api.assignMasterKey(
        customTraceId,
        request,
    )

    override suspend fun deactivateKey(
        customTraceId: String?,
        request: DeactivateTagRequest,
    ): Response<Unit> = api.deactivateKey(
        customTraceId,
        request,
    )

    override suspend fun getDigitalKeys(
        customTraceId: String?,
        gid: String,
    ): Response<DigitalKeysResponse> = api.getDigitalKeys(
        customTraceId,
        gid,
    )

    override suspend fun renameKey(
        customTraceId: String?,
        request: RenameKeyRequest,
    ): Response<Unit> = api.renameKey(
        customTraceId,
        request,
    )

    override suspend fun unassignKeyTag(
        customTraceId: String?,
        request: UnassignTagRequest,
    ): Response<Unit> = api.unassignKeyTag(
        customTraceId,
        request,
    )

    override suspend fun unassignMasterKey(
        customTraceId: String?,
        request: MasterKeyAssignmentRequest,
    ): Response<Unit> = api.unassignMasterKey(
        customTraceId,
        request,
    )
}
