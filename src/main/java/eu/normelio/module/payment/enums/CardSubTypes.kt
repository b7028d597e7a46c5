/*
 * Card sub-type codes, each with a value string matching its name.
 */
package eu.normelio.module.payment.enums

enum class CardSubTypes(val value: String) {
    BANKCARDSUBTYPE01("BANKCARDSUBTYPE01"),
    BANKCARDSUBTYPE02("BANKCARDSUBTYPE02"),
}
