package eu.normelio.module.carsharing.features.share

import eu.normelio.module.map.SearchHelperImpl
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import listener.Handler2
import se.caltenex.phoneaskey.network.NetworkApiImpl

/** Consumer, failure handler and mapping function that dispatch to a wrapped function according to [kind]. */
class TaggedSubscriber(val kind: Int, val handler: Function1<Any?, Any?>) :
        Consumer<Any?>, Handler2, Function<Any?, Any?> {
    /** Executes the wrapped handler selected by [kind]. */
    override fun accept(t: Any?) {
        // Kind 1 has no branch and falls to else, calling the handler directly like 2 and 3.
        when (kind) {
            0 -> ShareFragment.onUserLocationReceived(handler, t)
            2 -> handler(t)
            3 -> handler(t)
            else -> handler(t)
        }
    }

    /** Transforms values using the wrapped handler. */
    override fun apply(t: Any?): Any? {
        // Only kind 0 maps directly; every other kind goes through mapEvreZaList.
        return when (kind) {
            0 -> handler(t)
            else -> {
                NetworkApiImpl.mapEvreZaList(handler, t)
            }
        }
    }

    /** Forwards failures to the search helper together with the wrapped handler. */
    override fun onError(e: Exception?) {
        // Failures ignore kind; every instance reports through the same helper.
        SearchHelperImpl.onFetchPlaceFailed(handler, e)
    }

}
