package app.userprofile

import app.apiresult.ErrorCallback
import app.apiresult.ApiResult
import app.apiresult.SuccessCallback
import app.core.UserProfile
import com.normelio.app.crisp.data.user.CarRoleTypes
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.cevtconnectivity.userlifecycle.UserLifeCycleCommands
import eu.normelio.module.vehicle.util.CcParameters
import kotlin.coroutines.suspendCoroutine

class UserProfileDataSource: IUserProfileDataSource {

    private val userLifecycle: UserLifeCycleCommands = cevtConnectivity.userLifecycle

    /**
     * Last user profile returned by getOrSetUser, reused while the user data stays the same.
     */
    private var cachedUser: app.user.UserProfile? = null


    /**
     * The following function takes in a car role type and using the lower levels of vehicle
     * commands will mutate the active vehicle cache for use by UX. The calling function is
     * responsible for re-loading the data.
     */
    override fun setMockActiveVehicle(carRoleTypeToMock: CarRoleTypes) {
        // nothing to do here, we need a real connection
    }

    /**
     * The following function takes in a flag and sets up the car role data source
     * to roll independently mocked states if isRolling is true, this is useful for developers to
     * step through them as development occurs and or mimic new states as they require in
     * development. The state of this call is stored in the underlying data source ONLY and has
     * no effect on the logged in user's state after this point. The same pre-amble about reloading
     * applies on this call.
     */
    override var toRollMockedStates: Boolean
        get() = false
        set(isRolling) {
            // nothing to do here, we need a real connection
        }

    override fun getOrSetUser(
        accountId: String?,
        idToken: String?,
        firstName: String?,
        lastName: String?,
        email: String?
    ): UserProfile {
        // Copied to a local so the null check and comparisons all see one value.
        val existing = cachedUser

        // All five values must match. Any change, including a refreshed idToken, creates a new
        // profile, and holders of the old instance keep the old values.
        if (existing != null
            && existing.accountId == accountId
            && existing.idToken == idToken
            && existing.firstName == firstName
            && existing.lastName == lastName
            && existing.email == email
        ) {
            return existing
        }

        val created = app.user.UserProfile(
            accountId, idToken, firstName, lastName, email,
        )

        // Replaced before returning, so later VIN refreshes write only into the newest profile.
        cachedUser = created
        return created
    }

    /**
     * A null response is treated as no roles. If getOrSetUser has not run yet, the roles are still
     * returned but no VINs are stored.
     */
    override suspend fun getActiveVehiclesByUser(): ApiResult<List<ActiveVehicleRoles>>

        = ApiResult.processTimeout {
            // Suspends until the continuation handed to both callbacks is resumed, turning the
            // callback command into a suspending call.
            suspendCoroutine { continuation ->
                userLifecycle.getActiveVehiclesByUser(
                    CcParameters(
                        onSuccess = SuccessCallback(continuation),
                        onError = ErrorCallback(continuation)
                    )
                )
            }
        }.map(
                successLog= "carRoles getActiveVehiclesByUser",
                nullLog= "carRoles getActiveVehiclesByUser NULL",
                errorLog= "carRoles getActiveVehiclesByUser error",
                failureLog= "carRoles getActiveVehiclesByUser failure",
                mapper= { response -> // Transform the successful result upon success
                    val roles: List<ActiveVehicleRoles> = response?.roles ?: emptyList()

                    val vins = roles.mapNotNull { it.vin }

                    // Replace the cached user's VINs with the loaded ones
                    val profileUserVins = cachedUser?.userVins
                    profileUserVins?.let { userVinCache ->
                        synchronized(userVinCache) {
                            userVinCache.clear()        // Cleared and refilled under the list's lock
                            // Clearing and refilling the same list keeps the instance, so holders of
                            // cachedUser.userVins see the new VINs. For example, roles with vins [A,
                            // null, B] leave [A, B].
                            userVinCache.addAll(vins)
                        }
                    }

                    roles
                }
        )

}
