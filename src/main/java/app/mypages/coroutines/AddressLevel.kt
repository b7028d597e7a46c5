/*
 * Five address parts, declared in order from MARKET through CITY.
 */
package app.mypages.coroutines

enum class AddressLevel {
    MARKET,
    STREET,
    APARTMENT,
    POSTCODE,
    CITY
}
