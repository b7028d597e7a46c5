/*
 * Extends UserProfileContainer with the signed-in user's identity, environment and build flags,
 * and the poll data of their vehicle roles. Active vehicle roles are loaded either by suspending
 * until done or by a non-suspending trigger. A role type can also be mocked, and
 * hasUserProfileInitialized reports whether initUserProfile has set up the profile.
 */
package com.normelio.app.crisp.data.user

import com.normelio.app.crisp.data.IRepositoryFlavour
import app.core.Environment2
import app.core.UserProfile
import eu.normelio.module.core.network.containers.UserProfileContainer

interface IUserProfileRepository : UserProfileContainer, IRepositoryFlavour {

    var profilePictureUrl: String

    val isProdBuild: Boolean

    val isUatBuild: Boolean

    val selectedEnvironment: Environment2

    val userProfileInstance: UserProfile

    val userPollData: IUserPollData

    val firstName: String

    val lastName: String

    val email: String

    /**
     * userVins defaults to an empty list when omitted, so callers can pass only the identity
     * fields.
     */
    fun setUserData(
        customerId: String,
        authToken: String,
        customerNumber: String,
        firstName: String,
        lastName: String,
        email: String,
        profilePicture: String,
        userVins: List<String> = mutableListOf()
    )

    fun setIdToken(token: String)

    suspend fun getRegistrationNumberForVin(vin: String): String?

    /**
     * Load active vehicle roles for current user.
     */
    suspend fun loadActiveVehicleRoles()

    /**
     * Trigger loading of active vehicle roles.
     */
    fun triggerLoadActiveVehicleRoles()

    /**
     * Set mock active vehicle for new car role type.
     */
    suspend fun setMockActiveVehicle(carRoleTypeToMock: CarRoleTypes)

    fun hasUserProfileInitialized(): Boolean

    fun initUserProfile()
}
