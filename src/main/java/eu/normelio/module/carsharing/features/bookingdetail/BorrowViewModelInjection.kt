/*
 * Defers resolving a BorrowViewModel until invoke, then asks Koin for it with the stored qualifier
 * and parameters.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import eu.normelio.module.carsharing.features.borrow.BorrowViewModel
import org.koin.core.qualifier.Qualifier as InjectionQualifier

class BorrowViewModelInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: ParametersDefinition?
) : Function0<BorrowViewModel?> {

    override fun invoke(): BorrowViewModel? {
        val scope = callbacks.getKoin()
        // The result is cast to BorrowViewModel?, so a null result is returned as is.
        return scope.get<Any?>(BorrowViewModel::class, qualifier, parameters) as BorrowViewModel?
    }

}
