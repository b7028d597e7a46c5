/*
 * Vendor codes 1 to 6 from advertisement byte 0 map to these values in declaration order.
 */
package evreza.ble

enum class Vendor {
    VALEO,
    CONTI,
    ECARX,
    ZTE,
    LG,
    UAES
}
