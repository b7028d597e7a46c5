package eu.normelio.module.permissions.impl

import timber.log.Timber
import android.util.Log
import com.normelio.app.crisp.data.user.UserProfileStore
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.serviceprovisioning.ServiceProvisioningCommands
import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Sect
import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Tops
import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.SubscriptionResponse
import eu.normelio.module.log.logInfo
import eu.normelio.module.permissions.PermissionTags
import eu.normelio.module.permissions.api.PermissionsService
import eu.normelio.module.permissions.impl.cache.ObjectCache
import eu.normelio.module.permissions.impl.cache.SectCache
import eu.normelio.module.permissions.impl.cache.TopsCache
import eu.normelio.module.permissions.impl.cache.UserServiceCache
import eu.normelio.module.permissions.impl.data.aggregateIds
import eu.normelio.module.permissions.impl.data.alwaysOnIds
import eu.normelio.module.permissions.impl.data.exposedServiceIds
import eu.normelio.module.permissions.impl.data.ignoredSectIds
import eu.normelio.module.permissions.impl.data.permissionsRequiringServices
import eu.normelio.module.permissions.impl.data.sectIdsMappedToTops
import eu.normelio.module.permissions.impl.data.stringconstants.sectIds
import eu.normelio.module.permissions.impl.util.UserVinTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

/**
 * Each call builds a new PermissionsServiceImpl.
 */
internal fun permissionsServiceImplOf(): PermissionsService = PermissionsServiceImpl()

/**
 * Public impl class is hidden behind interface.
 */
internal class PermissionsServiceImpl : PermissionsService, KoinComponent {

    val tag: String = "Permissions"

    val userVinTracker: UserVinTracker = UserVinTracker { ccDependencies.selectedVin }

    val permissions: MutableMap<String, PermissionImpl> = mutableMapOf()

    private val topsCache: TopsCache by inject()
    private val sectCache: SectCache by inject()
    private val userServiceCache: UserServiceCache by inject()
    private val userProfileStore: UserProfileStore by lazy { UserProfileStore() }

    private val lock = Unit

    val cachedParams: CachedParameters = CachedParameters()

    private fun isValidType(impl: PermissionImpl): Boolean {
        return impl is PermissionBasic
                || impl is PermissionWithServices
                || impl is PermissionSect
    }

    private fun getAggregatePermission(
        name: String,
        aggregateInfo: AggregatePermissionInfo,
    ): PermissionImpl {
        return when (aggregateInfo.type) {
            AggregatePermissionInfo.Type.ANY -> AnyPermission(
                name,
                aggregateInfo.permissions
            )
        }
    }

    /**
     * A name is hidden only when it is in sectIdsMappedToTops and not in exposedServiceIds. Every
     * other name counts as exposed, including names in neither list. For example, a name mapped to
     * tops but absent from exposedServiceIds gives false.
     */
    private fun isExposedPermission(name: String): Boolean = name
        .let(sectIdsMappedToTops::contains)
        .let { it && !exposedServiceIds.contains(name) }
        .let { !it }

    /**
     * 2) Handle 'AggregatePermission' (permission with other permissions as criteria to be activated. currently data only support an 'Any' criteria.)
        Since they depend on 1 or more permissions, they need to be processed last.
     */
    private fun handleAggregatePermissions() {
        // This runs after the sect, basic and services steps, so each aggregate reads the enabled
        // states those steps just set.
        aggregateIds.forEach { (id, _) ->
            permission(id).also { impl ->
                (impl as AggregatePermission).updatePermission(this@PermissionsServiceImpl)
            }
        }
    }

    private fun handleBasicPermissions(
        permissions: Collection<String>,
        previousEnabledBasicKeys: MutableMap<String, PermissionBasic>,
    ) {
        permissions.mapNotNull(::permission)
            .filterIsInstance<PermissionBasic>() // just callback with enabled-state.
            .forEach { perm ->
                perm.enabled = true
                // Whatever is left in the map was enabled before but is not in the new list, so it
                // is disabled below.
                previousEnabledBasicKeys.remove(perm.name)
            }

        previousEnabledBasicKeys.values.forEach {
            it.enabled = false
        }
    }

    private fun handlePermissionsWithServices(
        permissions: Collection<String>,
        previousEnabledWithServicesKeys: MutableMap<String, PermissionWithServices>,
    ) {
        permissions.mapNotNull(::permission)
            .filterIsInstance<PermissionWithServices>()
            .forEach { perm ->
                perm.permissionFound = true
                // The required ids are resolved through permission(), so their states come from
                // handleServices. That step must run before this one.
                perm.info.requiredSectIds.map { requiredServiceId -> permission(requiredServiceId) }
                    .takeIf {
                        // use info from previous step to verify state
                        perm.checkEnabled(it)
                    }?.run {
                        perm.enabled = true
                        // A permission whose required services are not all enabled stays in the
                        // map. The loop below then disables it and clears permissionFound.
                        previousEnabledWithServicesKeys.remove(perm.name)
                    }
            }

        previousEnabledWithServicesKeys.values.forEach {
            it.permissionFound = false
            it.enabled = false
        }
    }

    /**
     * 1) Sect/Services: flag update to in-line with aggregated services.
     *
     * Service ids without a matching sect permission are logged, unless they are ignored or always enabled.
     */
    private fun handleServices(
        services: Set<String>,
        previousEnabledSectKeys: MutableMap<String, PermissionSect>,
    ) {
        // permission() creates and stores an entry for every id, even one with no sect mapping.
        // Such ids land in the else branch.
        services.map { permission(it) }.forEach { newPermission ->
            when (newPermission) {
                is PermissionSect -> {
                    newPermission.enabled = true
                    previousEnabledSectKeys.remove(newPermission.name)
                }

                is AlwaysEnabledPermission -> {
                    // always enabled, nothing to update.
                }

                else -> if (newPermission.name !in ignoredSectIds) {
                    Log.w(tag, "received unknown serviceId from sect-file: ${newPermission.name}")
                }
            }
        }

        // Permissions kept in this list from previous loop, were NOT in service file -> disable them.
        previousEnabledSectKeys.values.forEach {
            it.enabled = false
        }
    }

    private fun logUserIdOrVinChanged(oldUserId: String, oldVin: String) {
        val currVin = userVinTracker.vin()
        val currUser = userProfileStore.customerId
        logInfo(PermissionTags.PERMISSION) {
            "UserId/Vin not same as when request was made. Skipping apply-step. \n" +
                    "(userId/vin) used was ($oldUserId/$oldVin) for request. " +
                    "Current values are ($currUser/$currVin)"
        }
    }

    internal fun applyFromCache(vin: String, userId: String) {
        // early exit since we already parsed the same information previously.
        if (cachedParams.alreadyApplied(vin, userId)) return
        // Subscriptions are cached per user only, while sect and tops are cached per user and vin.
        val services = (userServiceCache.get(ObjectCache.userKey(userId)) as SubscriptionResponse).services ?: setOf()
        val userVinServices = (sectCache.get(ObjectCache.userVinKey(userId, vin)) as V1Sect).extractStringServices()
        val permissions = (topsCache.get(ObjectCache.userVinKey(userId, vin)) as V1Tops).extractPermissions()
        applyPermissions(services, userVinServices, permissions)
        // The params are recorded only after applyPermissions returns, so an apply that throws is
        // not marked as done.
        cachedParams.update(vin = vin, userId = userId)
    }

    fun applyPermissions(
        userServices: Collection<String>,
        userVinServices: Collection<String>,
        permissions: Collection<String>,
    ) {
        // The whole apply runs under one lock, so readers never see a half-updated set. The JVM
        // monitor is reentrant, so the permission() calls inside do not block.
        synchronized(lock) {
            // flag current enabled permissions and reset state at the end.
            val previouslyEnabledKeys = mutableMapOf<String, PermissionWithServices>()
            val previouslyEnabledBasicKeys = mutableMapOf<String, PermissionBasic>()
            val previouslyEnabledSectKeys = mutableMapOf<String, PermissionSect>()

            // This is the union of user-level and vehicle-level service ids. Duplicates collapse.
            val allVehicleServices = hashSetOf<String>().apply {
                addAll(userServices)
                addAll(userVinServices)
            }

            // This is a snapshot of what is enabled before any step runs. Each handler removes the
            // entries that stay enabled, and the leftovers get disabled. AlwaysEnabledPermission
            // and aggregate types are filtered out, so they are never disabled here.
            this@PermissionsServiceImpl.permissions.values
                .filter(::isValidType)
                .filter { it.enabled }.forEach { permissionImpl ->
                    when (permissionImpl) {
                        is PermissionBasic -> previouslyEnabledBasicKeys.put(permissionImpl.name, permissionImpl)
                        is PermissionSect -> previouslyEnabledSectKeys.put(permissionImpl.name, permissionImpl)
                        is PermissionWithServices -> previouslyEnabledKeys.put(permissionImpl.name, permissionImpl)
                        else -> Timber.w("unexpected value when mapping up previouslyEnabledKeys. id: ${permissionImpl.name}")
                    }
                }

            /**
             * 1) Sect/Services: flag update to in-line with aggregated services
             */
            handleServices(allVehicleServices, previouslyEnabledSectKeys)

            /**
             * 2) Basic Permissions
             */
            handleBasicPermissions(permissions, previouslyEnabledBasicKeys)

            /**
             * 3) Permission with Services
             */
            handlePermissionsWithServices(permissions, previouslyEnabledKeys)

            /**
             * 2) Handle 'AggregatePermission' (permission with other permissions as criteria to be activated. currently data only support an 'Any' criteria.)
             * Since they depend on 1 or more permissions, they need to be processed last.
             */
            handleAggregatePermissions()
        }
    }

    override fun enabled(name: String): Boolean = permission(name).enabled

    override fun toString(): String =
        synchronized(lock) { "Permissions(${permissions.values.joinToString("\n ")})" }

    /**
     * Starts a permission update in the background.
     */
    override fun update() {
        CoroutineScope(Dispatchers.IO).launch {
            launch {
                synchronousUpdate()
            }
        }
    }

    override fun synchronousUpdate(onComplete: (List<String>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            synchronousUpdate()

            // The list is read after the update finishes and before switching to Main, so the
            // callback gets the post-update state.
            val enabled: List<String> = enabledPermissions

            // Move back to main so listeners are run from proper thread.
            withContext(Dispatchers.Main) { onComplete(enabled) }
        }
    }

    /**
     * Applies the cached permissions and then fetches fresh data from backend and applies it.
     */
    override suspend fun synchronousUpdate() {
        // vin and userId are captured once and compared again after the requests return.
        // No vin or no customer yet reads as empty.
        val vin = userVinTracker.vin() ?: ""
        val userId = userProfileStore.customerId ?: ""

        // use cache if present to make sure that applyPermissions is always invoked.
        applyFromCache(vin, userId)

        // This returns only when both vin and userId are empty. A blank vin alone still fetches
        // the user subscriptions.
        if (!(vin.isNotEmpty() || userId.isNotEmpty())) return
        fetch(vin, userId)
    }

    /**
     * Requests subscriptions, sect and tops concurrently, caches the responses and applies them,
     * unless user or vin changed in the meantime.
     */
    suspend fun fetch(vin: String, userId: String) {
        coroutineScope {
            val retrofit = ServiceProvisioningCommands().retrofit
            // Launch all requests concurrently
            val userServiceDeferred = async {
                performCall { retrofit.getSubscriptions(userId) }?.also {
                    userServiceCache.put(ObjectCache.userKey(userId), it)
                }?.services
            }

            // A blank vin gives empty, non-null vehicle sets, so permissions can still be applied
            // from user services alone.
            val userVinServices: Set<String>?
            val topsPermissions: Set<String>?
            if (vin.isBlank()) {
                // Set empty sets if vin is blank
                userVinServices = setOf()
                topsPermissions = setOf()
            } else {
                // A response is cached only when the call succeeds and its sect part is non-null.
                // A failed call leaves the previous cache entry in place.
                val sectDeferred = async {
                    performCall { retrofit.getSect(userId = userId, vin = vin) }
                        ?.sect?.also { sectCache.put(ObjectCache.userVinKey(userId, vin), it) }
                        ?.extractStringServices()
                }
                val topsDeferred = async {
                    performCall { retrofit.getTops(userId = userId, vin = vin) }
                        ?.tops?.also { topsCache.put(ObjectCache.userVinKey(userId, vin), it) }
                        ?.extractPermissions()
                }
                userVinServices = sectDeferred.await()
                topsPermissions = topsDeferred.await()
            }

            // Await all results
            val userServices: Set<String>? = userServiceDeferred.await()

            // See if we should apply permissions.
            if (vin != (userVinTracker.vin() ?: "") || userId != (userProfileStore.customerId ?: "")) {
                logUserIdOrVinChanged(userId, vin)
                return@coroutineScope
            }

            // Permissions are applied only if all three results are present. Any failed call keeps
            // the state already applied from the cache.
            if (userServices != null && userVinServices != null && topsPermissions != null) {
                applyPermissions(userServices, userVinServices, topsPermissions)
            }
        }
    }

    override fun permission(name: String): PermissionImpl = synchronized(lock) {
        // The order of checks decides the type: alwaysOnIds wins over aggregate, sect and
        // services. Unknown names become PermissionBasic. Every queried name is stored and stays
        // in the map.
        permissions.getOrPut(name) {
            when {
                name in alwaysOnIds -> AlwaysEnabledPermission(name, sectIds[name])
                name in aggregateIds -> getAggregatePermission(name, aggregateIds[name]!!)
                name in sectIds -> PermissionSect(name, displayName = sectIds[name]!!)
                name in permissionsRequiringServices -> PermissionWithServices(
                    topsName = name,
                    info = permissionsRequiringServices[name]!!
                )

                else -> PermissionBasic(name)
            }
        }
    }

    override val enabledPermissions: List<String> get() = synchronized(lock) {
        // Only exposed names are returned, and as displayName rather than the map key.
        permissions.filter { it.value.enabled && isExposedPermission(it.key) }
            .values
            .map { it.displayName }
    }

    override fun disableAllPermissions() {
        synchronized(lock) {
            permissions.values.forEach {
                // only permissions that are currently enabled get disabled.
                if (it.enabled) it.enabled = false
            }
            // Clearing the params makes the next applyFromCache apply again, even for the same vin
            // and user.
            cachedParams.clear()
        }
    }

    /**
     * Remembers vin and userId of the last applied cache, so the same data is not applied twice.
     */
    data class CachedParameters(var vin: String? = null, var userId: String? = null) {

        /**
         * A blank vin or userId never counts as applied, so applyFromCache re-applies on every
         * call in that case.
         */
        fun alreadyApplied(vin: String, userId: String) = !vin.isBlank()
                && this.vin == vin && !userId.isBlank()
                && this.userId == userId

        fun update(vin: String, userId: String) {
            this.vin = vin
            this.userId = userId
        }

        fun clear() {
            this.vin = null
            this.userId = null
        }
    }

    /**
     * Performs a network call and returns the body if successful or null otherwise.
     * Logs any exceptions that occur during the call.
     */
    suspend fun <T> performCall(call: suspend () -> Response<T>): T? {
        try {
            val result = call()
            // A non-2xx response gives null, and a successful response may also have a null body.
            return if (result.isSuccessful) result.body() else null
        } catch (e: Exception) {
            Timber.e("BackendCall fail. $e")
            return null
        }
    }
}
