/*
 * Describes the navigation action from the description screen to the web view screen. The
 * companion factory wraps a URL, a title and a FragmentType in a NavDirections. Its actionId names
 * the graph action, and its arguments Bundle carries the values under "argUrl", "argTitle" and
 * "type". The private constructor leaves the factory as the only way in.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.FragmentType
import java.io.Serializable

class DescriptionFragmentDirections private constructor() {
  data class ActionDescriptionFragmentToWebViewFragment(
    val argUrl: String,
    val argTitle: String,
    val type: FragmentType
  ) : NavDirections {
    override val actionId: Int = R.id.action_descriptionFragment_to_webViewFragment

    /**
     * A new Bundle is built on each read of arguments. The type follows the same rule as
     * elsewhere: Parcelable first, then Serializable, otherwise UnsupportedOperationException.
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
        } else {
          throw UnsupportedOperationException(FragmentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface rather than the data class, so callers depend only on
     * actionId and arguments.
     */
    fun actionDescriptionFragmentToWebViewFragment(
      argUrl: String,
      argTitle: String,
      type: FragmentType
    ): NavDirections = ActionDescriptionFragmentToWebViewFragment(argUrl, argTitle, type)
  }
}
