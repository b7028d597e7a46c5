package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import qualifier.InjectionQualifier
import ir.Translator

/**
 * Resolves a Translator from the root scope on every invoke; qualifier and parameters may be null.
 */
class TranslatorInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: (() -> Any?)?
) : Function0<Translator?> {

    override fun invoke(): Translator? {
        val scope = p3_2.x(callbacks).scopeRegistry.rootScope
        // The nullable cast lets null through; any other type throws.
        return scope.resolve(parameters, Translator::class, qualifier) as Translator?
    }

}
