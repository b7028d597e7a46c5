package eu.normelio.module.carsharing.features.share

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import qualifier.InjectionQualifier
import ir.Translator

class InjectTranslator(
    private val thisInject: ComponentCallbacks,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? {
        // This resolves again on every invoke, and the caller must cast the untyped result to
        // Translator.
        return p3_2.x(thisInject).registry.rootScope().resolve(parameters, Translator::class, qualifier)
    }
}
