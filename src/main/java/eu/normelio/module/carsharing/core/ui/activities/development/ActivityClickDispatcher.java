/*
 * Click listener that picks its action from a fixed handlerId and runs it on a target object
 * stored at construction. Each numbered case casts target to the type that branch expects and
 * calls a static handler with it and the clicked view. Case 0 instead starts MyBookingsActivity
 * from the target activity. Ids 0 to 10 have their own branch, and any other id falls to the
 * default branch.
 */
package eu.normelio.module.carsharing.core.ui.activities.development;

import android.content.Intent;
import android.view.View;

import eu.normelio.module.carsharing.core.ui.views.TimePickerBottomSheet;
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailFragment;
import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewFragment;
import eu.normelio.module.carsharing.features.bookinglist.MyBookingsActivity;
import eu.normelio.module.carsharing.features.borrow.BorrowFragment;
import eu.normelio.module.carsharing.sharingsettings.SharingSettingsFragment;
import eu.normelio.module.evreza.fragments.KeyDetailsFragment;
import eu.normelio.module.journeycamera.JourneyCameraActivity;
import eu.normelio.module.journeycamera.PermissionFragment;
import eu.normelio.module.map.MapFragment;
import eu.normelio.module.map.adapters.MapSearchAdapter;
import eu.normelio.module.myvehicle.fragments.DelegatedDriversFragment;

public final class ActivityClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick and must match the runtime type of target.
     */
    public final int handlerId;

    /**
     * Stored as Object; its type is checked only by the cast in the chosen branch, so a mismatch
     * throws ClassCastException when the click happens, not when the listener is built.
     */
    public final Object target;

    public ActivityClickDispatcher(Object target, int handlerId) {
        this.handlerId = handlerId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // For example, handlerId 3 with a BookingsRecyclerViewFragment target calls that
        // fragment's handleClick with the view.
        switch (handlerId) {
            case 0: {
                // The activity serves both as the Context for the Intent and as the caller of
                // startActivity.
                CarSharingActivity activity = (CarSharingActivity) target;
                activity.startActivity(new Intent(activity, MyBookingsActivity.class));
                return;
            }
            case 1: {
                TimePickerBottomSheet.onConfirmClicked((TimePickerBottomSheet) target, view);
                return;
            }
            case 2: {
                BookingDetailFragment.onRateClick((BookingDetailFragment) target, view);
                return;
            }
            case 3: {
                BookingsRecyclerViewFragment.handleClick((BookingsRecyclerViewFragment) target, view);
                return;
            }
            case 4: {
                // This branch is the only one where target is a String and the view is passed
                // first.
                BorrowFragment.handleClick(view, (String) target);
                return;
            }
            case 5: {
                SharingSettingsFragment.onAddLocationClicked((SharingSettingsFragment) target, view);
                return;
            }
            case 6: {
                KeyDetailsFragment.onDeactivateClicked((KeyDetailsFragment) target, view);
                return;
            }
            case 7: {
                JourneyCameraActivity.onInfoClick((JourneyCameraActivity) target, view);
                return;
            }
            case 8: {
                PermissionFragment.handleClick((PermissionFragment) target, view);
                return;
            }
            case 9: {
                MapFragment.onSendToCarClick((MapFragment) target, view);
                return;
            }
            case 10: {
                MapSearchAdapter.handleChargingStationsClick((MapSearchAdapter) target, view);
                return;
            }
            // Handles every id not listed above, including negatives, so an unexpected id still
            // casts target to DelegatedDriversFragment.
            default: {
                DelegatedDriversFragment.onRemoveCarClick((DelegatedDriversFragment) target, view);
                return;
            }
        }
    }
}
