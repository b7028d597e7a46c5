package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.AvailableCarsService
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [eu.normelio.module.myvehicle.AvailableCarsService] from the Koin instance of [component] when invoked.
 *
 * @param component Component whose Koin instance resolves the dependency.
 * @param qualifier Optional qualifier for Koin to resolve named or scoped instances.
 * @param parameters Optional function to pass custom parameters to the dependency.
 */
private class AvailableCarsServiceLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AvailableCarsService {
    override fun invoke(): AvailableCarsService {
        // Each invoke resolves again through component's Koin instance; qualifier and parameters
        // are forwarded unchanged, so a null qualifier requests the default definition.
        return component.getKoin().get<AvailableCarsService>(qualifier, parameters)
    }
}
