/*
 * Resolves a PhoneAsKeyConnectionManager from Koin only when invoked, not at construction time.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import eu.normelio.module.evreza.PhoneAsKeyConnectionManager
import org.koin.core.qualifier.Qualifier as InjectionQualifier

class PhoneAsKeyConnectionManagerInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: ParametersDefinition?
) : Function0<PhoneAsKeyConnectionManager?> {

    override fun invoke(): PhoneAsKeyConnectionManager? {
        val scope = callbacks.getKoin()
        // Each call queries Koin again with the stored qualifier and parameters; the cast to the
        // nullable type passes a null result through.
        return scope.get<Any?>(PhoneAsKeyConnectionManager::class, qualifier, parameters) as PhoneAsKeyConnectionManager?
    }

}
