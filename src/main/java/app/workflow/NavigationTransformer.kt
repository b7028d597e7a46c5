/*
 * Upstream items first pass through a subscribe hook and then an event hook, built from the owner
 * with codes 23 and 25. Both hooks share RxFunctions.DEFAULT_ACTION, and the map step comes last.
 */
package app.workflow

import app.dispatch.DispatchCallback
import actions.EventCallback
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import rxfunctions.RxFunctions
import rxops.EventHookObservable
import rxops.SubscribeHookObservable

// Hooks two owner callbacks onto the upstream, then maps its items
class NavigationTransformer(val owner: DocumentUploadCoordinator) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        val action = RxFunctions.DEFAULT_ACTION
        // The subscribe hook wraps the raw upstream and the event hook wraps that, so the map sees
        // items only after both layers.
        val subscribeHooked = SubscribeHookObservable(upstream, DispatchCallback(owner, 23), action)
        val eventHooked = EventHookObservable(subscribeHooked, EventCallback(owner, 25), action)
        return eventHooked.map(com.ixsafen.android.sdk.capture.network.a_2(3))
    }
}
