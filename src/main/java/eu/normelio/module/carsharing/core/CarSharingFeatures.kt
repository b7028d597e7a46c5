/*
 * Declares the car-sharing feature flags through the inherited feature helper, each given a string
 * key and a boolean; the keys are passed exactly as written, in mixed naming styles. isB2bEnabled
 * can only be changed from inside this class.
 */
package eu.normelio.module.carsharing.core

import eu.normelio.module.feature.api.Feature
import eu.normelio.module.feature.api.Features

class CarSharingFeatures : Features() {
    /**
     * Determines if the car-sharing module can operate in the b2b mode
     */
    var isB2bEnabled: Boolean = false
        private set

    val betaBrandingEnabled: Feature = feature("BETA_BRANDING_ENABLED", true)

    val stripePaymentEnabled: Feature = feature("car_sharing_new_lender_wizard_enabled", false)

    val requestBookingAllowed: Feature = feature("REQUEST_BOOKING_ALLOWED", true)

    val serviceFeesEnabled: Feature = feature("SERVICE_FEES_ENABLED", false)

    val chatEnabled: Feature = feature("chat_enabled", false)
}
