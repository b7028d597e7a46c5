/*
 * Describes the move from the doors-and-windows screen to the description screen as a
 * NavDirections object. The companion factory builds the data class. The navigation component then
 * reads its actionId to pick the graph action and its arguments to fill the destination's Bundle.
 * The private constructor leaves the companion as the only entry point.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.normelio.module.myvehicle.model.FragmentType
import java.io.Serializable

class DoorsAndWindowsFragmentDirections private constructor() {
    data class ActionDoorsAndWindowsFragmentToDescriptionFragment(
        val title: String,
        val subtitle: String,
        val description: String,
        val topic: String,
        val type: FragmentType
    ) : NavDirections {
        /**
         * A new Bundle is built on each read. If FragmentType is neither Parcelable nor
         * Serializable, the UnsupportedOperationException is thrown here when arguments is read,
         * not when the object is constructed.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("subtitle", this.subtitle)
                result.putString("description", this.description)
                result.putString("topic", this.topic)
                // The test is made on the class, not on the value, so every instance takes the
                // same branch; Parcelable is tried before Serializable.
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

        override val actionId: Int = eu.normelio.module.myvehicle.R.id.action_doorsAndWindowsFragment_to_descriptionFragment
    }

    companion object {
        fun actionDoorsAndWindowsFragmentToDescriptionFragment(
            title: String,
            subtitle: String,
            description: String,
            topic: String,
            type: FragmentType
        ): NavDirections = ActionDoorsAndWindowsFragmentToDescriptionFragment(title,
                subtitle, description, topic, type)
    }
}
