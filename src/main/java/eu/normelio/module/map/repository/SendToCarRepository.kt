/*
 * Turns map-side requests into calls on the shared cevtConnectivity object: sending coordinates
 * with a title to a car, by user or by vehicle, and sending a light action. Each method packs the
 * caller's success and error callbacks into a CcParameters and returns Unit, so results reach the
 * caller only through those callbacks. No state is held here.
 */
package eu.normelio.module.map.repository

import eu.normelio.model.connectivity.sendtocar.MessageResponse
import eu.normelio.module.map.cevtConnectivity
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.model.SendToCarCoordinates
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters

class SendToCarRepository {

    /**
     * Both branches pass the same coordinates, title and callbacks; a null userId leaves the
     * callee's default, the signed-in user.
     */
    fun sendToCarByUser(
        coordinates: SendToCarCoordinates,
        userId: String? = null,
        title: String,
        onSuccess: ((MessageResponse?, String?) -> Unit),
        onError: ((VehicleFunctionResponse) -> Unit)?
    ) {
        // A non-null userId goes to the positional call; a null one selects the call that omits
        // the user argument, passing title and ccParameters by name.
        userId?.let {
            cevtConnectivity.sendToCar
                .sendToCarByUser(
                    coordinates,
                    it,
                    title,
                    CcParameters(
                        onSuccess = onSuccess,
                        onError = onError
                    )
                )
        } ?: cevtConnectivity.sendToCar
            .sendToCarByUser(
                coordinates,
                title = title,
                ccParameters = CcParameters(
                    onSuccess = onSuccess,
                    onError = onError
                )
            )
    }

    fun sendToCarByVin(
        coordinates: SendToCarCoordinates,
        title: String,
        onSuccess: ((MessageResponse?, String?) -> Unit),
        onError: ((VehicleFunctionResponse) -> Unit)?
    ) {
        // Takes no VIN or user here, so the target is left to sendToCarByVehicle.
        cevtConnectivity.sendToCar
            .sendToCarByVehicle(
                coordinates,
                title,
                CcParameters(
                    onSuccess = onSuccess,
                    onError = onError
                )
            )
    }

    fun sendLightAction(
        lightAction: LightAction,
        onSuccess: (VehicleFunctionResponse, String?) -> Unit,
        onError: ((VehicleFunctionResponse) -> Unit)?
    ) {
        // onError may be null, in which case no error callback is handed over.
        cevtConnectivity.remoteVehicle
            .sendLightAction(
                lightAction,
                CcParameters(
                    onSuccess = onSuccess,
                    onError = onError
                )
            )
    }
}
