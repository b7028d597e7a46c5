/*
 * Bundles borrow filter settings; defaults span every price from zero to infinity and list no
 * equipment.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.Equipment

data class BorrowFilter(
    val currency: String = "",
    val minPrice: Float = 0f,
    val maxPrice: Float = Float.POSITIVE_INFINITY,
    val equipment: List<Equipment> = emptyList()
)
