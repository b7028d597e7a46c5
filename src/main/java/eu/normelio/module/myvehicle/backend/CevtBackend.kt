/*
 * Declares the backend facade that callers depend on instead of a concrete class. It has one
 * accessor per connectivity call-object type and one suspend helper, fetchAvailableCars, which
 * returns vehicle identifiers as strings.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingRetrofitCalls
import eu.normelio.module.cevtconnectivity.delegateddriver.api.DelegatedDriverRetrofitCalls
import eu.normelio.module.cevtconnectivity.digitalaccess.DigitalVehicleAccessRetrofitCalls
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlRetrofitCalls
import eu.normelio.module.cevtconnectivity.sitecore.api.SitecoreRetrofitCalls
import eu.normelio.module.cevtconnectivity.userlifecycle.api.UserLifecycleRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehicledata.api.VehicleDataRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehicleshadow.api.VehicleShadowRetrofitCalls

interface CevtBackend {
    /**
     * Accessors only hand back call objects, and whether each call builds a fresh instance is left
     * to the implementation.
     */
    fun carSharingRetrofitCalls(): CarSharingRetrofitCalls
    fun delegatedDriverRetrofitCalls(): DelegatedDriverRetrofitCalls
    /**
     * This is the only suspending member because it performs a request instead of returning a call
     * object.
     */
    suspend fun fetchAvailableCars(): List<String>
    fun remoteVehicleControlRetrofitCalls(): RemoteVehicleControlRetrofitCalls
    fun sitecoreRetrofitCalls(): SitecoreRetrofitCalls
    fun userLifecycleRetrofitCalls(): UserLifecycleRetrofitCalls
    fun vehicleDataRetrofitCalls(): VehicleDataRetrofitCalls
    fun vehicleLifecycleRetrofitCalls(): VehicleLifecycleRetrofitCalls
    fun vehicleShadowRetrofitCalls(): VehicleShadowRetrofitCalls
    fun digitalVehicleAccessRetrofitCalls() : DigitalVehicleAccessRetrofitCalls
}
