package eu.normelio.module.myvehicle

import eu.normelio.module.cevtconnectivity.userlifecycle.api.UserLifecycleRetrofitCalls
import app.di.a_2

class InjectUserLifecycleCalls(
    private val thisInject: a_2,
    private val qualifier: my.a_2?,
    private val parameters: (() -> Any?)?
) : () -> UserLifecycleRetrofitCalls {
    /**
     * The lookup runs on every invoke, and the cast throws ClassCastException if another type
     * comes back.
     */
    override fun invoke() = thisInject.koin.a.a().a(
        parameters,
        UserLifecycleRetrofitCalls::class,
        qualifier
    ) as UserLifecycleRetrofitCalls
}
