/*
 * Declares the journey camera's cloud feature flag, keyed journey_camera_cloud_enabled and off by
 * default.
 */
package eu.normelio.module.journeycamera

import eu.normelio.module.feature.api.Feature
import eu.normelio.module.feature.api.Features

class JourneyCameraFeatures : Features() {

    val journeyCameraCloudEnabled = feature(key = "journey_camera_cloud_enabled", defaultValue = false)
}
