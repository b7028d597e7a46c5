/*
 * Looks up Translator in the Koin container reached through the given ComponentCallbacks, passing
 * on the optional qualifier and parameters.
 */
package eu.normelio.module.carsharing.features.share

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier as InjectionQualifier
import ir.Translator

class InjectTranslator(
    private val thisInject: ComponentCallbacks,
    private val qualifier: InjectionQualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // Each invoke repeats the lookup, and the Any? result must be cast to Translator by the
        // caller.
        return thisInject.getKoin().get<Any?>(Translator::class, qualifier, parameters)
    }
}
