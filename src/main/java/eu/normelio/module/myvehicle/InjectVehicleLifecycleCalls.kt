package eu.normelio.module.myvehicle

import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCalls
import app.di.a_2

class InjectVehicleLifecycleCalls(
    private val thisInject: a_2,
    private val qualifier: my.a_2?,
    private val parameters: (() -> Any?)?
) : () -> VehicleLifecycleRetrofitCalls {
    /**
     * Null qualifier and parameters are accepted; the lookup repeats per invoke and a wrong type
     * fails at the cast.
     */
    override fun invoke() = thisInject.koin.a.a().a(
        parameters,
        VehicleLifecycleRetrofitCalls::class,
        qualifier
    ) as VehicleLifecycleRetrofitCalls
}
