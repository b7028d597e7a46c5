/*
 * Lists four fixed brand constants, in their declared order.
 */
package vehicle.key

enum class Brand {
    GEELY, LYNK_CO, EU_LYNK_CO, PROTON
}
