/*
 * Card type codes, each with a value string matching its name.
 */
package eu.normelio.module.payment.enums

enum class CardTypes(val value: String) {
    BANKCARDTYPE01("BANKCARDTYPE01"),
    BANKCARDTYPE02("BANKCARDTYPE02")
}
