/*
 * Builds navigation actions that leave the car info screen. One action goes to the rename screen
 * and carries no arguments. The other goes to the web view and carries a URL, a title and a
 * FragmentType. The outer class cannot be instantiated; callers use the companion factories.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.FragmentType
import java.io.Serializable

class CarInfoFragmentDirections private constructor() {
    data class ActionCarInfoFragmentToWebViewFragment(
        val argUrl: String,
        val argTitle: String,
        val type: FragmentType
    ) : NavDirections {

        override val actionId: Int = R.id.action_carInfoFragment_to_webViewFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built each time arguments is read.
                val result: Bundle = Bundle()
                result.putString("argUrl", this.argUrl)
                result.putString("argTitle", this.argTitle)
                // Parcelable is checked first and Serializable second. If FragmentType is an enum,
                // java.lang.Enum is Serializable, so it is stored with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(FragmentType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FragmentType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    // This is thrown when arguments is read, not when the action is created.
                    throw UnsupportedOperationException(
                        FragmentType::class.java.getName() + " must implement Parcelable or " +
                            "Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, with an empty arguments Bundle.
         */
        fun actionCarInfoFragmentToCarEditNameFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_carInfoFragment_to_carEditNameFragment)

        fun actionCarInfoFragmentToWebViewFragment(
            argUrl: String,
            argTitle: String,
            type: FragmentType
        ): NavDirections = ActionCarInfoFragmentToWebViewFragment(argUrl, argTitle, type)
    }
}
