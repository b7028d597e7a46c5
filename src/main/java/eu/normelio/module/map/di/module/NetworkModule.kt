package eu.normelio.module.map.di.module

import android.content.Context

import eu.normelio.module.map.utils.NetworkHelper

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Provides dependencies related to network connectivity for the map module.
 *
 * This module defines the dependency injection setup for components
 * that handle network connectivity state.
 *
 */
val mapNetworkModule = module {

    // single keeps one NetworkHelper for the whole Koin application. androidContext() fails if
    // Koin was started without an Android context.
    single<NetworkHelper> { provideNetworkHelper(context = androidContext()) }
}

/**
 * Provides a shared [NetworkHelper] instance.
 */
private fun provideNetworkHelper(context: Context): NetworkHelper {
    return NetworkHelper(context)
}
