/*
 * Module-internal supplier that resolves a Translator from Koin on each invoke, using the stored
 * qualifier and parameters.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier as InjectionQualifier
import ir.Translator

internal class TranslatorInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: ParametersDefinition?
) : Function0<Translator?> {

    override fun invoke(): Translator? {
        val scope = callbacks.getKoin()
        // The result is cast to Translator?, so a null result is returned without error.
        return scope.get<Any?>(Translator::class, qualifier, parameters) as Translator?
    }

}
