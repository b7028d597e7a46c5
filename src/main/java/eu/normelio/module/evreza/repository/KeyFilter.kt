/*
 * Declares a two-constant enum whose values are ONLY_THIS_PHONE and ALL.
 */
package eu.normelio.module.evreza.repository

enum class KeyFilter {
    ONLY_THIS_PHONE,
    ALL
}
