/*
 * Orders availabilities by their location's latitude in ascending order, so a lower latitude sorts
 * first and equal latitudes compare as zero.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.Availability
import java.util.Comparator

class AvailabilityLatitudeComparator<T>() : Comparator<Availability> {
    override fun compare(a: Availability, b: Availability): Int {
        return compareValues(a.location.latitude, b.location.latitude)
    }
}
