package eu.normelio.module.myvehicle.carmodel

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * A context for the model of a particular car
 */
class ModelCarContext(
    scope: CoroutineScope,
    val rootModel: RootModel,
    val vin: String?,
) : ModelRootContext(scope) {
    private val sharedPreferencesDelegate = lazy {
        // The context is only resolved when a VIN is present
        val context: Context by inject()
        // Without a VIN there is no per-car store, so sharedPreferences is null.
        vin?.run { androidPreferenceForCarModelOf(context, vin) }
    }

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var carModel: CarModel

    override val sharedPreferences: SharedPreferences?
        get() = sharedPreferencesDelegate.value
}
