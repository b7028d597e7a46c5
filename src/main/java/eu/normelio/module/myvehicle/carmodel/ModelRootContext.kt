/*
 * Supplies root models with their coroutine scope and with shared preferences that are built on
 * first read, resolving the Android Context through Koin only then.
 */
package eu.normelio.module.myvehicle.carmodel

import android.content.Context
import android.content.SharedPreferences
import eu.normelio.module.myvehicle.model.ModelContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A context for a root model which allows to access Koin DI
 */
open class ModelRootContext(override val scope: CoroutineScope) : KoinComponent, ModelContext {
    /**
     * The lazy delegate computes the preferences once per context and returns that same value on
     * every later read.
     */
    private val sharedPreferencesDelegate = lazy {
        val context: Context by inject()
        androidPreferenceForRootModelOf(context)
    }

    override val sharedPreferences: SharedPreferences?
        get() = sharedPreferencesDelegate.value
}
