/*
 * Implements CevtBackend. Every accessor constructs a new call object on each call, and none of
 * them are cached. fetchAvailableCars is built on userLifecycleRetrofitCalls. It reads the
 * active-vehicle roles from the response body, keeps only entries that have both a vin and a
 * role_id, and orders them by vin.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingRetrofitCalls
import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.delegateddriver.api.DelegatedDriverRetrofitCalls
import eu.normelio.module.cevtconnectivity.delegateddriver.api.DelegatedDriverRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.digitalaccess.DigitalVehicleAccessRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlRetrofitCalls
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.sitecore.api.SitecoreRetrofitCalls
import eu.normelio.module.cevtconnectivity.sitecore.api.SitecoreRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.userlifecycle.api.UserLifecycleRetrofitCalls
import eu.normelio.module.cevtconnectivity.userlifecycle.api.UserLifecycleRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.vehicledata.api.VehicleDataRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehicledata.api.VehicleDataRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.vehicleshadow.api.VehicleShadowRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehicleshadow.api.VehicleShadowRetrofitCallsImpl
import eu.normelio.module.log.logError
import kotlin.coroutines.cancellation.CancellationException

class CevtBackendImpl : CevtBackend {

    override fun carSharingRetrofitCalls(): CarSharingRetrofitCalls = CarSharingRetrofitCallsImpl()
    override fun delegatedDriverRetrofitCalls(): DelegatedDriverRetrofitCalls = DelegatedDriverRetrofitCallsImpl()
    /**
     * Any Exception other than cancellation is logged and turned into an empty list, so callers cannot tell a failed
     * request from a user with no vehicles.
     */
    override suspend fun fetchAvailableCars(): List<String> = try {
        // A null body or null roles short-circuits the chain to null, which becomes an empty list
        // two lines down.
        val roles = userLifecycleRetrofitCalls()
            .getActiveVehicleByUser()
            .body()
            ?.roles
            ?.filter { it.vin != null && it.role_id != null }
            ?.sortedBy { it.vin }
        // The !! cannot throw, because the filter dropped null vins. Duplicates are kept, so a vin
        // held under two roles appears twice.
        roles?.map { it.vin!! } ?: emptyList()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logError(e) { "Exception while fetchAvailableCars" }
        emptyList()
    }
    override fun remoteVehicleControlRetrofitCalls(): RemoteVehicleControlRetrofitCalls = RemoteVehicleControlRetrofitCallsImpl()
    override fun sitecoreRetrofitCalls(): SitecoreRetrofitCalls = SitecoreRetrofitCallsImpl()
    override fun userLifecycleRetrofitCalls(): UserLifecycleRetrofitCalls = UserLifecycleRetrofitCallsImpl()
    override fun vehicleDataRetrofitCalls(): VehicleDataRetrofitCalls = VehicleDataRetrofitCallsImpl()
    override fun vehicleLifecycleRetrofitCalls(): VehicleLifecycleRetrofitCalls = VehicleLifecycleRetrofitCallsImpl()
    override fun vehicleShadowRetrofitCalls(): VehicleShadowRetrofitCalls = VehicleShadowRetrofitCallsImpl()
    /**
     * The return type is inferred as the concrete Impl class, which still satisfies the
     * interface's DigitalVehicleAccessRetrofitCalls return type.
     */
    override fun digitalVehicleAccessRetrofitCalls() = DigitalVehicleAccessRetrofitCallsImpl()
}
