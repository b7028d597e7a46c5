/*
 * Koin definition that returns a new DefaultService on each call and ignores the scope and
 * parameters.
 */
package app.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.DefaultService

object DefaultServiceFactory : Function2<Scope, ParametersHolder, DefaultService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultService {
        return DefaultService()
    }
}
