package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.evreza.PhoneAsKeyConnectionManager
import qualifier.InjectionQualifier

/**
 * Resolves a PhoneAsKeyConnectionManager from the root scope on every invoke; qualifier and
 * parameters may be null.
 */
class PhoneAsKeyConnectionManagerInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: (() -> Any?)?
) : Function0<PhoneAsKeyConnectionManager?> {

    override fun invoke(): PhoneAsKeyConnectionManager? {
        val scope = p3_2.x(callbacks).scopeRegistry.rootScope
        // The nullable cast lets null through; any other result type throws ClassCastException.
        return scope.resolve(parameters, PhoneAsKeyConnectionManager::class, qualifier) as PhoneAsKeyConnectionManager?
    }

}
