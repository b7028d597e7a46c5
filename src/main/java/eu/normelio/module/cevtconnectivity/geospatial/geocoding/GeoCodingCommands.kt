/*
 * Entry points that geocode a coordinate pair or an address string: each hands its request to
 * performCall together with the caller's CcParameters, which also supplies the trace id, and the
 * request runs through the GeoCodingRetrofitCallsImpl held in retrofit.
 */
package eu.normelio.module.cevtconnectivity.geospatial.geocoding

import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.vehicle.util.CcParameters

class GeoCodingCommands : AccessibleRetrofitCaller {

    /**
     * Declared with the concrete type, so the calls below see its geocoding methods.
     */
    override val retrofit: GeoCodingRetrofitCallsImpl = GeoCodingRetrofitCallsImpl()

    fun fetchAddressFromPosition(
        latitude: Double,
        longitude: Double,
        ccParameters: CcParameters<GeoCodingAddress, RequestError>,
    ) {
        performCall(ccParameters) {
            retrofit.fetchAddressFromPosition(ccParameters.traceId, latitude, longitude)
        }
    }

    fun fetchPositionFromAddress(
        address: String,
        ccParameters: CcParameters<GeoCodingPosition, RequestError>,
    ) {
        performCall(ccParameters) {
            retrofit.fetchPositionFromAddress(ccParameters.traceId, address)
        }
    }
}
