package eu.normelio.module.carsharing.features.share

import eu.normelio.module.carsharing.core.model.LenderPermissionState
import io.reactivex.rxjava3.core.Flowable
import kotlin.Pair
import org.reactivestreams.Publisher

/** Maps a permission state to a Flowable that emits the VehicleRequestInfo for a single vin/index pair. */
class VehicleRequestMapper(private val vinIndexPair: Pair<String, Int>) : (LenderPermissionState) -> Publisher<out VehicleRequestInfo> {
    override fun invoke(state: LenderPermissionState): Publisher<out VehicleRequestInfo> {
        // Emits exactly one item and then completes, so each vin/index pair yields one
        // VehicleRequestInfo per permission state.
        return Flowable.just(
            VehicleRequestInfo(
                vin = vinIndexPair.first,
                index = vinIndexPair.second,
                permission = state
            )
        )
    }
}
