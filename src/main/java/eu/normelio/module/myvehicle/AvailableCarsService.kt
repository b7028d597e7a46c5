package eu.normelio.module.myvehicle

import android.content.Context
import app.core.AppBootstrap.UserProfileProxy
import eu.normelio.module.log.logError
import eu.normelio.module.log.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.component.KoinComponent

/**
 * The cars the signed-in user has a role for, read from the user lifecycle backend and kept in the
 * "AvailableCarsService" preferences for [CACHE_VALID_FOR_MS].
 */
class AvailableCarsService : KoinComponent {

    private val _activeVehicles = MutableStateFlow<List<ActiveVehiclesInfo>?>(null)
    val activeVehicles: StateFlow<List<ActiveVehiclesInfo>?> get() = _activeVehicles

    private val preferences by lazy {
        InjectContext(this, null, null)().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }
    private val cacheAdapter by lazy { CacheAdapterInitializer() }

    /** Starts a fetch and returns at once; [activeVehicles] gets the result. */
    fun update() {
        CoroutineScope(Dispatchers.IO).launch { fetch() }
    }

    /**
     * The valid cache when there is one, else the cars from the backend, sorted by role and then
     * by VIN. On an error the old cache, if any, is kept.
     */
    suspend fun fetch(): List<ActiveVehiclesInfo>? {
        val oldCache = readCache()
        if (oldCache != null && oldCache.valid()) {
            logInfo(MyCarTags.CAR_SELECTION, message = UsingCachedCarsMessage)
            _activeVehicles.value = oldCache.list
            return oldCache.list
        }
        if (oldCache == null) logInfo(MyCarTags.CAR_SELECTION, message = NoCachedCarsMessage)
        return try {
            val calls = InjectUserLifecycleCalls(this, null, null)()
            val roles = calls.getActiveVehicleByUser().body()?.roles.orEmpty().filter { it.vin != null }
            if (roles.isEmpty()) logInfo(MyCarTags.CAR_SELECTION, message = NoCloudCarsMessage)
            val vehicles = coroutineScope {
                roles.map { async { FetchRoleVehicles(this@AvailableCarsService, it, oldCache)() } }.awaitAll()
            }
                .sortedWith(compareBy(SortByRole, SortByVin))
                .mapNotNull { it.toActiveVehiclesInfo() }
                .filter { it.valid() }
            writeCache(CacheActiveVehicles(System.currentTimeMillis(), UserProfileProxy.instance.accountId, vehicles))
            _activeVehicles.value = vehicles
            vehicles
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError(MyCarTags.CAR_SELECTION, exception = e, message = FetchCarsErrorMessage)
            oldCache?.list?.also { _activeVehicles.value = it }
        }
    }

    /** One car of the user: its registration number, car type and colour, and the user's role. */
    internal suspend fun fetch(vin: String, roleId: String?, oldCache: CacheActiveVehicles?): ActiveVehiclesData =
        coroutineScope { FetchActiveVehicles(roleId.orEmpty(), oldCache, this@AvailableCarsService, vin)(this) }

    private fun readCache(): CacheActiveVehicles? = try {
        preferences.getString(CACHE_KEY, null)?.let { cacheAdapter.fromJson(it) }
    } catch (e: Exception) {
        logError(MyCarTags.CAR_SELECTION, exception = e, message = JsonErrorMessage)
        null
    }

    private fun writeCache(cache: CacheActiveVehicles) {
        preferences.edit().putString(CACHE_KEY, cacheAdapter.toJson(cache)).apply()
        logInfo(MyCarTags.CAR_SELECTION, message = CacheUpdatedMessage)
    }

    companion object {
        const val CACHE_VALID_FOR_MS: Long = 24 * 60 * 60 * 1000L
        private const val PREFERENCES = "AvailableCarsService"
        private const val CACHE_KEY = "cache"
    }
}
