/*
 * Translates an acknowledgement's Status into the vehicle module's VehicleFunctionResponse, so
 * callers report one shared result type.
 */
@file:JvmName("AckResponseKt")

package eu.normelio.module.cevtconnectivity.rvc.api.response

import eu.normelio.module.vehicle.response.VehicleFunctionResponse

/**
 * The when covers every Status, so a new constant breaks compilation until it is mapped.
 * acknowledged is never read, and only COMMAND_RECEIVED yields COMPLETED.
 */
internal fun AckResponse.resolveVehicleFunctionResponse(): VehicleFunctionResponse = when (status) {
    Status.COMMAND_RECEIVED -> VehicleFunctionResponse.COMPLETED
    Status.COMMAND_FAILED -> VehicleFunctionResponse.IO_EXCEPTION
    Status.LAST_COMMAND_NOT_EXECUTED -> VehicleFunctionResponse.IO_EXCEPTION
    Status.TSP_AUTH_ERROR -> VehicleFunctionResponse.SERVER_ERROR
    Status.TSP_CONNECTION_ERROR -> VehicleFunctionResponse.NO_CONNECTION
    Status.TSP_INTERNAL_ERROR -> VehicleFunctionResponse.SERVER_ERROR
    Status.TSP_UNKNOWN_ERROR -> VehicleFunctionResponse.SERVER_ERROR
}
