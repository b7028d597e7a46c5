/*
 * Public entry point for car location requests. Each method passes performCall a block that runs
 * the matching call on the retrofit wrapper. The block forwards the vin and ccParameters.traceId,
 * which the API sends as the X-B3-TraceId header.
 */
package eu.normelio.module.cevtconnectivity.geospatial.carlocator

import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.vehicle.util.CcParameters

/**
 * Get the position of the vehicle based on its state
 */
class CarLocatorCommands internal constructor() : AccessibleRetrofitCaller {
    /**
     * Overrides the AccessibleRetrofitCaller property with the concrete wrapper type.
     */
    override val retrofit: CarLocatorRetrofitCallsImpl = CarLocatorRetrofitCallsImpl()

    /**
     * Fetch vehicle location while driving
     */
    fun fetchVehicleLocationWhileDriving(
        vin: String,
        ccParameters: CcParameters<CarLocationDriving, RequestError>
    ) = performCall(ccParameters) {
        retrofit.fetchVehicleLocationWhileDriving(
            customTraceId = ccParameters.traceId,
            vin = vin
        )
    }

    /**
     * Fetch vehicle location while parked
     */
    fun fetchVehicleLocationWhileParked(
        vin: String,
        ccParameters: CcParameters<CarLocationParked, RequestError>
    ) = performCall(ccParameters) {
        // Same flow as the driving call, but it queries the parked endpoint and yields
        // CarLocationParked.
        retrofit.fetchVehicleLocationWhileParked(
            customTraceId = ccParameters.traceId,
            vin = vin
        )
    }
}
