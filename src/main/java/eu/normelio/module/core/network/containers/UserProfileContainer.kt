/*
 * Supplies customer identifiers and the auth token as non-null strings.
 */
package eu.normelio.module.core.network.containers

interface UserProfileContainer {
    val customerId: String
    val customerNumber: String
    val authToken: String
}
