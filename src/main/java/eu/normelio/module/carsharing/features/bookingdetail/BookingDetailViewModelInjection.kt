package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.carsharing.features.share.BookingDetailViewModel
import qualifier.InjectionQualifier

/**
 * Looks up a BookingDetailViewModel in the root scope on every invoke; qualifier and parameters
 * may be null.
 */
class BookingDetailViewModelInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: (() -> Any?)?
) : Function0<BookingDetailViewModel?> {

    override fun invoke(): BookingDetailViewModel? {
        val scope = p3_2.x(callbacks).scopeRegistry.rootScope
        // The nullable cast passes null through; a wrong type throws ClassCastException.
        return scope.resolve(parameters, BookingDetailViewModel::class, qualifier) as BookingDetailViewModel?
    }

}
