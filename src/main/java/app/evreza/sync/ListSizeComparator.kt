/*
 * Treats two message lists as equal when their sizes match, without looking at their contents.
 */
package app.evreza.sync

import vehicle.key.VehicleMessage

internal object ListSizeComparator : (List<VehicleMessage>, List<VehicleMessage>) -> Boolean {
    override fun invoke(list1: List<VehicleMessage>, list2: List<VehicleMessage>): Boolean {
        return list1.size == list2.size
    }
}
