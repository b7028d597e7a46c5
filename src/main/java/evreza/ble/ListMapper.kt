/*
 * Adapts a Kotlin function into an RxJava Function so RxJava operators can use it.
 */
package evreza.ble

import io.reactivex.rxjava3.functions.Function

internal class ListMapper(private val mapper: Function1<Any?, List<Any>>) :
        Function<Any, List<Any>> {
  override fun apply(response: Any): List<Any> {
    return mapper(response)
  }
}
