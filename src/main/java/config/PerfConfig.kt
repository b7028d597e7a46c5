package config

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import java.util.Optional

/**
 * The performance monitoring's settings: [remoteConfig] reads the remote config's values,
 * [deviceCache] keeps values on the device (the app's shared preferences).
 */
class PerfConfig private constructor() {
    val remoteConfig = RemoteValues()
    val deviceCache = DeviceCache()

    /** The value the device cache holds for [flag], if any. */
    fun getCachedValue(flag: LogSourceFlag?): Optional<String> = Optional.ofNullable(flag?.let { deviceCache.getString(it.deviceCacheKey) })

    class RemoteValues {
        /** The remote config's number under [key], else [default]. */
        fun getRemoteConfigValueOrDefault(key: String, default: Long): Long {
            val remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).get("firebase")
            return remoteConfig.all[key]?.asString()?.toLongOrNull() ?: default
        }
    }

    class DeviceCache {
        private val preferences by lazy {
            FirebaseApp.getInstance().applicationContext.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
        }

        fun setValue(key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }

        fun getString(key: String): String? = preferences.getString(key, null)
    }

    companion object {
        private val shared by lazy { PerfConfig() }

        @JvmStatic
        fun getInstance(): PerfConfig = shared
    }
}
