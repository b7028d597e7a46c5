/*
 * Feeds RxJava emissions and task success results into one callback, with kind selecting a helper
 * only on the Consumer path.
 */
package eu.normelio.module.carsharing.features.location

import com.google.android.gms.tasks.OnSuccessListener
import eu.normelio.module.carsharing.features.share.ShareViewModel
import eu.normelio.module.map.DeviceLocationHelperImpl
import io.reactivex.rxjava3.functions.Consumer

class QueryConsumer(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Consumer<Any>, OnSuccessListener<Any> {

    /**
     * Kind 0 delegates to PlacesSearchDialog and kind 1 to ShareViewModel; any other kind, listed
     * or not, calls callback directly.
     */
    override fun accept(t: Any) {
        when (kind) {
            4 -> callback(t)
            3 -> callback(t)
            1 -> ShareViewModel.acceptMyCarsUpdate(callback, t)
            0 -> PlacesSearchDialog.invokeWithQuery(callback, t)
            else -> callback(t)
        }
    }

    /**
     * Success results go to DeviceLocationHelperImpl.invokeCallback for every kind.
     */
    override fun onSuccess(t: Any) {
        when (kind) {
            else -> { DeviceLocationHelperImpl.invokeCallback(callback, t) }
        }
    }
}
