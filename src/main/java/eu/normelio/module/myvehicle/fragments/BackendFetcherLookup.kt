package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.backend.BackendFetcher
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [BackendFetcher] from the Koin instance of [component] when invoked.
 *
 * @param component Component whose Koin instance resolves the dependency.
 * @param qualifier Optional qualifier for Koin to resolve named or scoped instances.
 * @param parameters Optional function to pass custom parameters to the dependency.
 */
private class BackendFetcherLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BackendFetcher {
    override fun invoke(): BackendFetcher {
        // Each invoke asks Koin again, so a missing BackendFetcher definition fails at call time,
        // not when the lookup is built.
        return component.getKoin().get<BackendFetcher>(qualifier, parameters)
    }
}
