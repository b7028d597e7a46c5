/*
 * Exposes a device UUID string to the network layer.
 */
package eu.normelio.module.core.network.containers

interface AppStorageContainer {
    val deviceUuid: String
}
