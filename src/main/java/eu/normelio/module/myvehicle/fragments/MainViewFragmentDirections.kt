/*
 * Supplies the navigation directions for the destinations reachable from the main view. Most
 * companion functions return an action-only direction with a fixed action id and no arguments. The
 * booking-detail route instead returns a data class that carries its two arguments and packs them
 * into a Bundle when navigation reads them.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.normelio.module.myvehicle.R

/**
 * The private constructor stops instances being made, so callers use only the companion functions.
 */
public class MainViewFragmentDirections private constructor() {
  public companion object {
    public fun actionMainViewFragmentSelf(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_self)

    public fun actionMainViewFragmentToCarInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_carInfoFragment)

    public fun actionMainViewFragmentToDelegatedDriversFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_delegatedDriversFragment)

    public fun actionMainViewFragmentToClimateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_climateFragment)

    public fun actionMainViewFragmentToDoorsAndWindowsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_doorsAndWindowsFragment)

    public fun actionMainViewFragmentToFuelAndBatteryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_fuelAndBatteryFragment)

    public fun actionMainViewFragmentToEmptyCarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_emptyCarFragment)

    public fun actionMainViewFragmentToWarningsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_warningsFragment)

    public fun actionMainViewFragmentToCarOTAFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_carOTAFragment)

    public fun actionMainViewFragmentToMapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainViewFragment_to_mapFragment)

    /**
     * This is the only route that takes arguments, and both are required, non-null values.
     */
    public fun actionMainViewFragmentToBookingDetailFragment(isLender: Boolean, bookingId: String):
        NavDirections = ActionMainViewFragmentToBookingDetailFragment(isLender, bookingId)
  }

  /**
   * Being a data class, two directions built with the same isLender and bookingId compare equal.
   */
  public data class ActionMainViewFragmentToBookingDetailFragment(
    public val isLender: Boolean,
    public val bookingId: String,
  ) : NavDirections {
    /**
     * The action id stays the same whatever the argument values are.
     */
    public override val actionId: Int =
        R.id.action_mainViewFragment_to_bookingDetailFragment

    /**
     * The getter builds a new Bundle on every read, so editing a returned Bundle does not change
     * later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must match the argument names the destination reads. Example: isLender=true and
        // bookingId "b1" give is_lender=true and booking_id="b1".
        result.putBoolean("is_lender", this.isLender)
        result.putString("booking_id", this.bookingId)
        return result
      }
  }
}
