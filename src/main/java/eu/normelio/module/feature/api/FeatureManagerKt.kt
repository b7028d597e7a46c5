/*
 * Holds the process-wide FeatureManager, created lazily on first access with
 * DefaultFeatureProvider.
 */
@file:JvmName("FeatureManagerKt")

package eu.normelio.module.feature.api

import provider.DefaultFeatureProvider

val featureManagerInstance: FeatureManager by lazy { FeatureManager(DefaultFeatureProvider()) }
