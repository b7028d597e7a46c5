/*
 * Four provisioning states for a PAK, with UNDEFINED declared first so its ordinal is zero.
 */
package eu.normelio.module.myvehicle.carmodel

enum class PakProvisionStatus {
    UNDEFINED,
    PROVISIONED,
    PENDING,
    UNASSIGNING
}
