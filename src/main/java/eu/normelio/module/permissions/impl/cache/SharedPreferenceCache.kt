/*
 * Keeps each cached object as a JSON string under its key in a private SharedPreferences file
 * named by the subclass. Subclasses supply the Moshi adapter: doGet reads and parses, and put
 * serializes and writes. The inherited get needs doGet to return null on a miss so it can store
 * the default.
 */
package eu.normelio.module.permissions.impl.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.squareup.moshi.JsonAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.reflect.KClass

/**
 * [SharedPreferenceCache] is an abstract base class which we extend to implement Sect, Tops and UserService caches.
 * It uses [SharedPreferences] to hold the cached objects as JSON.
 */
internal abstract class SharedPreferenceCache<T : Any>(
    sharedPreferencesName : String,
    override val clazz: KClass<T>,
    override val defaultValueProvider: () -> T
) : ObjectCacheImpl<T>(clazz, defaultValueProvider), KoinComponent {

    private val tag : String by lazy {
        "${clazz.simpleName}:ObjectCache"
    }

    private val context : Context by inject()
    /**
     * Evaluated during construction, so the injected Context must already be resolvable when a
     * subclass is created.
     */
    private val sharedPreferences : SharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

    abstract val moshiAdapter : JsonAdapter<T>

    private fun T.toJson(): String = moshiAdapter.toJson(this)

    /**
     * Parse failures are logged and become null, so get replaces the bad entry with the default.
     */
    private fun String.toObject(): T? = try {
        moshiAdapter.fromJson(this)
    } catch (e: Exception) {
        Log.e(tag, "could not create ${clazz.simpleName} from json string", e)
        null
    }

    override fun doGet(key: String): T? = sharedPreferences.getString(key, null)?.toObject()

    override fun put(key: String, obj: T): T {
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // doGet sees the value.
        sharedPreferences.edit().putString(key, obj.toJson()).apply()
        return obj
    }
}
