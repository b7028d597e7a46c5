/*
 * Wraps the account's digital-key backend calls and a process-wide phone-as-key service behind
 * callback-based methods for the key screens. getKeys fetches the account's keys and turns them
 * into list items through convertKeys. It also refills cachedKeys and keyNames, which getKey,
 * isEmpty, getMasterKeyInfo and getUniqueKeyName then read without a network call.
 * getVehiclesForMasterKey supplies the vehicles that convertKeys builds car bindings for, so its
 * result is passed into getKeys. The remaining methods send single assign, unassign or status
 * requests and report the outcome through the supplied callbacks.
 */
package eu.normelio.module.evreza.repository

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.util.Log

import evreza.ble.BluetoothVehicleScanner
import evreza.ble.EvreZaConnectionManager

import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.user.IUserProfileRepository

import app.core.AppBootstrap

import evreza.BouncyCastleEcKeyService
import evreza.EvreZaRepositoryImpl

import eu.normelio.model.connectivity.digitalaccess.EvreZaInfoResponse
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse
import eu.normelio.model.connectivity.digitalaccess.MasterKeyBookingStatus
import eu.normelio.model.connectivity.digitalaccess.MasterKeyInfo
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.model.retrofit.RetrofitApiProvider
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.evreza.TAG
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.evreza.model.EvreZaState
import eu.normelio.module.evreza.util.AppPreferences
import eu.normelio.module.evreza.util.EvreZaCommonUtil
import eu.normelio.module.evreza.util.UiCallback
import eu.normelio.module.digitalkeyutil.EvreZaOverrideStateCache
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.vehicle.util.CcParameters

import vehicle.key.TlsCertificate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Response

import se.caltenex.phoneaskey.network.NetworkApiImpl
import se.caltenex.phoneaskey.storage.EvreZaDatabase

import app.evreza.sync.EvreZaService
import app.evreza.sync.PhoneAsKeyService

import util.PollOption

import core.LoggerHolder as CommonUtils

/**
 * Each instance keeps its own key cache and name list, but the phone-as-key service and its key
 * store are shared by every instance in the process.
 */
class KeysRepository(context: Context, container: AppContainer?) : KoinComponent {
    private val client: CevtConnectivity = CevtConnectivity()

    /** Used to look up registration numbers via [IUserProfileRepository.getRegistrationNumberForVin] */
    private val userRepository: IUserProfileRepository? by lazy { container?.userProfileRepository }

    /**
     * Null unless both the client certificate and its keys are set on RetrofitApiProvider when
     * this instance is created; it is only used if this instance is the one that builds the
     * phone-as-key service.
     */
    private val tlsCertificate = RetrofitApiProvider.clientCertificate
        ?.let { clientCrtValue ->
            RetrofitApiProvider.clientCertificateKeys
                ?.let { clientKeyValue ->
                    TlsCertificate(clientCrtValue, clientKeyValue)
                }
        }

    private val phoneAsKeyLogger = PhoneAsKeyLogger()

    /**
     * Looked up through Koin; convertKeys asks it, per key and VIN, whether an override state
     * applies, and its answer takes precedence over the backend booking status.
     */
    private val dkKeysPendingRemoval: EvreZaOverrideStateCache by inject()

    /**
     * Built at most once per process with double-checked locking on PollOption. The unsynchronized
     * read serves the common case, and the second read inside the lock stops two threads that both
     * saw null from building two services. Only the first building instance's base URL,
     * certificate, context and logger are used.
     */
    val phoneAsKeyApi: EvreZaService = run {
        val networkApiUrl = client.digitalAccess.retrofit.baseUrl
        PollOption.phoneAsKeyService
            ?: synchronized(PollOption) {
                PollOption.phoneAsKeyService ?: run {
                // The key repository is also process-wide. It is stored in
                // EvreZaRepositoryImpl.instance so the service and any later caller use the
                // same database-backed store.
                val keyRepository = EvreZaRepositoryImpl.instance ?: synchronized(EvreZaRepositoryImpl) {
                    // The same key store object is handed to both the connection manager and the
                    // service, so BLE sessions and provisioned keys share one database-backed
                    // store.
                    val database = EvreZaDatabase.getDatabase(context)
                    EvreZaRepositoryImpl(database, database.keyDao()).also {
                        EvreZaRepositoryImpl.instance = it
                    }
                }
                val connectionManager = EvreZaConnectionManager(
                    sessionRepository = keyRepository,
                    scanner = BluetoothVehicleScanner(
                        adapter = BluetoothAdapter.getDefaultAdapter(),
                        logger = phoneAsKeyLogger
                    ),
                    logger = phoneAsKeyLogger,
                    context = context
                )
                val networkApi = NetworkApiImpl.getNetworkApi(
                    url = networkApiUrl,
                    tlsCertificate = tlsCertificate,
                    logger = phoneAsKeyLogger
                )
                val cryptoHelper = BouncyCastleEcKeyService()
                val phoneAsKeyService = PhoneAsKeyService(
                    keyCommandSender = connectionManager,
                    keyStore = keyRepository,
                    networkApi = networkApi,
                    cryptoHelper = cryptoHelper,
                    logger = phoneAsKeyLogger
                )
                // Registers this instance's logger process-wide; because this runs only when the
                // service is first built, loggers of later instances are never registered.
                CommonUtils.configHolder = phoneAsKeyLogger
                // Stored so that later constructions, in this or any other instance, reuse this
                // service instead of building another.
                PollOption.phoneAsKeyService = phoneAsKeyService
                phoneAsKeyService
                }
            }
    }

    /**
     * A vehicle a phone key can be bound to as master key; regNumber is null when no registration
     * number is known, and getMasterKeyInfo passes an empty string.
     */
    class OwnedVehicle(val vin: String, val regNumber: String?)

    /**
     * The vehicle-state request runs on the IO dispatcher, and both callbacks are invoked on the
     * main thread. A thrown exception and a response without a body both lead to onError, and when
     * onError is null such a failure is dropped silently.
     */
    fun isCarLockedAndFullyClosed(onSuccess: (Boolean) -> Unit, onError: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val notifications = try {
                (client.vehicleShadow.retrofit.getAll().body())
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) {
                if (notifications != null) {
                    onSuccess(EvreZaCommonUtil.carFullyLockedAndClosedAndParked(notifications))
                } else {
                    onError?.invoke()
                }
            }
        }
    }

    /**
     * Holds only EvreZa items, never car bindings. It is cleared whenever a fetch finishes,
     * and stays empty after a failed fetch.
     */
    private val cachedKeys = mutableListOf<EvreZaItem.EvreZa>()
    /**
     * Names of every key in the last successful fetch, taken before any filter is applied; emptied
     * on a failed fetch and read by getUniqueKeyName.
     */
    private var keyNames : List<String> = listOf()

    /**
     * Runs after the property initializers declared above it, so phoneAsKeyApi is already built
     * when the preferences are initialized.
     */
    init {
        AppPreferences.init(context)
    }

    fun isEmpty(): Boolean {
        return cachedKeys.isEmpty()
    }

    fun getKey(keyId: String): EvreZaItem.EvreZa? {
        return cachedKeys.firstOrNull { it.base.keyId == keyId }
    }

    /**
     * Returns the master-key entry for vin from this phone's cached key as found at call time.
     * When a refresh is started it completes asynchronously, so its result is only visible to
     * later calls.
     */
    fun getMasterKeyInfo(vin: String): MasterKeyInfo? {
        fun getCurrentMki() = cachedKeys.firstOrNull {
            it.isThisPhone && (it.base.masterKeyVins?.contains(vin) == true)
        }?.base?.masterKeysInfo?.firstOrNull { it.vin == vin }

        val uncertainBookingStatuses = listOf(
            MasterKeyBookingStatus.CREATED,
            MasterKeyBookingStatus.PENDING,
            MasterKeyBookingStatus.PROVISIONED_UPDATING
        )
        val mkiFromCache = getCurrentMki()
        // When this phone has no entry for vin, the status is null and does not match the list, so
        // in that case only an empty cache triggers a fetch.
        if (this.isEmpty() || uncertainBookingStatuses.contains(mkiFromCache?.masterKeyBookingStatus)) {
            // If keys haven't been fetched yet or we are in a pending state that may need handling, fetch or refresh keys
            phoneAsKeyApi.fetchKeyValue(evreZaDependency.accountId) { phoneKeyId ->
                if (phoneKeyId != null) {
                    // The refresh limits the fetch to this phone's key and one vehicle and ignores
                    // both callbacks, yet it still replaces cachedKeys and keyNames like any
                    // getKeys call.
                    getKeys(
                        {},
                        {},
                        phoneKeyId,
                        listOf(KeysRepository.OwnedVehicle(vin, "")),
                        KeyFilter.ONLY_THIS_PHONE
                    )
                }
            }
        }

        return getCurrentMki()
    }

    /**
     * Returns phone items first, each directly followed by one car binding per entry in vdks, then
     * key tags; keys of any other type are left out. Example: a phone key whose masterKeysInfo
     * marks VIN A as PROVISIONED, with vdks [A, B] and no override, yields the phone item, a
     * binding for A in state ON and a binding for B in state OFF.
     */
    private fun convertKeys(currentKeyId: String?, dkKeys: List<EvreZaInfoResponse>?, vdks: List<OwnedVehicle>): List<EvreZaItem> {
        Log.d(TAG, "Got ${dkKeys?.size ?: 0} keys")
        val orderedDkKeys = mutableListOf<EvreZaItem>()
        val phoneKeys = mutableListOf<EvreZaItem>()
        val shyasaKeys = mutableListOf<EvreZaItem>()
        val nfcCardKeys = mutableListOf<EvreZaItem>()

        if (dkKeys != null) {
            for (key in dkKeys) {
                val keyInfo = EvreZaInfoResponse(
                    keyId = key.keyId,
                    keyType = key.keyType,
                    name = key.name,
                    activationTime = key.activationTime,
                    masterKeyVins = key.masterKeyVins,
                    masterKeysInfo = key.masterKeysInfo
                )

                // Only a phone key whose id matches currentKeyId is marked as this phone; a key
                // tag never is, even with the same id.
                val isMyPhoneKey =
                    key.keyType == EvreZaTypeResponse.PHONE && key.keyId == currentKeyId
                val dkKey = EvreZaItem.EvreZa(
                    base = keyInfo,
                    isThisPhone = isMyPhoneKey
                )
                if (key.keyType == EvreZaTypeResponse.KEY_TAG) {
                    nfcCardKeys.add(dkKey)
                } else if (key.keyType == EvreZaTypeResponse.PHONE) {
                    phoneKeys.add(dkKey)

                    for (vdk in vdks) {
                        // Only with NO_DATA from the override cache is the booking status itself
                        // mapped, and a VIN missing from masterKeysInfo gives OFF.
                        val newState = key.masterKeysInfo?.firstOrNull {
                            it.vin == vdk.vin
                        }?.let { masterKeyInfo ->
                            val overrideState =
                                dkKeysPendingRemoval.checkState(key.keyId, masterKeyInfo.vin, masterKeyInfo.masterKeyBookingStatus)
                            when (overrideState) {
                                EvreZaOverrideStateCache.State.REMOVING -> {
                                    EvreZaState.PENDING_REMOVAL
                                }
                                EvreZaOverrideStateCache.State.ASSIGNING -> {
                                    EvreZaState.PENDING_ACTIVATION
                                }
                                EvreZaOverrideStateCache.State.NO_DATA -> {
                                    when (masterKeyInfo.masterKeyBookingStatus) {
                                        MasterKeyBookingStatus.PROVISIONED -> EvreZaState.ON
                                        MasterKeyBookingStatus.PROVISIONED_UPDATE_ERROR -> EvreZaState.UPDATE_ERROR
                                        MasterKeyBookingStatus.CREATED,
                                        MasterKeyBookingStatus.PENDING -> EvreZaState.PENDING_ACTIVATION

                                        // An update in progress is shown as pending removal;
                                        // getMasterKeyInfo also treats this status as uncertain
                                        // and refreshes.
                                        MasterKeyBookingStatus.PROVISIONED_UPDATING -> EvreZaState.PENDING_REMOVAL

                                        else -> EvreZaState.OFF
                                    }
                                }
                            }
                        } ?: EvreZaState.OFF

                        key.masterKeyVins?.firstOrNull { it == vdk.vin }

                        phoneKeys.add(EvreZaItem.EvreZaCarBinding(
                            key = keyInfo,
                            vin = vdk.vin,
                            reg = vdk.regNumber,
                            state = newState,
                        ))
                    }
                }
            }
        }
        orderedDkKeys.addAll(phoneKeys)
        orderedDkKeys.addAll(shyasaKeys)
        orderedDkKeys.addAll(nfcCardKeys)

        return orderedDkKeys
    }

    /**
     * Joins the permission names with newlines for the debug log, so a and b become two lines; a
     * null list gives an empty string.
     */
    private fun listPermissions(keys: List<String>?): String {
        return keys?.fold("") { acc, v ->
            if (acc.isNotEmpty()) "$acc\n$v" else v
        } ?: ""
    }


    /**
     * The tag is assigned to the current account under the given name; the result goes straight to
     * the supplied callbacks.
     */
    fun activateKeyTag(tagId: String, name: String,
                       onSuccess: (body: Unit, message: String?) -> Unit,
                       onError: (requestError: RequestError) -> Unit) {
        client.digitalAccess.assignKeyTag(
            evreZaDependency.accountId, tagId, name,
            CcParameters(
                onSuccess = onSuccess,
                onError = onError
            )
        )
    }

    /**
     * Key tags are released through the account-scoped tag call; every other key type is
     * deactivated by its id alone.
     */
    fun deactivateKey(key: EvreZaItem.EvreZa,
                      onSuccess: (body: Unit, message: String?) -> Unit,
                      onError: (requestError: RequestError) -> Unit) {
        val ccParams = CcParameters(
            onSuccess = onSuccess,
            onError = onError
        )
        if (key.base.keyType == EvreZaTypeResponse.KEY_TAG) {
            client.digitalAccess.unassignKeyTag(
                evreZaDependency.accountId,
                key.base.keyId, ccParams)
        } else {
            client.digitalAccess.deactivateKey(
                key.base.keyId, ccParams)
        }
    }

    /**
     * With ONLY_THIS_PHONE, phone keys whose id differs from certificateId are dropped while key
     * tags are kept; any other filter keeps every key. certificateId also decides which phone key
     * convertKeys marks as this phone, and onSuccess receives the full list including car
     * bindings.
     */
    fun getKeys(onSuccess: (items: List<EvreZaItem>) -> Unit,
                onError: ((requestError: RequestError) -> Unit)? = null,
                certificateId: String?, vehiclesForMasterKey: List<OwnedVehicle>,
                filter: KeyFilter
    ) {
        client.digitalAccess.getDigitalKeys(
            evreZaDependency.accountId, CcParameters(
                onSuccess = { response, message ->
                    cachedKeys.clear()
                    val dkList =
                        response.keys?.let { keys ->
                            keys.filter { key ->
                                if (filter == KeyFilter.ONLY_THIS_PHONE &&
                                    key.keyType == EvreZaTypeResponse.PHONE &&
                                    key.keyId != certificateId) {
                                    false
                                } else true
                            }
                        }
                    keyNames = response.keys?.mapNotNull { it.name } ?: listOf()
                    val items = convertKeys(certificateId, dkList, vehiclesForMasterKey)
                    items.forEach { if (it is EvreZaItem.EvreZa) {
                        cachedKeys.add(it)
                    } }
                    onSuccess(items)
                }, onError = { requestError ->
                    cachedKeys.clear()
                    keyNames = listOf()
                    onError?.invoke(requestError)
                    Log.w(TAG, "Failed to get keys: $requestError")
                }
            )
        )
    }

    /**
     * Appends the first free number starting at 2, checked against keyNames from the last fetch.
     * Example: with Phone and Phone 2 taken, base Phone tries Phone, then Phone 2, then returns
     * Phone 3. Before any fetch, or after a failed one, keyNames is empty and the base name comes
     * back unchanged.
     */
    fun getUniqueKeyName(baseName: String): String {
        var newKeyName = baseName
        var modifier = 1
        do {
            val keyName = newKeyName
            val conflictingName = keyNames.firstOrNull {
                it == keyName
            }
            if (conflictingName != null) {
                modifier++
                newKeyName = baseName + " ${modifier}"
            }
        } while (conflictingName != null)
        return newKeyName
    }

    /**
     * Works in two steps: the user's active vehicles are fetched, then inside performCall each
     * VIN's permissions are read with a blocking call. Only vehicles whose permission entry for
     * that VIN lists the master-key permission are kept, sorted by registration number with null
     * numbers first.
     */
    fun getVehiclesForMasterKey(onSuccess: (List<OwnedVehicle>) -> Unit, onError: () -> Unit) {
        client.userLifecycle.getActiveVehiclesByUser(
            CcParameters(
                onSuccess = { vehicleRoleResponse, message ->
                    performCall (
                        CcParameters(
                            onSuccess = { vehicles, msg ->
                                onSuccess(vehicles.sortedBy { it.regNumber })
                            },
                            onError = { requestError ->
                                Log.w(TAG, "Failed to get vehicle permissions: $requestError")
                                onError()
                            }
                        )
                    ) {
                        val vdks = mutableListOf<OwnedVehicle>()
                        // Roles without a VIN are skipped, and a failed or empty permissions
                        // lookup drops only that vehicle, not the whole result.
                        for (role in vehicleRoleResponse.roles ?: emptyList()) {
                            val vin = role.vin ?: continue
                            val tops = client.serviceProvisioning.retrofit.getTops(evreZaDependency.accountId, vin)
                            val permission = Permissions.evrezaConnectKeyAsMasterkeyAllow.name
                            if (tops.isSuccessful) {
                                val permissions = tops.body()?.tops?.permissions
                                if (permissions != null) {
                                    val vinPermissions = permissions.firstOrNull { it.obj == vin }
                                    Log.d(TAG, "Have vehicle $vin with role ${role.role} and permissions:\n${listPermissions(vinPermissions?.keys)}")
                                    val allow = vinPermissions?.keys?.firstOrNull { it == permission }
                                    if (allow != null) {
                                        // Null when there is no user repository or it has no
                                        // number for this VIN; the vehicle is still included.
                                        val regNumber = userRepository?.getRegistrationNumberForVin(vin)
                                        vdks.add(OwnedVehicle(vin, regNumber))
                                    }
                                } else {
                                    Log.w(TAG, "No tops for $vin")
                                }
                            } else {
                                Log.w(TAG, "Failed to get tops for $vin")
                                continue
                            }
                        }
                        // Wrap the collected vehicles in a successful response with a placeholder raw response
                        Response.success(
                            vdks,
                            okhttp3.Response.Builder()
                                .code(200)
                                .message("OK")
                                .protocol(okhttp3.Protocol.HTTP_1_1)
                                .request(
                                    okhttp3.Request.Builder()
                                        .url("http://localhost/")
                                        .build()
                                ).build()
                        )
                    }
                },
                onError = { error ->
                    Log.w(TAG, "active vehicles for user failed due to: $error")
                    onError()
                }
            )
        )
    }

    /**
     * Assigns or unassigns keyId as master key for vin depending on enabled; the shared params
     * route either result to callback.
     */
    fun setMasterKeyEnabled(vin: String,
                            keyId: String,
                            enabled: Boolean,
                            callback: UiCallback<Unit>
    ) {
        val params = CcParameters<Unit, RequestError>(onSuccess = { _, _ ->
            callback.reportSuccess(Unit)
        }, onError = {
            callback.reportError(it)
        })
        val accountId = evreZaDependency.accountId
        if (enabled) {
            client.digitalAccess.assignMasterKey(accountId, vin, keyId, params)
        } else {
            client.digitalAccess.unassignMasterKey(accountId, vin, keyId, params)
        }
    }
}
