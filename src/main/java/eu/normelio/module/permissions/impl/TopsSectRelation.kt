/*
 * Chooses whether any or all required sect permissions must be enabled.
 */
package eu.normelio.module.permissions.impl

enum class TopsSectRelation {
    ANY, ALL
}
