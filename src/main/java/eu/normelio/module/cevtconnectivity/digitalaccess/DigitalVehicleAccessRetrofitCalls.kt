/*
 * Declares the suspend operations for managing digital vehicle keys: assigning and unassigning
 * tags, assigning and unassigning a master key, deactivating, renaming, and listing the keys of a
 * gid. Each method takes an optional trace id first, which defaults to null. Each returns the
 * Retrofit Response without unwrapping it, so callers check the status and body themselves.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess

import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.module.cevtconnectivity.digitalaccess.api.AssignTagRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.DeactivateTagRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.MasterKeyAssignmentRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.RenameKeyRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.UnassignTagRequest
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import retrofit2.Response

/**
 * The default values declared here apply to every implementation, because Kotlin overrides cannot
 * redeclare them.
 */
interface DigitalVehicleAccessRetrofitCalls : RawRetrofitCaller {
    suspend fun assignKeyTag(
        customTraceId: String? = null,
        request: AssignTagRequest
    ): Response<Unit>

    suspend fun assignMasterKey(
        customTraceId: String? = null,
        request: MasterKeyAssignmentRequest
    ): Response<Unit>

    suspend fun deactivateKey(
        customTraceId: String? = null,
        request: DeactivateTagRequest
    ): Response<Unit>

    /**
     * This is the only operation with a typed body; all the others return Response<Unit>.
     */
    suspend fun getDigitalKeys(
        customTraceId: String? = null,
        gid: String
    ): Response<DigitalKeysResponse>

    suspend fun renameKey(
        customTraceId: String? = null,
        request: RenameKeyRequest
    ): Response<Unit>

    suspend fun unassignKeyTag(
        customTraceId: String? = null,
        request: UnassignTagRequest
    ): Response<Unit>

    suspend fun unassignMasterKey(
        customTraceId: String? = null,
        request: MasterKeyAssignmentRequest
    ): Response<Unit>
}
