package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.carsharing.features.borrow.BorrowViewModel
import qualifier.InjectionQualifier

/**
 * Resolves a BorrowViewModel from the root scope each time it is invoked; qualifier and parameters
 * may be null.
 */
class BorrowViewModelInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: (() -> Any?)?
) : Function0<BorrowViewModel?> {

    override fun invoke(): BorrowViewModel? {
        val scope = p3_2.x(callbacks).scopeRegistry.rootScope
        // The nullable cast passes null; a result of another type throws.
        return scope.resolve(parameters, BorrowViewModel::class, qualifier) as BorrowViewModel?
    }

}
