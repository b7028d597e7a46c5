/*
 * Bundles the storage, profile and account dependencies handed to network components, plus a
 * suspending cleanup of cached data.
 */
package eu.normelio.module.core.network.containers

interface NetworkContainer {
    val appStorageRepository: AppStorageContainer
    val userProfileRepository: UserProfileContainer
    val accountManager: AccountManagerContainer
    suspend fun cleanAllCachedData()
}
