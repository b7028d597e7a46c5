/*
 * Koin factory creating a new VinSuffixParser on each invocation, ignoring scope and parameters.
 */
package app.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VinParserFactory : (Scope, ParametersHolder) -> VehicleLookup {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VehicleLookup = VinSuffixParser()
}
