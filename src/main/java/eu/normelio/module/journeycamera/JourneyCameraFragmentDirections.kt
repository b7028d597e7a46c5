/*
 * Builds the navigation action from the camera fragment to the permission fragment. It carries a
 * showRationale flag that defaults to true.
 */
package eu.normelio.module.journeycamera

import android.os.Bundle
import androidx.navigation.NavDirections

class JourneyCameraFragmentDirections private constructor() {
    data class ActionJourneyCameraFragmentToPermissionFragment(
        val showRationale: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_journeyCameraFragment_to_permissionFragment

        /**
         * A new Bundle is built on every read, with the flag stored under the key showRationale.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("showRationale", this.showRationale)
                return result
            }
    }

    companion object {
        fun actionJourneyCameraFragmentToPermissionFragment(showRationale: Boolean = true):
                NavDirections = ActionJourneyCameraFragmentToPermissionFragment(showRationale)
    }
}
