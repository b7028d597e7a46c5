package app.evreza.sync

import io.reactivex.rxjava3.functions.Consumer

/**
 * Adapts a Kotlin function to RxJava's [Consumer]; every kind forwards the value to the handler.
 */
internal class ConsumerAdapter(private val kind: Int, private val handler: Function1<Any?, Unit>) : Consumer<Any> {
    override fun accept(value: Any) {
        // Any kind, including values other than 0 and 1, gives the same call.
        when (this.kind) {
            0 -> handler.invoke(value)
            1 -> handler.invoke(value)
            else -> handler.invoke(value)
        }
    }
}
