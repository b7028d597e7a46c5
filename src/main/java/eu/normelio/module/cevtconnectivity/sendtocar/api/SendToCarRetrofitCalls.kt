/*
 * Turns a coordinate pair and a title into a send-to-car request and sends it to a user or a
 * vehicle, or looks up a sent message's status. Both send methods stamp the message with the
 * current time and an expiry one day later. They build the sender name from ccDependencies and
 * return the raw Retrofit Response.
 */
package eu.normelio.module.cevtconnectivity.sendtocar.api

import eu.normelio.model.connectivity.sendtocar.MessageResponse
import eu.normelio.model.connectivity.sendtocar.MessageStatusResponse
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import eu.normelio.module.cevtconnectivity.sendtocar.api.request.SendToCarBaseData
import eu.normelio.module.vehicle.model.SendToCarCoordinates

import retrofit2.Response

class SendToCarRetrofitCalls : RawRetrofitCaller {

    /**
     * The getter reads the provider on every access, so this class holds no interface instance of
     * its own.
     */
    val api: SendToCarCommandsApi
        get() = SendToCarCommandsApiProvider.api

    suspend fun getMessageStatus(messageId: Int, traceId: String? = null): Response<MessageStatusResponse> =
        api.getMessageStatus(traceId, messageId)

    /**
     * The userId default is read from ccDependencies at call time, and it is sent both in the path
     * and as sender_id.
     */
    suspend fun sendToCarByUser(
        coordinates: SendToCarCoordinates,
        userId: String = ccDependencies.userId,
        traceId: String? = null,
        title: String,
    ): Response<MessageResponse> {
        val now = System.currentTimeMillis()
        // If both names are null, the text is a single space, and ifBlank turns it into an empty
        // string; if only one name is present, a leading or trailing space is kept.
        val senderName = "${ccDependencies.firstName ?: ""} ${ccDependencies.lastName ?: ""}".ifBlank { "" }

        return api.sendToCarByUser(
            customTraceId = traceId,
            userId = userId,
            sendRequest = SendToCarBaseData(
                expires_at = now + TTL_DURATION_MS,
                initiated_at = now,
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                sender_id = userId,
                sender_name = senderName,
                title = title,
            ),
        )
    }

    /**
     * Here userId is used only as sender_id, and vin alone picks the target.
     */
    suspend fun sendToCarByVehicle(
        coordinates: SendToCarCoordinates,
        userId: String = ccDependencies.userId,
        vin: String = ccDependencies.selectedVin,
        traceId: String? = null,
        title: String,
    ): Response<MessageResponse> {
        // For example, now = 1,000 gives initiated_at 1,000 and expires_at 86,401,000.
        val now = System.currentTimeMillis()
        val senderName = "${ccDependencies.firstName ?: ""} ${ccDependencies.lastName ?: ""}".ifBlank { "" }

        return api.sendToCarByVehicle(
            customTraceId = traceId,
            vin = vin,
            sendRequest = SendToCarBaseData(
                expires_at = now + TTL_DURATION_MS,
                initiated_at = now,
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                sender_id = userId,
                sender_name = senderName,
                title = title,
            ),
        )
    }

    /**
     * 24*60*60*1_000 is 86,400,000, which fits in an Int, and adding it to the Long now yields a
     * Long.
     */
    companion object {
        // 1 day
        private const val TTL_DURATION_MS = 24 * 60 * 60 * 1_000
    }
}
