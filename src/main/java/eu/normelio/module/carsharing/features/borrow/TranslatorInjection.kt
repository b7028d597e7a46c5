/*
 * Defers lookup of the Translator until invoke. Each call asks Koin, through the component
 * callbacks, for that type using the stored qualifier and parameters.
 */
package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ir.Translator

class TranslatorInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<Translator>(qualifier, parameters)
}
