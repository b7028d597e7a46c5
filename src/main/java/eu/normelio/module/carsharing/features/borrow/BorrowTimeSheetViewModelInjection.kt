/*
 * Defers the lookup of a BorrowTimeSheetViewModel until invoke runs. Each call asks the Koin
 * container, reached through the stored component callbacks, using the stored qualifier and
 * parameters.
 */
package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BorrowTimeSheetViewModelInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<BorrowTimeSheetViewModel>(qualifier, parameters)
}
