package domain

import app.remoteconfig.RemoteConfigFeature
import app.remoteconfig.RemoteConfigFeatureName
import kotlinx.coroutines.flow.Flow

/**
 * The remote config features: a flow that emits each time the sources deliver new values, and
 * the current value of one feature.
 */
interface FeatureFlagApi {
    fun appVersionCheckFlow(): Flow<Int>

    fun sendbirdAppId(): String

    fun getFeature(remoteConfigFeatureName: RemoteConfigFeatureName): RemoteConfigFeature?
}
