package eu.normelio.module.myvehicle

import android.content.Context
import app.di.a_2

class InjectContext(
    private val thisInject: a_2,
    private val qualifier: my.a_2?,
    private val parameters: (() -> Any?)?
) : () -> Context {
    /**
     * A Context is looked up on each invoke; a result of another type fails at the cast.
     */
    override fun invoke() = thisInject.koin.a.a().a(
        parameters,
        Context::class,
        qualifier
    ) as Context
}
