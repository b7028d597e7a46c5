/*
 * Keeps the signed-in user's details in a profile store and loads the user's active vehicle roles
 * through a mock or real profile source, picked by hasMockedDataSource on each call. Every load
 * runs emitActiveVehicleRoles, whether it comes from polling, a direct call, a background launch
 * or a mock change. That method publishes the roles result and a VIN-to-registration-number map to
 * the poll data.
 */
package app.userprofile

import app.core.AppBootstrap
import app.core.Environment
import app.core.UserProfile
import app.logging.Logger
import com.normelio.app.crisp.data.api.GatewayApiDataSource
import com.normelio.app.crisp.data.api.IGatewayApiDataSource
import com.normelio.app.crisp.data.poll.IPollableClient
import com.normelio.app.crisp.data.user.CarRoleTypes
import com.normelio.app.crisp.data.user.IUserPollData
import com.normelio.app.crisp.data.user.IUserProfileRepository
import com.normelio.app.crisp.data.user.IUserProfileStore
import com.normelio.app.crisp.data.user.MockUserProfileDataSource
import com.normelio.app.crisp.data.user.UserPollData
import com.normelio.app.crisp.data.user.UserProfileStore
import eu.normelio.module.myvehicle.getRegNr
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class UserProfileRepository(
    hasMockedDataSource: Boolean,
    gatewayApiDataSource: GatewayApiDataSource,
): IUserProfileRepository, IPollableClient {

    override var ignorePause: Boolean = true
    override var pollIntervalMultiplier: Int = 2
    override var hasMockedDataSource: Boolean = hasMockedDataSource

    private val profileStore: IUserProfileStore = UserProfileStore()
    private val pollData: UserPollData = UserPollData()
    /**
     * Set by initUserProfile before it tries to build the profile, so it stays true even if that
     * attempt throws.
     */
    private var initStarted = false

    var dataSourceReal: UserProfileDataSource? = null
    var dataSourceMock: MockUserProfileDataSource? = null

    /**
     * Creates each source at most once per mode and keeps it, so flipping hasMockedDataSource
     * switches to the other instance without discarding either.
     */
    private fun selectDataSource(): IUserProfileDataSource {
        return if (hasMockedDataSource) {
            dataSourceMock ?: MockUserProfileDataSource().also { dataSourceMock = it }
        } else {
            dataSourceReal ?: UserProfileDataSource().also { dataSourceReal = it }
        }
    }

    private val gatewayApi: IGatewayApiDataSource = gatewayApiDataSource

    override fun setUserData(
        customerId: String,
        authToken: String,
        customerNumber: String,
        firstName: String,
        lastName: String,
        email: String,
        profilePictureUrl: String,
        userVins: List<String>,
    ) {
        // The id token is not written here; setIdToken stores it separately.
        profileStore.apply {
            this.customerId = customerId
            this.authToken = authToken
            this.customerNumber = customerNumber
            this.firstName = firstName
            this.lastName = lastName
            this.email = email
            this.profilePictureUrl = profilePictureUrl
        }
    }
    override val customerId: String get() = profileStore.customerId.orEmpty()
    override val authToken: String get() = profileStore.authToken.orEmpty()
    override val customerNumber: String get() = profileStore.customerNumber.orEmpty()
    override val firstName: String get() = profileStore.firstName.orEmpty()
    override val lastName: String get() = profileStore.lastName.orEmpty()
    override val email: String get() = profileStore.email.orEmpty()

    override fun setIdToken(token: String) {
        profileStore.idToken = token
    }

    override val userPollData: IUserPollData get() = pollData
    override val pollingTask: suspend () -> Unit = {
        emitActiveVehicleRoles()
    }

    /**
     * The full result reaches the poll data before any names are derived from it, including when
     * it is an error.
     */
    private suspend fun emitActiveVehicleRoles() {
        val activeVehiclesByUserResult = selectDataSource().getActiveVehiclesByUser()
        pollData.setActiveVehicleRoles(activeVehiclesByUserResult)
        // Names each car by its registration number, which home, its car selector and car info show
        val vinWithVehicleNames = activeVehiclesByUserResult.getOrNull().orEmpty()
            .mapNotNull { role -> role.vin?.let { vin -> getRegNr(vin)?.let { vin to it } } }
        // Example: roles for vin A with registration ABC, vin B with no registration and one with
        // no vin give {A=ABC}; when getOrNull yields null, the empty map still replaces earlier
        // names.
        pollData.setVehicleNames(vinWithVehicleNames.toMap())
    }

    override var profilePictureUrl: String
        get() = profileStore.profilePictureUrl.orEmpty()
        set(profilePictureUrl) {
            profileStore.profilePictureUrl = profilePictureUrl
        }

    /**
     * Ignored outside mock mode, so the real source's no-op setter is never reached from here.
     */
    override fun setRollingMockedStatesFlag(isRolling: Boolean) {
        if (hasMockedDataSource) {
            selectDataSource().toRollMockedStates = isRolling
        }
    }

    /**
     * Rebuilt from current store values on every read; with the real source, unchanged values
     * return the same cached profile object.
     */
    override val userProfileInstance: UserProfile
        get() = selectDataSource().getOrSetUser(
            accountId = customerId,
            idToken = profileStore.idToken.orEmpty(),
            firstName = firstName,
            lastName = lastName,
            email = email
        )

    override fun hasUserProfileInitialized(): Boolean {
        // Example: after initUserProfile but before a non-empty auth token is stored, this is
        // false, so the next initUserProfile call runs again.
        return initStarted && (authToken.length > 0)
    }

    override fun initUserProfile() {
        if (!hasUserProfileInitialized()) {
            initStarted = true
            try {
                val userProfile = userProfileInstance
                AppBootstrap.UserProfileProxy.infoRef = userProfile
                Logger.info("carRoles initUserProfile preselected $userProfile")
            } catch (ex: RuntimeException) {
                Logger.error(ex, "initUserProfile fail")
            }
        }
    }

    override suspend fun loadActiveVehicleRoles() {
        Logger.info("carRoles loadActiveVehicleRoles ..")
        emitActiveVehicleRoles()
    }

    override fun triggerLoadActiveVehicleRoles() {
        // Launch a coroutine in the appropriate context
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
            loadActiveVehicleRoles()
        }
    }

    /**
     * Delegates to the selected source, then reloads; on the real source the first step does
     * nothing, so only the reload has effect.
     */
    override suspend fun setMockActiveVehicle(carRoleTypeToMock: CarRoleTypes) {
        selectDataSource().apply {
            setMockActiveVehicle(carRoleTypeToMock = carRoleTypeToMock)
        }
        // Re-load the active vehicle roles
        emitActiveVehicleRoles()
    }

    override suspend fun getRegistrationNumberForVin(vin: String): String? {
        // Takes the first map the names flow emits and looks up the vin; gives null if no map
        // comes or the vin has no registration number.
        return pollData.vinWithVehicleNamesFlow.firstOrNull()?.get(vin)
    }

    /**
     * These three values are fixed and do not depend on hasMockedDataSource.
     */
    override val selectedEnvironment: Environment get() = Environment.PROD

    override val isProdBuild: Boolean
        get() = true

    override val isUatBuild: Boolean
        get() = false
}
