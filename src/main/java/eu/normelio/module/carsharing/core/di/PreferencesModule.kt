/*
 * Koin module that supplies a private SharedPreferences store, a CarSharingPreferences wrapper
 * built on it and a NorneNoCache, each as one shared instance created on first request.
 */
package eu.normelio.module.carsharing.core.di

import android.content.Context
import eu.normelio.module.carsharing.core.ui.activities.development.norneno.NorneNoCache
import eu.normelio.module.carsharing.core.util.CarSharingPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private const val CAR_SHARING_PREF = "CAR_SHARING_PREF"

val preferencesModule = module {

    single {
        androidContext().getSharedPreferences(
            CAR_SHARING_PREF, Context.MODE_PRIVATE
        )
    }

    single {
        // get() resolves the SharedPreferences single declared above.
        CarSharingPreferences(get())
    }

    single {
        NorneNoCache()
    }
}
