/*
 * Fetches a CarModel from the given component's Koin container on each invocation. It passes the
 * stored qualifier and parameters and returns the result untyped, as the function type requires.
 */
package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.carmodel.CarModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CarModelProvider(private val thisInject: org.koin.core.component.KoinComponent,
                       private val qualifier: Qualifier?,
                       private val parameters: ParametersDefinition?): () -> Any? {
    override fun invoke(): Any? {
        return thisInject.getKoin().get<CarModel>(qualifier, parameters)
    }
}
