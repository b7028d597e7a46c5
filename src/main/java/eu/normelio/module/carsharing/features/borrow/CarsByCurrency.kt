/*
 * Accumulates market strings together with a counter of cars that have a known market.
 */
package eu.normelio.module.carsharing.features.borrow

class CarsByCurrency {
    val markets: MutableList<String> = ArrayList()
    var carsWithKnownMarket: Int = 0
}
