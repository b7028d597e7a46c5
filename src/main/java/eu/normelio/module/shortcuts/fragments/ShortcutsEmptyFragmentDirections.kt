/*
 * Builds the navigation actions out of the shortcuts empty screen: a plain action to the main
 * shortcuts screen, and an action to the web view that carries a URL, a title and a FragmentType.
 * The web view arguments go into a Bundle under the keys argUrl, argTitle and type, and the
 * destination must read them with the same keys.
 */
package eu.normelio.module.shortcuts.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.FragmentType
import java.io.Serializable

/**
 * Callers use only the companion factories; the private constructor keeps the class from being
 * built.
 */
class ShortcutsEmptyFragmentDirections private constructor() {
  public data class ActionShortcutsEmptyFragmentToWebViewFragment(
    public val argUrl: String,
    public val argTitle: String,
    public val type: FragmentType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shortcutsEmptyFragment_to_webViewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("argUrl", this.argUrl)
        result.putString("argTitle", this.argTitle)
        // FragmentType is stored as Parcelable if it implements that, otherwise as Serializable
        // (every Kotlin enum is). Any other type throws UnsupportedOperationException when
        // arguments is read.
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

  public companion object {
    public fun actionShortcutsEmptyFragmentToShortcutsMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shortcutsEmptyFragment_to_shortcutsMainFragment)

    public fun actionShortcutsEmptyFragmentToWebViewFragment(
      argUrl: String,
      argTitle: String,
      type: FragmentType
    ): NavDirections = ActionShortcutsEmptyFragmentToWebViewFragment(argUrl, argTitle, type)
  }
}
