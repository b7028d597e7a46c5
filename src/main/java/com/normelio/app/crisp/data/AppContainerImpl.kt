/*
 * Builds the app's repositories and services on demand and wires them to each other. Nearly every
 * property is a `by lazy` delegate, so an object is created on its first access, and resolving its
 * constructor arguments creates its dependencies in turn. The repositories that poll register with
 * the shared pollManager when they are created. cleanAllCachedData resets the cached repository
 * state, and onRelease cancels polling and then clears.
 */
package com.normelio.app.crisp.data

import appcontext.AppContextHolder
import android.content.Context

import com.normelio.app.crisp.data.account.IAccountManager
import com.normelio.app.crisp.data.account.impl.AccountManager
import com.normelio.app.crisp.data.api.NorneNoApiDataSource
import com.normelio.app.crisp.data.api.CustomerServiceApiDataSource
import com.normelio.app.crisp.data.api.GatewayApiDataSource
import com.normelio.app.crisp.data.api.IamServiceApiDataSource
import com.normelio.app.crisp.data.appstorage.impl.AppStorageRepository
import com.normelio.app.crisp.data.booking.IBookingRepository
import com.normelio.app.crisp.data.cloud.IFirebaseRealtimeDbRepository
import com.normelio.app.crisp.data.norneno.INorneNoRepository
import com.normelio.app.crisp.data.norneno.impl.NorneNoRepository
import com.normelio.app.crisp.data.customerservice.impl.CustomerServiceRepository
import com.normelio.app.crisp.data.iamservice.IamServiceRepositoryInterface
import com.normelio.app.crisp.data.iamservice.impl.IamServiceRepository
import com.normelio.app.crisp.data.location.LocationServiceHelper
import com.normelio.app.crisp.data.network.IConnectivityRepository
import com.normelio.app.crisp.data.notifications.IAppFirebaseMessaging
import com.normelio.app.crisp.data.notifications.impl.NotificationsRepository
import com.normelio.app.crisp.data.permission.IPermissionControlData
import com.normelio.app.crisp.data.permission.IPermissionRepository
import com.normelio.app.crisp.data.phoneaskey.IEvreZaRepository
import com.normelio.app.crisp.data.poll.IPollManager
import com.normelio.app.crisp.data.poll.impl.PollManager
import com.normelio.app.crisp.data.user.IUserProfileRepository
import com.normelio.app.crisp.data.vehicle.IVehicleProfileRepository

import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.FirebaseAnalyticsImpl

import app.messaging.AppFirebaseMessaging
import app.connectivity.ConnectivityRepository
import app.permission.PermissionControlData
import app.permission.PermissionRepositoryImpl
import app.evreza.EvreZaRepository
import app.userprofile.UserProfileRepository
import booking.BookingRepository
import realtimedb.FirebaseRealtimeDbRepository
import vehicle.profile.VehicleProfileRepository

class AppContainerImpl(context: Context) : AppContainer {

    init {
        // AppStoragePreferences reads the context from the holder; nothing else sets it.
        AppContextHolder.context = context.applicationContext
    }

    /**
     * Passed to every repository constructor below that takes a mock flag. Each repository reads
     * it only once, when it is created.
     */
    private var toMock = false

    /**
     * Reading this property first builds userProfileRepository, which also creates pollManager and
     * registers itself there. So the first access to appStateRepository can add a poll client.
     */
    override val appStateRepository: IAppStateRepository by lazy {
        AppStateRepository(
            selectedEnvironment = userProfileRepository.selectedEnvironment,
        )
    }

    override val pollManager: IPollManager by lazy {
        PollManager()
    }

    /**
     * This repository is handed to AppStateRepository, so appStateRepository depends on it. It
     * must not read appStateRepository during its own construction, or the two lazy properties
     * would wait on each other.
     */
    override val userProfileRepository: IUserProfileRepository by lazy {
        UserProfileRepository(
            hasMockedDataSource = toMock,
            gatewayApiDataSource = GatewayApiDataSource(appContainer = this)
        ).apply {
            // Registration runs inside the lazy initializer, so each instance is added once, on
            // first access. A repository that is never read is never registered.
            pollManager.addClient(this)
        }
    }

    /**
     * Worked trace: the first read here builds appStateRepository, which builds
     * userProfileRepository, which builds pollManager and registers the user repository. Then
     * appStorageRepository is built, and finally this repository registers, making two poll
     * clients.
     */
    override val bookingRepository: IBookingRepository by lazy {
        BookingRepository(
            toMock = toMock,
            appStateProvider = appStateRepository,
            appStorageProvider = appStorageRepository
        ).apply {
            pollManager.addClient(this)
        }
    }

    override val permissionRepository: IPermissionRepository by lazy {
        PermissionRepositoryImpl(
            hasMockedDataSource = toMock,
            appStateRepository = appStateRepository,
            appStorageRepository = appStorageRepository
        ).apply {
            pollManager.addClient(this)
        }
    }

    override val vehicleProfileRepository: IVehicleProfileRepository by lazy {
        VehicleProfileRepository(
            hasMockedDataSource = toMock,
            appStateRepository = appStateRepository,
        ).apply {
            pollManager.addClient(this)
        }
    }

    override val evreZaRepository: IEvreZaRepository by lazy {
        EvreZaRepository(hasMockedDataSource = toMock).apply {
            pollManager.addClient(this)
        }
    }

    override val firebaseRealtimeDbRepository: IFirebaseRealtimeDbRepository by lazy {
        FirebaseRealtimeDbRepository(toMock = toMock)
    }

    /**
     * Reading this property forces all five constructor arguments into existence. Four of them
     * register with pollManager as a side effect.
     */
    override val permissionControlData: IPermissionControlData by lazy {
        PermissionControlData(
            appStateRepository = appStateRepository,
            evreZaRepository = evreZaRepository,
            vehicleProfileRepository = vehicleProfileRepository,
            bookingRepository = bookingRepository,
            permissionRepository = permissionRepository
        )
    }

    /**
     * The property type is the concrete class rather than the interface, so code holding
     * AppContainerImpl directly sees the concrete members.
     */
    override val customerServiceRepository: CustomerServiceRepository by lazy {
        CustomerServiceRepository(
            hasMockedDataSource = toMock,
            customerServiceApi = CustomerServiceApiDataSource(appContainer = this)
        )
    }

    override val notificationsRepository: NotificationsRepository by lazy {
        NotificationsRepository(
            toMock = toMock,
            appContainer = this,
        )
    }

    override val iamRepository: IamServiceRepositoryInterface by lazy {
        IamServiceRepository(
            hasMockedDataSource = toMock,
            iamServiceApi = IamServiceApiDataSource(appContainer = this),
            appStorageRepository = appStorageRepository
        )
    }

    override val firebaseAnalytics: FirebaseAnalyticsInterface by lazy {
        // The lazy blocks keep the constructor's context, not the application context that is
        // stored in the holder.
        FirebaseAnalyticsImpl(context)
    }

    /**
     * Has no dependencies, so it is safe to read from any other initializer.
     */
    override val appStorageRepository: AppStorageRepository by lazy {
        AppStorageRepository()
    }

    override val connectivityRepository: IConnectivityRepository by lazy {
        ConnectivityRepository(appStateRepository = appStateRepository)
    }

    override val norneNoRepository: INorneNoRepository by lazy {
        NorneNoRepository(
            norneNoApi = NorneNoApiDataSource(appContainer = this)
        )
    }

    override val appFirebaseMessaging: IAppFirebaseMessaging by lazy {
        // Arguments are positional, so their order must match the AppFirebaseMessaging
        // constructor.
        AppFirebaseMessaging(customerServiceRepository, appStorageRepository, userProfileRepository)
    }

    override val accountManager: IAccountManager by lazy {
        AccountManager(
            context = context,
            userProfileRepo = userProfileRepository,
            appStorageRepository = appStorageRepository,
            iamServiceRepository = iamRepository,
            firebaseAnalytics = firebaseAnalytics
        )
    }

    /**
     * Unlike every other property, this is created eagerly during construction, after the init
     * block.
     */
    override val locationRepository: LocationServiceHelper = LocationServiceHelper(context)

    /**
     * Reading each property here creates any repository not yet built, along with its poll
     * registration.
     */
    override suspend fun cleanAllCachedData() {
        userProfileRepository.userPollData.clearAllCachedData()
        // If vehiclePollData is null, the safe call skips this repository's clearing.
        vehicleProfileRepository.vehiclePollData?.clearAllCachedData()
        evreZaRepository.clearAllCachedData()
        permissionRepository.clearAllCachedData()
        // The selected car role is reset last, after the repository caches are cleared.
        appStateRepository.selectCarRole(null)
    }

    override suspend fun onRelease() {
        // Polling is cancelled before the caches are cleared.
        pollManager.cancelPolling()
        cleanAllCachedData()
    }
}
