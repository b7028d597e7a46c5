/*
 * Holds the key string under which aggregateIds registers the car-sharing borrower aggregate.
 */
package eu.normelio.module.permissions.impl.data

object AggregateNames {
    const val carsharingBorrower = "service.carsharing.borrower"
}
