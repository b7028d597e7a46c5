/*
 * Resolves AvailableCarsService from the component's Koin container on every invoke, passing the
 * optional qualifier and parameters straight to Koin's get.
 */
package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.AvailableCarsService
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AutoSelectCarsServiceLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AvailableCarsService {
    override fun invoke(): AvailableCarsService {
        return component.getKoin().get<AvailableCarsService>(qualifier, parameters)
    }
}
