/*
 * Names the two master key operations, assigning and unassigning a key.
 */
package eu.normelio.module.myvehicle.carmodel

enum class MasterKeyAction {
    ASSIGN, UNASSIGN,
}
