/*
 * Declares sending SendToCarCoordinates to the car, with optional success and error callbacks that
 * both receive a VehicleFunctionResponse.
 */
package eu.normelio.module.vehicle

import eu.normelio.module.vehicle.model.SendToCarCoordinates
import eu.normelio.module.vehicle.response.VehicleFunctionResponse

/**
 * Base send to car functions.
 */
interface BaseSendToCarFunctions {

    fun sendCoordinate(coordinates: SendToCarCoordinates, onSuccess: ((VehicleFunctionResponse) -> Unit)? = null, onError: ((VehicleFunctionResponse) -> Unit)? = null)

}
