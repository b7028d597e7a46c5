/*
 * Carries the three navigation arguments of a web view screen, a URL, a title and a FragmentType,
 * and converts them to and from a Bundle or a SavedStateHandle. Both writers and both readers use
 * the same keys "argUrl", "argTitle" and "type", so a value written by one side is found by the
 * other. The readers reject a missing key or a null value with IllegalArgumentException. Every
 * path throws UnsupportedOperationException when FragmentType is neither Parcelable nor
 * Serializable.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.normelio.module.myvehicle.model.FragmentType
import java.io.Serializable

/**
 * All three properties are non-null, so the readers throw rather than build an instance with an
 * absent value.
 */
data class WebViewFragmentArgs(
  val argUrl: String,
  val argTitle: String,
  val type: FragmentType
) : NavArgs {
  /**
   * Puts both strings under their keys and stores type through whichever interface FragmentType
   * implements. The check runs on the class, not on the value, so every call takes the same
   * branch.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("argUrl", this.argUrl)
    result.putString("argTitle", this.argTitle)
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    // An enum reaches the Serializable branch because java.lang.Enum implements Serializable.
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
   * Uses the same keys and the same interface check as toBundle, but the values go straight into
   * the handle without a Bundle in between.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("argUrl", this.argUrl)
    result.set("argTitle", this.argTitle)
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
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // The class loader is set before any read so that a Parcelable type value can be
      // unmarshalled with classes from this module's loader.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __argUrl : String?
      if (bundle.containsKey("argUrl")) {
        __argUrl = bundle.getString("argUrl")
        if (__argUrl == null) {
          throw IllegalArgumentException("Argument \"argUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"argUrl\" is missing and does not have an android:defaultValue")
      }
      val __argTitle : String?
      if (bundle.containsKey("argTitle")) {
        __argTitle = bundle.getString("argTitle")
        if (__argTitle == null) {
          throw IllegalArgumentException("Argument \"argTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"argTitle\" is missing and does not have an android:defaultValue")
      }
      val __type : FragmentType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(FragmentType::class.java) ||
            Serializable::class.java.isAssignableFrom(FragmentType::class.java)) {
          // The untyped get is cast back to FragmentType, so the same read works whether toBundle
          // stored the value as Parcelable or as Serializable.
          __type = bundle.get("type") as FragmentType?
        } else {
          throw UnsupportedOperationException(FragmentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Reached only once all three values have passed their checks, so smart-cast non-null values
      // go to the constructor.
      return WebViewFragmentArgs(__argUrl, __argTitle, __type)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      // Mirrors fromBundle with the same keys and the same missing-versus-null distinction, but
      // reads through the handle's typed get instead of a Bundle.
      val __argUrl : String?
      if (savedStateHandle.contains("argUrl")) {
        __argUrl = savedStateHandle.get("argUrl")
        if (__argUrl == null) {
          throw IllegalArgumentException("Argument \"argUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"argUrl\" is missing and does not have an android:defaultValue")
      }
      val __argTitle : String?
      if (savedStateHandle.contains("argTitle")) {
        __argTitle = savedStateHandle.get("argTitle")
        if (__argTitle == null) {
          throw IllegalArgumentException("Argument \"argTitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"argTitle\" is missing and does not have an android:defaultValue")
      }
      val __type : FragmentType?
      if (savedStateHandle.contains("type")) {
        // The interface check runs even though the handle's get needs no cast, so an unsupported
        // FragmentType fails here the same way as in fromBundle.
        if (Parcelable::class.java.isAssignableFrom(FragmentType::class.java) ||
            Serializable::class.java.isAssignableFrom(FragmentType::class.java)) {
          __type = savedStateHandle.get("type")
        } else {
          throw UnsupportedOperationException(FragmentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__argUrl, __argTitle, __type)
    }
  }
}
