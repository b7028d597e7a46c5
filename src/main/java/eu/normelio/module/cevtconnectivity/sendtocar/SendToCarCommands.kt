/*
 * Sends coordinates to a car, either by user or by vehicle, and looks up a sent message's status,
 * wrapping each request in performCall. Each method passes the caller's success callback straight
 * through and forwards ccParameters.traceId with the request. It reports any failure as
 * IO_EXCEPTION without passing on the underlying error.
 */
package eu.normelio.module.cevtconnectivity.sendtocar

import eu.normelio.model.connectivity.sendtocar.MessageResponse
import eu.normelio.model.connectivity.sendtocar.MessageStatusResponse
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.sendtocar.api.SendToCarRetrofitCalls
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.vehicle.model.SendToCarCoordinates
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters

class SendToCarCommands : AccessibleRetrofitCaller {

    /**
     * Required by AccessibleRetrofitCaller. One instance is created per SendToCarCommands and
     * shared by all three methods.
     */
    override val retrofit = SendToCarRetrofitCalls()

    /**
     * onError is optional. When it is null, the safe call means the failure is dropped without
     * notice.
     */
    fun getMessageStatus(
        messageId: Int,
        ccParameters: CcParameters<MessageStatusResponse, VehicleFunctionResponse>
    ) = performCall(
        onSuccess = ccParameters.onSuccess,
        onError = {
            ccParameters.onError?.invoke(VehicleFunctionResponse.IO_EXCEPTION)
        },
        call = { retrofit.getMessageStatus(messageId, ccParameters.traceId) }
    )

    /**
     * The userId default is read from ccDependencies on each call that omits it. traceId goes
     * before title in the retrofit call.
     */
    fun sendToCarByUser(
        coordinates: SendToCarCoordinates,
        userId: String = ccDependencies.userId,
        title: String,
        ccParameters: CcParameters<MessageResponse, VehicleFunctionResponse>
    ) = performCall(
        onSuccess = ccParameters.onSuccess,
        onError = {
            ccParameters.onError?.invoke(VehicleFunctionResponse.IO_EXCEPTION)
        },
        call = {
            retrofit.sendToCarByUser(
                coordinates,
                userId,
                ccParameters.traceId,
                title
            )
        }
    )

    /**
     * Unlike sendToCarByUser, no user id is sent. Named arguments fill traceId and title.
     */
    fun sendToCarByVehicle(
        coordinates: SendToCarCoordinates,
        title: String,
        ccParameters: CcParameters<MessageResponse, VehicleFunctionResponse>
    ) = performCall(
        onSuccess = ccParameters.onSuccess,
        onError = {
            ccParameters.onError?.invoke(VehicleFunctionResponse.IO_EXCEPTION)
        },
        call = {
            retrofit.sendToCarByVehicle(
                coordinates,
                traceId = ccParameters.traceId,
                title = title
            )
        }
    )
}
