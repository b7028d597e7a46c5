/*
 * Collects each distinct vin from the messages in first-seen order and passes that list to
 * onSuccess; an empty input gives an empty list.
 */
package app.evreza.sync

import vehicle.key.VehicleMessage

internal class DistinctCertIdsHandler(private val onSuccess: (List<String>) -> Unit) : (List<VehicleMessage>) -> Unit {
    override fun invoke(list: List<VehicleMessage>) {
        val certificateIds = mutableListOf<String>()
        for (evreZa in list) {
            if (!certificateIds.contains(evreZa.vin)) {
                certificateIds.add(evreZa.vin)
            }
        }
        onSuccess(certificateIds)
    }
}
