/*
 * Declares the three send-to-car HTTP endpoints as a Retrofit interface: one polls a message's
 * status by id, and two post a position message to either a user or a vehicle. Each call returns
 * the raw Retrofit Response, so a non-2xx status does not throw and the caller has to check it.
 */
package eu.normelio.module.cevtconnectivity.sendtocar.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import eu.normelio.model.connectivity.sendtocar.MessageResponse
import eu.normelio.model.connectivity.sendtocar.MessageStatusResponse
import eu.normelio.module.cevtconnectivity.sendtocar.api.request.SendToCarBaseData

import retrofit2.Response

interface SendToCarCommandsApi {

    /**
     * A null customTraceId leaves the X-B3-TraceId header off the request, because Retrofit skips
     * null header values.
     */
    @GET("/vn/sendtocar/status/{message_id}")
    suspend fun getMessageStatus(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path(path_messageId) messageId: Int,
    ): Response<MessageStatusResponse>

    /**
     * Posts the same SendToCarBaseData body as sendToCarByVehicle; only the path key that picks
     * the target differs.
     */
    @POST("/vn/sendtocar/user/{user_id}")
    suspend fun sendToCarByUser(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path(path_user_id) userId: String,
        @Body sendRequest: SendToCarBaseData,
    ): Response<MessageResponse>

    @POST("/vn/sendtocar/vehicle/{vin}")
    suspend fun sendToCarByVehicle(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path(path_vin) vin: String,
        @Body sendRequest: SendToCarBaseData,
    ): Response<MessageResponse>

    /**
     * Each constant has to match a {placeholder} in a route above, or Retrofit rejects the method
     * when it parses it.
     */
    companion object {
        const val path_vin = "vin"
        const val path_user_id = "user_id"
        const val path_messageId = "message_id"
    }
}
