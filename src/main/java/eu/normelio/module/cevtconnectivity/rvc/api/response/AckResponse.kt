package eu.normelio.module.cevtconnectivity.rvc.api.response

/**
 * Only status drives resolveVehicleFunctionResponse; acknowledged is not read there.
 */
internal data class AckResponse(
    val acknowledged: Boolean,
    val status: Status
)
