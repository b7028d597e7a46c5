/*
 * Bundles a car's status, nullable role, registration and VIN with two non-null guide and warranty
 * URL strings.
 */
package app.car.model

import app.vehicle.CarStatus
import com.normelio.app.crisp.data.user.CarRole

data class AboutMyCarModel(
    val carStatus: CarStatus,
    val carRole: CarRole?,
    val registrationNumber: String?,
    val vinNumber: String?,
    val carGuideUrlResult: String,
    val carWarrantyUrlResult: String
)
