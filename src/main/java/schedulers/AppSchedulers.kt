/*
 * Hands out RxJava's shared computation scheduler, looked up from Schedulers on each access.
 */
package schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The app's background schedulers. */
object AppSchedulers {
    @JvmStatic
    val computation: Scheduler get() = Schedulers.computation()
}
