/*
 * Declares the application's dependency container: one property per repository or service, plus
 * two suspend lifecycle calls. It extends NetworkContainer, so one object can be handed both to
 * network code and to the rest of the app. Some members repeat NetworkContainer members with this
 * package's interface types. Callers reach every data source through these properties rather than
 * constructing them.
 */
package com.normelio.app.crisp.data

import com.normelio.app.crisp.data.account.IAccountManager
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import com.normelio.app.crisp.data.booking.IBookingRepository
import com.normelio.app.crisp.data.cloud.IFirebaseRealtimeDbRepository
import com.normelio.app.crisp.data.norneno.INorneNoRepository
import com.normelio.app.crisp.data.customerservice.ICustomerServiceRepository
import com.normelio.app.crisp.data.iamservice.IamServiceRepositoryInterface
import com.normelio.app.crisp.data.location.LocationServiceHelper
import com.normelio.app.crisp.data.network.IConnectivityRepository
import com.normelio.app.crisp.data.notifications.IAppFirebaseMessaging
import com.normelio.app.crisp.data.notifications.INotificationsRepository
import com.normelio.app.crisp.data.permission.IPermissionControlData
import com.normelio.app.crisp.data.permission.IPermissionRepository
import com.normelio.app.crisp.data.phoneaskey.IEvreZaRepository
import com.normelio.app.crisp.data.poll.IPollManager
import com.normelio.app.crisp.data.user.IUserProfileRepository
import com.normelio.app.crisp.data.vehicle.IVehicleProfileRepository

import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.core.network.containers.NetworkContainer

interface AppContainer : NetworkContainer {
    val appStateRepository: IAppStateRepository
    /**
     * Overrides a NetworkContainer member, so network code and app code read the same instance.
     */
    override val userProfileRepository: IUserProfileRepository
    val bookingRepository: IBookingRepository
    val pollManager: IPollManager
    val evreZaRepository: IEvreZaRepository
    val permissionRepository: IPermissionRepository
    val vehicleProfileRepository: IVehicleProfileRepository
    override val accountManager: IAccountManager
    val iamRepository: IamServiceRepositoryInterface
    val firebaseRealtimeDbRepository: IFirebaseRealtimeDbRepository
    val connectivityRepository: IConnectivityRepository
    val permissionControlData: IPermissionControlData
    val customerServiceRepository: ICustomerServiceRepository
    val notificationsRepository: INotificationsRepository
    val firebaseAnalytics: FirebaseAnalyticsInterface
    val locationRepository: LocationServiceHelper
    val appFirebaseMessaging: IAppFirebaseMessaging
    val norneNoRepository: INorneNoRepository
    override val appStorageRepository: IAppStorageRepository
    /**
     * Also declared by NetworkContainer, so callers of either type reach this same clearing step.
     */
    override suspend fun cleanAllCachedData()
    /**
     * Teardown entry point for the container.
     */
    suspend fun onRelease()
}
