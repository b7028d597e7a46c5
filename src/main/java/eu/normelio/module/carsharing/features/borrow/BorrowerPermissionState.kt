/*
 * Groups a borrower's market list with a flag for business customers.
 */
package eu.normelio.module.carsharing.features.borrow

class BorrowerPermissionState(
    val markets: List<String>,
    val isB2b: Boolean,
)
