/*
 * Keeps short-lived ASSIGNING or REMOVING overrides per key id and VIN in a memory map, optionally
 * mirrored as JSON in private SharedPreferences. setAsState writes both layers with an expiry
 * thirty minutes ahead. Lookups read the map first, then preferences, and copy valid hits into the
 * map. checkState compares the cached state with the reported booking status and deletes the
 * override once the status leaves the expected transition. Expired preference entries are pruned
 * once at construction.
 */
package eu.normelio.module.digitalkeyutil

import android.content.Context
import android.content.SharedPreferences
import eu.normelio.model.connectivity.digitalaccess.MasterKeyBookingStatus
import eu.normelio.module.cevtconnectivity.util.MoshiUtil
import eu.normelio.module.digitalkeyutil.EvreZaOverrideStateCache.State
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EvreZaStateOverrideCacheImpl(
    withSharedPreferenceCache: Boolean = true
) : EvreZaOverrideStateCache, KoinComponent {

    /**
     * Holds the stored state with its absolute expiry in epoch milliseconds; the whole object is
     * serialized to JSON.
     */
    data class DkCachedState(
        private val storedState: EvreZaOverrideStateCache.State,
        val timestamp: Long = nowPlusTimeLimit()
    ) {
        companion object {
            fun nowPlusTimeLimit(): Long {
                return System.currentTimeMillis() + TIME_LIMIT_MS
            }
        }

        fun valid(): Boolean = timestamp > System.currentTimeMillis()
        /**
         * Reads as NO_DATA once expired, so a stale entry left in the map never surfaces as an
         * override.
         */
        val state: EvreZaOverrideStateCache.State
            get() = if (valid()) storedState else EvreZaOverrideStateCache.State.NO_DATA

        fun toJson(): String? = MoshiUtil.toJson(this)
    }

    private val context: Context by inject()
    val sharedPreferences: SharedPreferences?
    val map = mutableMapOf<String, DkCachedState>()

    init {
        // Context is injected through Koin, so Koin must be started before construction when
        // preferences are enabled.
        sharedPreferences = if (withSharedPreferenceCache) {
            context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        } else {
            null
        }
        cleanOldData()
    }

    private fun cleanOldData() {
        val edit = sharedPreferences?.edit()
        sharedPreferences?.all?.forEach { e ->
            val key = e.key
            val value = e.value
            if (value is String) {
                val state = MoshiUtil.fromJson<DkCachedState>(value)
                // Values that fail to parse give null and are kept; only parsed, expired entries
                // are removed.
                if (state?.valid() == false) {
                    edit?.remove(key)
                }
            }
        }
        edit?.apply()
    }

    private fun get(key: String): DkCachedState? {
        val stateInMemory = map[key]
        if (stateInMemory != null) {
            return stateInMemory
        }

        // Expired preference entries are skipped here without being deleted; a valid hit is cached
        // in the map so later reads skip parsing.
        val sharedPreferencesState = getFromCache(key)?.takeIf {
            it.valid()
        }?.also {
            map[key] = it
            return it
        }
        return null
    }

    private fun getFromCache(key: String): DkCachedState? {
        return sharedPreferences?.getString(key, null)?.let { state ->
            MoshiUtil.fromJson<DkCachedState>(state)
        }
    }

    override fun setAsState(keyId: String, vin: String, state: State) {
        val valueToStore = DkCachedState(state)
        val key = keyOf(keyId, vin)
        map[key] = valueToStore
        sharedPreferences?.edit()?.putString(key, valueToStore.toJson())?.apply()
    }

    override fun checkState(keyId: String, vin: String?, newStatus: MasterKeyBookingStatus?): EvreZaOverrideStateCache.State {
        return if (vin == null || newStatus == null) {
            EvreZaOverrideStateCache.State.NO_DATA
        } else {
            // Example: cached ASSIGNING with status PENDING is kept; with PROVISIONED it is
            // removed and NO_DATA is returned.
            val cachedState = checkState(keyId, vin)
            val overrideShouldBeRemoved = overrideShouldBeRemoved(cachedState, newStatus)
            if (overrideShouldBeRemoved) {
                remove(keyId, vin)
                EvreZaOverrideStateCache.State.NO_DATA
            } else {
                cachedState
            }
        }
    }

    internal fun checkState(keyId: String, vin: String): State {
        return get(keyOf(keyId, vin))?.state ?: State.NO_DATA
    }

    fun keyOf(keyId: String, vin: String) = keyId + vin

    internal fun overrideShouldBeRemoved(
        cachedState: State,
        newStatus: MasterKeyBookingStatus
    ) = when (cachedState) {
        // NO_DATA always means removal, which also clears expired entries still held in the map or
        // preferences.
        State.NO_DATA -> true

        State.REMOVING -> when (newStatus) {
            MasterKeyBookingStatus.PROVISIONED,
            MasterKeyBookingStatus.PENDING,
            MasterKeyBookingStatus.PROVISIONED_UPDATING -> false

            else -> true
        }

        State.ASSIGNING -> when (newStatus) {
            MasterKeyBookingStatus.PENDING,
            MasterKeyBookingStatus.PROVISIONED_UPDATING -> false

            else -> true
        }
    }

    internal fun remove(keyId: String, vin: String) {
        val key = keyOf(keyId, vin)
        map.remove(key)
        sharedPreferences?.edit()?.remove(key)?.apply()
    }

    companion object {
        const val STORE_NAME = "DIGITAL_KEYS_STATE_OVERRIDE"
        /**
         * Thirty minutes: 1000 * 60 * 30 = 1,800,000 ms.
         */
        const val TIME_LIMIT_MS = 1000L * 60L * 30L
    }
}
