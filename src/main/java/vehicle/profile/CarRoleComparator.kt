package vehicle.profile

import com.normelio.app.crisp.data.user.CarRole

/**
 * Orders the customer's car roles by VIN, so the car list keeps one stable order between polls,
 * as the available cars are ordered.
 */
class CarRoleComparator : Comparator<CarRole> {
    override fun compare(a: CarRole, b: CarRole): Int = a.vin.compareTo(b.vin)
}
