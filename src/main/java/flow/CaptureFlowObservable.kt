package flow

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/** An Observable of a capture flow's steps that subscribes each observer to [source]. */
class CaptureFlowObservable<T : Any>(private val source: ObservableSource<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }
}
