/*
 * Koin factory that returns the shared passthrough resolver, ignoring the scope and parameters.
 */
package app.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringResolverFactory : (Scope, ParametersHolder) -> ConfigResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigResolver = PassthroughStringResolver
}
