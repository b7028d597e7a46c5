/*
 * Fetches a vehicle record through a retrofit client and hands the result to the caller's
 * callbacks in CcParameters. Each fetch method gives performCall a success lambda, an error lambda
 * and the request block. The success lambda turns the RecordResponse into a VehicleRecord and
 * passes the final URL along. getVehicleRecord maps errors to a VehicleFunctionResponse through
 * the companion helper, while getVehicleRecordWithVin passes the raw RequestError through.
 */
package eu.normelio.module.cevtconnectivity.vehicledata

import eu.normelio.model.connectivity.vehicledata.RecordResponse
import eu.normelio.module.cevtconnectivity.getCcDependencies
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.cevtconnectivity.vehicledata.api.VehicleDataRetrofitCallsImpl
import eu.normelio.module.vehicle.BaseVehicleDataFunctions
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters

import java.net.UnknownHostException

class VehicleData : BaseVehicleDataFunctions, AccessibleRetrofitCaller {
    override val retrofit = VehicleDataRetrofitCallsImpl()

    override fun getVehicleRecord(
            ccParameters: CcParameters<VehicleRecord, VehicleFunctionResponse>
    ) {
        // If onSuccess or onError is null, the safe calls drop the result and no callback runs.
        performCall(
                { responseBody: RecordResponse, finalUrl: String? ->
                    ccParameters.onSuccess?.invoke(responseBody.toVehicleRecord(), finalUrl)
                },
                { error: RequestError ->
                    vehicleFunctionError(ccParameters, error)
                }
        ) {
            // Called with no vin argument, unlike getVehicleRecordWithVin, which passes one.
            retrofit.getVehicleRecord(traceId = ccParameters.traceId)
        }
    }

    /**
     * The default vin is read from getCcDependencies() on each call that leaves it out, so it
     * follows whatever vehicle is selected at that moment.
     */
    fun getVehicleRecordWithVin(
            vin: String = getCcDependencies().selectedVin,
            ccParameters: CcParameters<VehicleRecord, RequestError>
    ) {
        performCall(
                { responseBody: RecordResponse, finalUrl: String? ->
                    ccParameters.onSuccess?.invoke(responseBody.toVehicleRecord(), finalUrl)
                },
                { error: RequestError ->
                    ccParameters.onError?.invoke(error)
                }
        ) {
            retrofit.getVehicleRecord(vin = vin, traceId = ccParameters.traceId)
        }
    }

    companion object {
        /**
         * A network failure caused by an UnknownHostException becomes NO_CONNECTION; any other
         * network exception, and every server error, becomes IO_EXCEPTION.
         */
        fun <ResponseType> vehicleFunctionError(
                ccParameters: CcParameters<ResponseType, VehicleFunctionResponse>,
                error: RequestError
        ) {
            ccParameters.onError?.invoke(
                    when (error) {
                        is RequestError.NetworkError -> {
                            if (error.exception is UnknownHostException) {
                                VehicleFunctionResponse.NO_CONNECTION
                            } else {
                                VehicleFunctionResponse.IO_EXCEPTION
                            }
                        }
                        is RequestError.ServerError -> VehicleFunctionResponse.IO_EXCEPTION
                    }
            )
        }
    }
}
