/*
 * Extension functions on DelegatedDriverModel that send delegated-driver and master-key requests,
 * report their progress as operation updates, and fold backend responses into the model. The
 * driver and main-user responses refresh driverResponseCache, and the digital-key response
 * refreshes keyResponseCache. Each then calls resolveDdUpdates, which merges the own user's keys
 * into the driver list and publishes it to delegatedDrivers. Mutating calls run on Dispatchers.IO,
 * send OperationFailed with translated texts when they fail, and on success ask BackendFetcher to
 * refetch the affected data. User removal is serialized by a file-level flag guarded by a lock, so
 * a concurrent second call returns CANCELLED.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse
import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
import eu.normelio.module.cevtconnectivity.delegateddriver.api.DelegatedDriverRetrofitCalls
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriverWithKey
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversMainUser
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversMainUsersResponse
import eu.normelio.module.cevtconnectivity.delegateddriver.api.model.DriversWithKeysResponse
import eu.normelio.module.cevtconnectivity.digitalaccess.DigitalVehicleAccessRetrofitCalls
import eu.normelio.module.cevtconnectivity.digitalaccess.api.MasterKeyAssignmentRequest
import eu.normelio.module.evreza.util.EvreZaCommonUtil
import eu.normelio.module.digitalkeyutil.EvreZaOverrideStateCache
import eu.normelio.module.log.logError
import eu.normelio.module.log.impl.outputters.AnalyticsTags
import eu.normelio.module.myvehicle.MyCarTags
import eu.normelio.module.myvehicle.PakHandler
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.backend.BackendFetcher
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.external.Dependencies
import eu.normelio.module.myvehicle.model.Info
import eu.normelio.module.myvehicle.model.OperationFailed
import eu.normelio.module.myvehicle.model.OperationStarted
import eu.normelio.module.myvehicle.model.OperationSuccess
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.delayAtLeast
import eu.normelio.module.myvehicle.model.truncate
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

import app.core.AppBootstrap.UserProfileProxy

/**
 * Sorts entries by role first and then by userId, so both overloads that fill driverResponseCache
 * publish the list in the same order.
 */
val ddInfoSorting = compareBy<DelegatedDriverInfo>({ it.role }, { it.userId })

/**
 * Length passed to truncate when a key has no name and its id is shown in its place.
 */
const val KEY_ID_TRUNCATE_LENGTH = 8

/**
 * True while a removeUser call holds the removal slot; it is only read and written inside
 * synchronized(userRemovalLock).
 */
private var ongoingUserRemoval = false

private val userRemovalLock = Any()

fun DelegatedDriverModel.applyToModel(response: VehicleShadowResponse) {
    // The flag changes only when both vls and bvs are present; otherwise the previous value stays,
    // and performMasterKeyAction reads that value for its lock reminder.
    if ((response.vls != null) && (response.bvs != null)) {
        carFullyClosedAndLockedAndParked.value =
            EvreZaCommonUtil.carFullyLockedAndClosedAndParked(response)
    }
}

/**
 * Looks up Dependencies in the global Koin context on every call rather than keeping a reference.
 */
private fun getDependencies() = GlobalContext.get().get<Dependencies>()

/**
 * Uses the same texts as sendRemoveDeviceError, but leaves log null.
 */
private fun DelegatedDriverModel.sendMasterKeyError(exception: Exception?) {
    delegatedDrivers.sendOperation(
        OperationFailed(
            reason = exception?.message,
            log = null,
            info = Info(
                title = getTs(R.string.mycar_remove_device_error),
                descr = getTs(R.string.mycar_error_try_again)
            )
        )
    )
}

private fun DelegatedDriverModel.sendRemoveDeviceError(exception: Exception?) {
    delegatedDrivers.sendOperation(
        OperationFailed(
            reason = exception?.message,
            log = "Device removal failed",
            info = Info(
                title = getTs(R.string.mycar_remove_device_error),
                descr = getTs(R.string.mycar_error_try_again)
            )
        )
    )
}

suspend fun DelegatedDriverModel.performMasterKeyAction(
    action: MasterKeyAction,
    keyId: String
): MasterKeyActionResult = withContext(Dispatchers.IO) {
    val retroCalls by inject<DigitalVehicleAccessRetrofitCalls>()
    val dependencies by inject<Dependencies>()
    // A missing gid or vin returns CANCELLED before any request, error operation or PAK
    // notification.
    val gid = dependencies.gid ?:
    return@withContext MasterKeyActionResult(DriverCallResult.CANCELLED, shouldShowLockCarReminder = false)
    val vin = dependencies.vin ?:
    return@withContext MasterKeyActionResult(DriverCallResult.CANCELLED, shouldShowLockCarReminder = false)
    val request = MasterKeyAssignmentRequest(gid = gid, vin = vin, keyId = keyId)
    var success = false
    var exception: Exception? = null
    try {
        val res = when (action) {
            MasterKeyAction.ASSIGN -> retroCalls.assignMasterKey(request = request)
            MasterKeyAction.UNASSIGN -> retroCalls.unassignMasterKey(request = request)
        }
        // A non-successful response sets no exception, so the error operation then carries a null
        // reason.
        success = res.isSuccessful
    } catch (e: Exception) {
        MyCarTags.logError(AnalyticsTags.myCarOperation, MyCarTags.DELEGATED_DRIVER, exception = e) {
            "Delegated Driver $action failed. keyId: $keyId, gid: $gid, vin: $vin"
        }
        exception = e
    }
    val result = if (!success) {
        sendMasterKeyError(exception)
        MasterKeyActionResult(DriverCallResult.ERROR, shouldShowLockCarReminder = false)
    } else {
        // Records the expected state for this key and vin. When checkState returns it,
        // applyToModel(DigitalKeysResponse) shows PENDING or PENDING_REMOVAL in place of the
        // backend booking status.
        get<EvreZaOverrideStateCache>().setAsState(
            keyId = keyId,
            vin = vin,
            state = when (action) {
                MasterKeyAction.ASSIGN -> EvreZaOverrideStateCache.State.ASSIGNING
                else -> EvreZaOverrideStateCache.State.REMOVING
            }
        )
        // Refetches pending data so the new assignment state is picked up from the backend.
        get<BackendFetcher>().fetch(listOf(FetchType.FetchEvreZaPending))
        // The reminder is requested only when the last vehicle shadow that had both vls and bvs
        // did not report the car fully closed, locked and parked.
        MasterKeyActionResult(DriverCallResult.SUCCESS, shouldShowLockCarReminder = !carFullyClosedAndLockedAndParked.value)
    }
    // Runs after both the success and the error branch, but not after the CANCELLED returns above.
    get<PakHandler>().notifyPak()
    result
}

suspend fun DelegatedDriverModel.removeDevice(
    keyId: String
): DriverCallResult = withContext(Dispatchers.IO) {
    val retroCalls by inject<DelegatedDriverRetrofitCalls>()
    // Taken before the started operation is sent, so the minimum delay below is measured from the
    // start of the whole call.
    val startTime = System.currentTimeMillis()
    var exception: Exception? = null
    // An exception from sendOperation or from the request both end up as false, with the exception
    // kept for the error message.
    var success = try {
        delegatedDrivers.sendOperation(
            OperationStarted(
                info = Info(
                    title = getTs(R.string.mycar_removing_device),
                    descr = getTs(R.string.mycar_waiting_for_response)
                )
            )
        )
        retroCalls.removeDevice(keyId = keyId).isSuccessful
    } catch (e: Exception) {
        MyCarTags.logError(AnalyticsTags.myCarOperation, MyCarTags.DELEGATED_DRIVER, exception = e) {
            "Delegated Driver device removal failed. keyId: $keyId"
        }
        exception = e
        false
    }
    // Gets the 1_500 value and startTime, so the time already spent on the request counts toward
    // the pause before the result is reported.
    delayAtLeast(1_500, startTime)
    if (!success) {
        sendRemoveDeviceError(exception)
        return@withContext DriverCallResult.ERROR
    }
    // Refetches only on success, so the removed key disappears from the list once the backend data
    // returns.
    get<BackendFetcher>().fetch(listOf(FetchType.DelegatedDrivers))
    delegatedDrivers.sendOperation(
        OperationSuccess(
            info = Info(
                title = getTs(R.string.mycar_device_deleted),
                descr = getTs(R.string.mycar_device_access_removed)
            )
        )
    )
    DriverCallResult.SUCCESS
}

/**
 * Remove user, reporting progress through the given callbacks.
 *
 * @return whether the removal succeeded
 */
private suspend fun DelegatedDriverModel.doRemoveUser(
    userId: String,
    type: DelegatedDriverRemovalType,
    onPending: () -> Unit,
    onSuccess: () -> Unit,
    onError: () -> Unit
): Boolean {
    // Sent before the request is made. An exception from the retrofit call propagates to
    // removeUser, which then sends onError.
    onPending()
    val retroCalls by inject<DelegatedDriverRetrofitCalls>()
    // SELF ignores userId and removes the caller's own access.
    val wrapper = when (type) {
        // Remove user's own access to this car
        DelegatedDriverRemovalType.SELF -> retroCalls.removeSelfFromCar()
        // Remove user's ability to drive this car
        DelegatedDriverRemovalType.BY_OWNER -> retroCalls.removeDelegatedDriver(userId = userId)
    }
    if (!wrapper.isSuccessful) {
        onError()
        return false
    }
    // SELF also refetches ActiveVehicles, because the user's own access to this car is gone, not
    // just one driver entry.
    val list = when (type) {
        DelegatedDriverRemovalType.SELF ->
            listOf(FetchType.DelegatedDrivers, FetchType.ActiveVehicles)
        DelegatedDriverRemovalType.BY_OWNER ->
            listOf(FetchType.DelegatedDrivers)
    }
    get<BackendFetcher>().fetch(list)
    onSuccess()
    return true
}

/**
 * Picks the own-access texts for SELF and the driver texts for BY_OWNER, sets them on the given
 * operation's info, and then sends it.
 */
private fun sendRemoveUserOperation(
    model: DelegatedDriverModel,
    type: DelegatedDriverRemovalType,
    operation: OperationUpdate,
    ownTitle: String,
    ownDescr: String,
    delegatedTitle: String,
    delegatedDescr: String
) {
    val info = Info()
    when (type) {
        DelegatedDriverRemovalType.SELF -> {
            info.title = ownTitle
            info.descr = ownDescr
        }
        DelegatedDriverRemovalType.BY_OWNER -> {
            info.title = delegatedTitle
            info.descr = delegatedDescr
        }
    }
    operation.info = info
    model.delegatedDrivers.sendOperation(operation)
}

/**
 * Remove user. Returns CANCELLED while another removal is in progress.
 */
suspend fun DelegatedDriverModel.removeUser(
    userId: String,
    removalType: DelegatedDriverRemovalType
): DriverCallResult = withContext(Dispatchers.IO) {
    // Reads the old flag and sets it to true in one locked step. The first caller sees false and
    // proceeds; a concurrent caller sees true and returns CANCELLED. That return comes before the
    // try, so it never clears a flag held by another call.
    if (synchronized(userRemovalLock) { ongoingUserRemoval.also { ongoingUserRemoval = true } }) {
        return@withContext DriverCallResult.CANCELLED
    }
    try {
        // The callbacks capture removalType and the translated texts, so doRemoveUser only decides
        // when to call them.
        val onPending = {
            sendRemoveUserOperation(
                this@removeUser,
                removalType,
                OperationStarted(),
                getTs(R.string.mycar_removing_car),
                getTs(R.string.mycar_waiting_for_response),
                getTs(R.string.mycar_removing_driver),
                getTs(R.string.mycar_waiting_for_response)
            )
        }
        val onSuccess = {
            sendRemoveUserOperation(
                this@removeUser,
                removalType,
                OperationSuccess(),
                getTs(R.string.mycar_car_removed),
                getTs(R.string.mycar_self_access_removed),
                getTs(R.string.mycar_driver_deleted),
                getTs(R.string.mycar_driver_access_removed)
            )
        }
        val onError = {
            sendRemoveUserOperation(
                this@removeUser,
                removalType,
                OperationFailed(),
                getTs(R.string.mycar_remove_car_error),
                getTs(R.string.mycar_error_try_again),
                getTs(R.string.mycar_remove_driver_error),
                getTs(R.string.mycar_error_try_again)
            )
        }
        try {
            if (doRemoveUser(userId, removalType, onPending, onSuccess, onError)) {
                DriverCallResult.SUCCESS
            } else {
                DriverCallResult.ERROR
            }
        } catch (e: Exception) {
            // Handles exceptions thrown after onPending, such as a failed request, so the UI still
            // receives a failure operation.
            onError()
            MyCarTags.logError(
                AnalyticsTags.myCarOperation,
                MyCarTags.DELEGATED_DRIVER,
                exception = e
            ) { "Delegated Driver removal failed, userId: $userId, removalType: $removalType" }
            DriverCallResult.ERROR
        }
    } finally {
        // Cleared in finally, so an exception or coroutine cancellation never leaves later
        // removals blocked.
        synchronized(userRemovalLock) { ongoingUserRemoval = false }
    }
}

/**
 * Matches only PHONE keys whose id equals currentCertificateId; the isNotBlank check keeps a blank
 * certificate id from matching.
 */
private fun isCurrentPhone(keyId: String, keyType: EvreZaTypeResponse) =
    with(GlobalContext.get().get<DoorsAndWindowsModel>()) {
        (keyType == EvreZaTypeResponse.PHONE) &&
                (keyId == currentCertificateId.value) && currentCertificateId.value.isNotBlank()
    }

/**
 * Internal representation.
 */
fun DriverWithKey.internalRepresentation(): DelegatedDriverInfo {
    // A missing gid becomes an empty string, and the isNotBlank check then makes self false for
    // every driver.
    val ownUserId = getDependencies().gid.orEmpty()
    val self = ownUserId.isNotBlank() && (userId == ownUserId)
    // Only the exact MAIN_USER id maps to MAIN_USER; any other roleId, including an unknown one,
    // is treated as DELEGATED_DRIVER.
    val role = if (roleId == DdListRole.MAIN_USER.id) {
        DdListRole.MAIN_USER
    } else {
        DdListRole.DELEGATED_DRIVER
    }
    // Removable only for non-main users, and only while the remove-driver permission is enabled.
    val canRemove = role != DdListRole.MAIN_USER &&
            Permissions.vehicleDelegateddriverRemoveDriverDelete.enabled
    return DelegatedDriverInfo(
        userId = userId,
        firstName = firstName.orEmpty(),
        surname = surname.orEmpty(),
        role = role,
        keys = if (self) {
            // The own user's keys are left null here; resolveDdUpdates replaces them with
            // keyResponseCache when the two differ.
            null
        } else {
            keys?.map { key ->
                KeyInfo(
                    keyId = key.id,
                    name = key.name ?: key.id.truncate(KEY_ID_TRUNCATE_LENGTH),
                    type = KeyType.fromExternalType(key.type)
                )
            }
        },
        removable = canRemove,
        self = self
    )
}

/**
 * Main users are always listed as not removable, not self, and without keys.
 */
fun DriversMainUser.internalRepresentation(): DelegatedDriverInfo {
    return DelegatedDriverInfo(
        userId = userId,
        firstName = this.firstName.orEmpty(),
        surname = this.surname.orEmpty(),
        role = DdListRole.MAIN_USER,
        keys = null,
        removable = false,
        self = false
    )
}

/**
 * Publishes the cached driver list, with the own user's keys replaced by the cached keys when they differ.
 */
fun DelegatedDriverModel.resolveDdUpdates() {
    // Publishes nothing when gid is missing, no driver list is cached yet, or the own user is not
    // in the cached list.
    val ownUserId: String = getDependencies().gid ?: return
    val responseCache = driverResponseCache ?: return
    val ownUser = responseCache.firstOrNull { it.userId == ownUserId } ?: return
    // Uses list equality. For example, if keyResponseCache and the own user's keys are both null,
    // the cache is published as it is. Otherwise every entry is copied, and entries flagged self
    // get keyResponseCache. The own user is found by userId, but replacement goes by the self
    // flag.
    var extracted = if (ownUser.keys != keyResponseCache) {
        responseCache.fold(mutableListOf()) { linked, user ->
            if (!user.self) {
                linked.add(user)
            } else {
                linked.add(user.copy(keys = keyResponseCache))
            }
            linked
        }
    } else {
        responseCache
    }
    delegatedDrivers.value = extracted
}

/**
 * Apply to model.
 */
fun DelegatedDriverModel.applyToModel(mainUsersResponse: DriversMainUsersResponse?) {
    // A null response or null mainUsers leaves both caches and the published list unchanged.
    mainUsersResponse ?: return
    val mainUsers = mainUsersResponse.mainUsers ?: return
    val profile = UserProfileProxy
    // A synthetic self entry built from the user profile, so that resolveDdUpdates finds the own
    // user and can attach the cached keys.
    val selfAsDelegatedDriver = DelegatedDriverInfo(
        userId = getDependencies().gid.orEmpty(),
        firstName = profile.firstName.orEmpty(),
        surname = profile.lastName.orEmpty(),
        role = DdListRole.DELEGATED_DRIVER,
        keys = null,
        removable = false,
        self = true
    )
    val pool = mutableListOf(selfAsDelegatedDriver)
    mainUsers.forEach {
        pool.add(it.internalRepresentation())
    }
    // Replaces any driver list from applyToModel(DriversWithKeysResponse); the latest response of
    // either kind wins.
    driverResponseCache = pool.sortedWith(ddInfoSorting)
    resolveDdUpdates()
}

/**
 * Convert to model.
 */
fun DelegatedDriverModel.applyToModel(digitalKeys: DigitalKeysResponse) {
    // Without keys or a vin, the key cache keeps its previous contents.
    val keys = digitalKeys.keys ?: return
    val vin = getDependencies().vin ?: return
    val overrideStateCache by inject<EvreZaOverrideStateCache>()
    keyResponseCache = keys.map { key ->
        val masterKeyInfo = key.masterKeysInfo?.firstOrNull { it.vin == vin }
        val state = overrideStateCache.checkState(
            keyId = key.keyId,
            vin = masterKeyInfo?.vin,
            newState = masterKeyInfo?.masterKeyBookingStatus
        )
        KeyInfo(
            keyId = key.keyId,
            name = key.name ?: key.keyId.truncate(KEY_ID_TRUNCATE_LENGTH),
            type = KeyType.fromExternalType(key.keyType),
            state = when (state) {
                EvreZaOverrideStateCache.State.ASSIGNING -> KeyState.PENDING
                EvreZaOverrideStateCache.State.REMOVING -> KeyState.PENDING_REMOVAL
                EvreZaOverrideStateCache.State.NO_DATA -> KeyState.fromExternalType(
                    masterKeyInfo?.masterKeyBookingStatus
                )
            },
            isCurrentPhone = isCurrentPhone(key.keyId, key.keyType)
        )
    }
    resolveDdUpdates()
}

/**
 * Apply to model.
 */
fun DelegatedDriverModel.applyToModel(driversWithKeys: DriversWithKeysResponse?) {
    driversWithKeys ?: return
    val drivers = driversWithKeys.drivers ?: return
    // Replaces the whole cache, including a list built from main users, with the converted and
    // sorted drivers.
    driverResponseCache = drivers.map { it.internalRepresentation() }.sortedWith(ddInfoSorting)
    resolveDdUpdates()
}
