/*
 * Pairs each currency with the symbol text kept in value.
 */
package eu.normelio.module.carsharing.core.data

enum class Currency(
    val value: String,
){
    SEK("kr"),
    EURO("€"),
}
