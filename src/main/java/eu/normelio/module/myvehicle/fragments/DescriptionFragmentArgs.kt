/*
 * Holds the five required arguments of the description screen and converts them to and from a
 * Bundle and a SavedStateHandle under the keys "title", "subtitle", "description", "topic" and
 * "type". The four strings are stored as strings. The type is stored as Parcelable or
 * Serializable, chosen at runtime by which interface FragmentType implements. fromBundle and
 * fromSavedStateHandle reverse this and reject a missing key or a null value with
 * IllegalArgumentException, so toBundle followed by fromBundle gives back an equal object.
 * Implementing NavArgs lets the fragment read it through navArgs.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.normelio.module.myvehicle.model.FragmentType
import java.io.Serializable

/**
 * Being a data class, equality and copy cover all five fields, so two instances built from the
 * same bundle compare equal.
 */
data class DescriptionFragmentArgs(
  val title: String,
  val subtitle: String,
  val description: String,
  val topic: String,
  val type: FragmentType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("subtitle", this.subtitle)
    result.putString("description", this.description)
    result.putString("topic", this.topic)
    // Parcelable is tested first, so a type implementing both interfaces is written as Parcelable.
    // An enum, being Serializable, takes the second branch. A type with neither makes the whole
    // conversion throw UnsupportedOperationException instead of leaving the key out.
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

  /**
   * Uses the same keys and the same Parcelable-then-Serializable choice as toBundle, so
   * fromSavedStateHandle reads the result back unchanged.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("subtitle", this.subtitle)
    result.set("description", this.description)
    result.set("topic", this.topic)
    if (Parcelable::class.java.isAssignableFrom(FragmentType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FragmentType::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(FragmentType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DescriptionFragmentArgs {
      // The bundle's class loader is set before any read so that a Parcelable or Serializable type
      // value can be rebuilt with the loader that knows this module's classes.
      bundle.classLoader = DescriptionFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __subtitle : String?
      if (bundle.containsKey("subtitle")) {
        __subtitle = bundle.getString("subtitle")
        if (__subtitle == null) {
          throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
      }
      val __description : String?
      if (bundle.containsKey("description")) {
        __description = bundle.getString("description")
        if (__description == null) {
          throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
      }
      val __topic : String?
      if (bundle.containsKey("topic")) {
        __topic = bundle.getString("topic")
        if (__topic == null) {
          throw IllegalArgumentException("Argument \"topic\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"topic\" is missing and does not have an android:defaultValue")
      }
      val __type : FragmentType?
      if (bundle.containsKey("type")) {
        // The same reflective check as in toBundle guards the read. bundle.get returns the stored
        // object as is, and a non-null value of another class makes the cast throw
        // ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(FragmentType::class.java) ||
            Serializable::class.java.isAssignableFrom(FragmentType::class.java)) {
          __type = bundle.get("type") as FragmentType?
        } else {
          throw UnsupportedOperationException(FragmentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Each value has passed its null check, so all five are smart-cast to non-null types here.
      return DescriptionFragmentArgs(__title, __subtitle, __description, __topic, __type)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DescriptionFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __subtitle : String?
      if (savedStateHandle.contains("subtitle")) {
        __subtitle = savedStateHandle["subtitle"]
        if (__subtitle == null) {
          throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
      }
      val __description : String?
      if (savedStateHandle.contains("description")) {
        __description = savedStateHandle["description"]
        if (__description == null) {
          throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
      }
      val __topic : String?
      if (savedStateHandle.contains("topic")) {
        __topic = savedStateHandle["topic"]
        if (__topic == null) {
          throw IllegalArgumentException("Argument \"topic\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"topic\" is missing and does not have an android:defaultValue")
      }
      val __type : FragmentType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(FragmentType::class.java) ||
            Serializable::class.java.isAssignableFrom(FragmentType::class.java)) {
          // The value is returned as whatever object was stored under "type", typed by the
          // declared variable; only the null case is checked next.
          __type = savedStateHandle["type"]
        } else {
          throw UnsupportedOperationException(FragmentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all five keys are present and non-null.
      return DescriptionFragmentArgs(__title, __subtitle, __description, __topic, __type)
    }
  }
}
