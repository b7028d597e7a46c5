/*
 * States a Resource can carry; no Resource factory sets PENDING.
 */
package eu.normelio.module.map.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    PENDING
}
