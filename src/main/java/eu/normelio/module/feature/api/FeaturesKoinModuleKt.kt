/*
 * Registers the shared FeatureManager in Koin, plus a helper binding a Features subclass as a
 * singleton.
 */
@file:JvmName("FeaturesKoinModuleKt")

package eu.normelio.module.feature.api

import org.koin.core.module.Module
import org.koin.dsl.module

val featuresKoinModule = module {
    single { featureManagerInstance }
}

inline fun <reified T : Features> Module.feature(crossinline block: () -> T) {
    single { block() }
}
