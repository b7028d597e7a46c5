package app.core

import definition.DefinitionParameters
import org.koin.core.scope.Scope

internal object VinParserFactory : (Scope, DefinitionParameters) -> VehicleLookup {
    /**
     * Builds a new parser on each call and ignores parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VehicleLookup = VinSuffixParser()
}
