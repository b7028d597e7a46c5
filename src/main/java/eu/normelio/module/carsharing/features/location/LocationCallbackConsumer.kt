/*
 * Adapts one callback to both a task success listener and an RxJava Consumer, with kind choosing
 * the handler.
 */
package eu.normelio.module.carsharing.features.location

import com.google.android.gms.tasks.OnSuccessListener
import eu.normelio.module.map.SearchHelperImpl
import io.reactivex.rxjava3.functions.Consumer

class LocationCallbackConsumer(
    val kind: Int,
    val callback: (Any?) -> Unit
) : OnSuccessListener<Any>, Consumer<Any> {

    /**
     * All branches pass the value to callback unchanged.
     */
    override fun accept(t: Any) {
        when (kind) {
            3 -> callback(t)
            2 -> callback(t)
            else -> callback(t)
        }
    }

    override fun onSuccess(t: Any) {
        when (kind) {
            // Only kind 0 goes through LocationRepository; any other kind goes to
            // SearchHelperImpl.
            0 -> { LocationRepository.acceptLocation(callback, t) }
            else -> { SearchHelperImpl.onFetchPlaceSucceeded(callback, t) }
        }
    }
}
