/*
 * Lazily supplies a BookingDetailViewModel: construction only stores the callbacks, qualifier and
 * parameters, and the Koin lookup runs when invoke is called.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import eu.normelio.module.carsharing.features.share.BookingDetailViewModel
import org.koin.core.qualifier.Qualifier as InjectionQualifier

class BookingDetailViewModelInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: ParametersDefinition?
) : Function0<BookingDetailViewModel?> {

    override fun invoke(): BookingDetailViewModel? {
        // The lookup repeats on every call; the first result is not kept.
        val scope = callbacks.getKoin()
        return scope.get<Any?>(BookingDetailViewModel::class, qualifier, parameters) as BookingDetailViewModel?
    }

}
