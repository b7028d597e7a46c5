package eu.normelio.module.carsharing.features.share

import io.reactivex.rxjava3.functions.Consumer

/** Rx consumer that dispatches to a wrapped function according to [kind]. */
class TaggedConsumer(val kind: Int, val handler: Function1<Any?, Unit>) : Consumer<Any> {
    /** Invokes the wrapped handler depending on [kind]. */
    override fun accept(t: Any) {
        // Kinds 0 and 1 route through static helpers; any other value, negatives included, calls
        // the handler directly.
        when (kind) {
            0 -> BookingDetailViewModel.dispatchToHandler(handler, t)
            1 -> ShareFragment.onUserLocationError(handler, t)
            2 -> handler(t)
            3 -> handler(t)
            else -> handler(t)
        }
    }
}
