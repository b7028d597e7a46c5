/*
 * Routes task success results and RxJava emissions to one callback, with kind affecting only the
 * Consumer path.
 */
package eu.normelio.module.carsharing.features.location

import com.google.android.gms.tasks.OnSuccessListener
import eu.normelio.module.carsharing.features.share.ShareViewModel
import io.reactivex.rxjava3.functions.Consumer

class PredictionsSuccessListener(
    val kind: Int,
    val callback: (Any?) -> Unit
) : OnSuccessListener<Any>, Consumer<Any> {

    /**
     * Success results always go to PlacesSearchDialog.invokeWithPredictions, whatever kind is.
     */
    override fun onSuccess(t: Any) {
        when (kind) {
            else -> { PlacesSearchDialog.invokeWithPredictions(callback, t) }
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            3 -> callback(t)
            2 -> callback(t)
            // Kind 1 is the only case routed through ShareViewModel.acceptPermissionsUpdate; every
            // other kind calls callback directly.
            1 -> ShareViewModel.acceptPermissionsUpdate(callback, t)
            else -> callback(t)
        }
    }
}
