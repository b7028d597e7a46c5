/*
 * Looks up the UserLifecycleRetrofitCalls in the given component's Koin container each time it is
 * invoked. The optional qualifier and parameters are passed straight to Koin, which throws if no
 * matching definition is registered.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.cevtconnectivity.userlifecycle.api.UserLifecycleRetrofitCalls
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectUserLifecycleCalls(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserLifecycleRetrofitCalls {
    override fun invoke(): UserLifecycleRetrofitCalls = thisInject.getKoin().get(
        UserLifecycleRetrofitCalls::class,
        qualifier,
        parameters
    )
}
