/*
 * Looks up an Android Context in the component's Koin container each time it is invoked, passing
 * on the optional qualifier and parameters. Koin throws if nothing matches.
 */
package eu.normelio.module.myvehicle

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectContext(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Context {
    override fun invoke(): Context = thisInject.getKoin().get(
        Context::class,
        qualifier,
        parameters
    )
}
