package eu.normelio.module.cevtconnectivity.util

import app.core.KoinHost

import eu.normelio.module.cevtconnectivity.CCCEnvironment
import eu.normelio.module.cevtconnectivity.ccDependencies

/**
 * Logging stays on in any non-production environment, even in release builds.
 */
internal val cevtDebugLoggingAllowed: Boolean
    get() = KoinHost.debugMode || ccDependencies.endpointEnvironment != CCCEnvironment.PROD

// NOTE: Every appstore build is a release build, but the reverse doesn't have to be true
internal val debugVersion: Boolean
    get() = !potentiallyAppstoreVersion

private val prodEnv get() = ccDependencies.endpointEnvironment == CCCEnvironment.PROD

private val releaseBuild: Boolean
    get() = !KoinHost.debugMode

/**
 * This is true only for a release build pointed at production; debug builds never count.
 */
val potentiallyAppstoreVersion: Boolean
    get() = releaseBuild && prodEnv
