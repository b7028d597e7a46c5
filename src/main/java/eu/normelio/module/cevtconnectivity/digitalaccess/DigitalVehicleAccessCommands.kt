/*
 * Exposes the digital vehicle access operations: assigning and unassigning key tags and master
 * keys, deactivating and renaming keys, and fetching digital keys for a gid. Each method builds
 * the matching request object from its arguments and runs the call on the retrofit field inside
 * performCall, handing over the caller's CcParameters and forwarding their traceId as the custom
 * trace id. Only getDigitalKeys is typed to yield a DigitalKeysResponse; all other methods use
 * Unit.
 */
package eu.normelio.module.cevtconnectivity.digitalaccess

import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.module.cevtconnectivity.digitalaccess.api.AssignTagRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.DeactivateTagRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.MasterKeyAssignmentRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.RenameKeyRequest
import eu.normelio.module.cevtconnectivity.digitalaccess.api.UnassignTagRequest
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.vehicle.util.CcParameters

class DigitalVehicleAccessCommands {
    /**
     * Created per instance, so every DigitalVehicleAccessCommands holds its own call
     * implementation, and all seven methods go through it.
     */
    val retrofit = DigitalVehicleAccessRetrofitCallsImpl()

    fun assignKeyTag(
        gid: String,
        tagId: String,
        name: String,
        ccParameters: CcParameters<Unit, RequestError>,
    ) = performCall(ccParameters) {
        retrofit.assignKeyTag(
            customTraceId = ccParameters.traceId,
            request = AssignTagRequest(gid, tagId, name),
        )
    }

    fun assignMasterKey(
        gid: String,
        vin: String,
        keyId: String,
        ccParameters: CcParameters<Unit, RequestError>,
    ) = performCall(ccParameters) {
        // The same MasterKeyAssignmentRequest shape (gid, vin, keyId) is used by
        // unassignMasterKey, so changing its fields affects both calls.
        retrofit.assignMasterKey(
            customTraceId = ccParameters.traceId,
            request = MasterKeyAssignmentRequest(gid, vin, keyId),
        )
    }

    fun deactivateKey(
        keyId: String,
        ccParameters: CcParameters<Unit, RequestError>,
    ) = performCall(ccParameters) {
        // The key id travels in a DeactivateTagRequest, the only request here that carries nothing
        // but an id.
        retrofit.deactivateKey(
            customTraceId = ccParameters.traceId,
            request = DeactivateTagRequest(keyId),
        )
    }

    fun getDigitalKeys(
        gid: String,
        ccParameters: CcParameters<DigitalKeysResponse, RequestError>,
    ) = performCall(ccParameters) {
        // Arguments are passed by position, trace id first and then gid, so keep this order if the
        // call's signature changes.
        retrofit.getDigitalKeys(ccParameters.traceId, gid)
    }

    fun renameKey(
        keyId: String,
        name: String,
        ccParameters: CcParameters<Unit, RequestError>,
    ) = performCall(ccParameters) {
        retrofit.renameKey(
            customTraceId = ccParameters.traceId,
            request = RenameKeyRequest(keyId, name),
        )
    }

    fun unassignKeyTag(
        gid: String,
        keyId: String,
        ccParameters: CcParameters<Unit, RequestError>,
    ) = performCall(ccParameters) {
        retrofit.unassignKeyTag(
            customTraceId = ccParameters.traceId,
            request = UnassignTagRequest(gid, keyId),
        )
    }

    fun unassignMasterKey(
        gid: String,
        vin: String,
        keyId: String,
        ccParameters: CcParameters<Unit, RequestError>,
    ) = performCall(ccParameters) {
        retrofit.unassignMasterKey(
            customTraceId = ccParameters.traceId,
            request = MasterKeyAssignmentRequest(gid, vin, keyId),
        )
    }
}
