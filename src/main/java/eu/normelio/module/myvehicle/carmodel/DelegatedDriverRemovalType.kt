/*
 * Lists the two ways a delegated driver can be removed.
 */
package eu.normelio.module.myvehicle.carmodel

enum class DelegatedDriverRemovalType {
    SELF, BY_OWNER
}
