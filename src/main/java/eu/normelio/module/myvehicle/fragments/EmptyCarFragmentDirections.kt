/*
 * Holds the two navigation actions that leave the empty-car screen. One goes to the main view and
 * carries no arguments; the other goes to the web view and carries a URL, a title and the fragment
 * type. Callers use the companion factories, and the private constructor prevents instances of the
 * outer class.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.normelio.module.myvehicle.model.FragmentType
import java.io.Serializable

class EmptyCarFragmentDirections private constructor() {
    data class ActionEmptyCarFragmentToWebViewFragment(
        val argUrl: String,
        val argTitle: String,
        val type: FragmentType
    ) : NavDirections {
        /**
         * Each read builds a new Bundle under the keys argUrl, argTitle and type, and an
         * unsupported FragmentType throws on that read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("argUrl", this.argUrl)
                result.putString("argTitle", this.argTitle)
                if (Parcelable::class.java.isAssignableFrom(FragmentType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FragmentType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else  {
                    throw UnsupportedOperationException(FragmentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override val actionId: Int = eu.normelio.module.myvehicle.R.id.action_emptyCarFragment_to_webViewFragment
    }

    companion object {
        /**
         * ActionOnlyNavDirections supplies just the action id, with an empty argument Bundle.
         */
        fun actionEmptyCarFragmentToMainViewFragment(): NavDirections =
                ActionOnlyNavDirections(eu.normelio.module.myvehicle.R.id.action_emptyCarFragment_to_mainViewFragment)

        fun actionEmptyCarFragmentToWebViewFragment(
            argUrl: String,
            argTitle: String,
            type: FragmentType
        ): NavDirections = ActionEmptyCarFragmentToWebViewFragment(argUrl, argTitle, type)
    }
}
