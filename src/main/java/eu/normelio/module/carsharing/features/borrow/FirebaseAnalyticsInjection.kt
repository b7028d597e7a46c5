/*
 * Resolves the FirebaseAnalyticsInterface lazily. Each invoke reaches the Koin container through
 * the component callbacks and requests that interface with the stored qualifier and parameter
 * supplier.
 */
package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FirebaseAnalyticsInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<FirebaseAnalyticsInterface>(qualifier, parameters)
}
