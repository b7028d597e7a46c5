package eu.normelio.module.myvehicle

import eu.normelio.module.cevtconnectivity.userlifecycle.api.UserLifecycleRetrofitCalls
import org.koin.core.component.KoinComponent as a_2
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectUserLifecycleCalls(
    private val thisInject: a_2,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserLifecycleRetrofitCalls {
    /**
     * The lookup runs on every invoke, and the cast throws ClassCastException if another type
     * comes back.
     */
    override fun invoke(): UserLifecycleRetrofitCalls = thisInject.getKoin().get(
        UserLifecycleRetrofitCalls::class,
        qualifier,
        parameters
    )
}
