/*
 * Provides the navigation directions out of the climate screen, currently a single action to its
 * legal info screen.
 */
package eu.normelio.module.myvehicle.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.normelio.module.myvehicle.R

/**
 * The private constructor leaves the companion as the only entry point.
 */
class ClimateFragmentDirections private constructor() {
    companion object {

        /**
         * An action with no arguments, identified only by its navigation action ID.
         */
        fun actionClimateFragmentToClimateLegalInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_climateFragment_to_climateLegalInfoFragment)
    }
}
