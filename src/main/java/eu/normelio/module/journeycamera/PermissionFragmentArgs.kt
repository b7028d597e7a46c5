/*
 * Carries this fragment's one navigation argument, showRationale, between the object, a Bundle and
 * a SavedStateHandle under the same key, and defaults to true whenever that key is absent.
 */
package eu.normelio.module.journeycamera

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PermissionFragmentArgs(
  val showRationale: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showRationale", this.showRationale)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showRationale", this.showRationale)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PermissionFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.setClassLoader(PermissionFragmentArgs::class.java.classLoader)
      val __showRationale : Boolean
      if (bundle.containsKey("showRationale")) {
        __showRationale = bundle.getBoolean("showRationale")
      } else {
        __showRationale = true
      }
      return PermissionFragmentArgs(__showRationale)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PermissionFragmentArgs {
      val __showRationale : Boolean?
      if (savedStateHandle.contains("showRationale")) {
        __showRationale = savedStateHandle.get<Boolean?>("showRationale")
        // A key that is present but holds null is rejected instead of falling back to true,
        // because the constructor takes a non-null Boolean.
        if (__showRationale == null) {
          throw IllegalArgumentException("Argument \"showRationale\" of type boolean does not support null values")
        }
      } else {
        __showRationale = true
      }
      return PermissionFragmentArgs(__showRationale)
    }
  }
}
