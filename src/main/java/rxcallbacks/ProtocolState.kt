package rxcallbacks

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** The subscribers' default callbacks: an error goes to RxJava's error handler, completion does nothing. */
object ProtocolState {
    @JvmField
    val onError: Consumer<Throwable> = Consumer { RxJavaPlugins.onError(it) }

    @JvmField
    val onComplete: Action = Action { }
}
