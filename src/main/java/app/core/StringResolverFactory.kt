package app.core

import definition.DefinitionParameters
import org.koin.core.scope.Scope

internal object StringResolverFactory : (Scope, DefinitionParameters) -> ConfigResolver {
    /**
     * Always returns the shared resolver object; scope and parameters unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigResolver = PassthroughStringResolver
}
