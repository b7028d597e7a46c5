/*
 * Looks up the VehicleLifecycleRetrofitCalls in the given component's Koin container each time it
 * is invoked. FetchActiveVehicles passes AvailableCarsService as the component, with no qualifier
 * and no parameters; Koin throws if nothing matches.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCalls
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectVehicleLifecycleCalls(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> VehicleLifecycleRetrofitCalls {
    override fun invoke(): VehicleLifecycleRetrofitCalls = thisInject.getKoin().get(
        VehicleLifecycleRetrofitCalls::class,
        qualifier,
        parameters
    )
}
