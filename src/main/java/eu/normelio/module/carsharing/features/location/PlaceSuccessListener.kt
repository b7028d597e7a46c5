/*
 * Bridges a task success result and an RxJava emission to one callback; kind is stored, but
 * neither method's result depends on it.
 */
package eu.normelio.module.carsharing.features.location

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.functions.Consumer

class PlaceSuccessListener(
    val kind: Int,
    val callback: (Any?) -> Unit
) : OnSuccessListener<Any>, Consumer<Any> {

    /**
     * Every success result goes through PlacesSearchDialog.invokeWithPlace.
     */
    override fun onSuccess(t: Any) {
        when (kind) {
            else -> { PlacesSearchDialog.invokeWithPlace(callback, t) }
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            2 -> callback(t)
            1 -> callback(t)
            else -> callback(t)
        }
    }
}
