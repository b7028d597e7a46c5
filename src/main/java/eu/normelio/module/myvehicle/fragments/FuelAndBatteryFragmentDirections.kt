/*
 * Describes the navigation action from the fuel and battery screen to the description screen as a
 * NavDirections value. The companion factory builds the nested data class, which holds the five
 * arguments and packs them into a Bundle each time arguments is read. The outer class has a
 * private constructor and only groups these members.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.FragmentType
import java.io.Serializable

class FuelAndBatteryFragmentDirections private constructor() {
  data class ActionFuelAndBatteryFragmentToDescriptionFragment(
    val title: String,
    val subtitle: String,
    val description: String,
    val topic: String,
    val type: FragmentType
  ) : NavDirections {
    override val actionId: Int = R.id.action_fuelAndBatteryFragment_to_descriptionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys are the names the receiving screen looks up, so renaming one here means
        // renaming it there too.
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        result.putString("description", this.description)
        result.putString("topic", this.topic)
        // How type is stored is decided from FragmentType's class on every read: Parcelable first,
        // then Serializable, which a Java enum satisfies. Any other type throws
        // UnsupportedOperationException when arguments is read, not when the action is built.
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
    fun actionFuelAndBatteryFragmentToDescriptionFragment(
      title: String,
      subtitle: String,
      description: String,
      topic: String,
      type: FragmentType
    ): NavDirections =
        ActionFuelAndBatteryFragmentToDescriptionFragment(title, subtitle, description, topic, type)
  }
}
