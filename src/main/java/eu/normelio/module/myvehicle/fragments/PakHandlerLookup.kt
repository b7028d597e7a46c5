package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.PakHandler
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [PakHandler] from the Koin instance of [component] when invoked.
 *
 * @param component Component whose Koin instance resolves the dependency.
 * @param qualifier Optional qualifier for Koin to resolve named or scoped instances.
 * @param parameters Optional function to pass custom parameters to the dependency.
 */
private class PakHandlerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PakHandler {
    override fun invoke(): PakHandler {
        // Nothing is resolved until invoke is called; whether each call returns the same instance
        // depends on how Koin registers PakHandler.
        return component.getKoin().get<PakHandler>(qualifier, parameters)
    }
}
