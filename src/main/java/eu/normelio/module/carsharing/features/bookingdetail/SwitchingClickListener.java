/*
 * Lets one listener type serve nine different screens: the constructor stores a target object and
 * a number, and onClick casts the target to the class that number selects and calls that class's
 * static handler with the target and the clicked view. The number and the target must match; the
 * pairing is not checked when the listener is made, so a wrong pair fails only at click time with
 * a ClassCastException.
 */
package eu.normelio.module.carsharing.features.bookingdetail;

import android.view.View;

import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewFragment;
import eu.normelio.module.carsharing.features.borrow.BorrowFragment;
import eu.normelio.module.evreza.fragments.KeysFragment;
import eu.normelio.module.journeycamera.JourneyCameraFragment;
import eu.normelio.module.journeycamera.PermissionFragment;
import eu.normelio.module.journeycamera.preview.ItemViewerFragment;
import eu.normelio.module.lynkcotheme.dialog.LynkDialog;
import eu.normelio.module.myvehicle.fragments.DescriptionFragment;

// Forwards a click to the handler of the target screen selected by switchType
public final class SwitchingClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 to 7 each map to one class, and any other value goes to the default
     * branch.
     */
    public final int switchType;
    /**
     * Typed as View.OnCreateContextMenuListener because that is a type common to all the fragment
     * and dialog classes cast to in onClick.
     */
    public final View.OnCreateContextMenuListener target;

    /**
     * Note the argument order is target first, then number, which is the reverse of the field
     * order.
     */
    public SwitchingClickListener(View.OnCreateContextMenuListener fragment, int i) {
        this.switchType = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each case returns at once, so exactly one handler runs per click; the default branch
        // catches every unlisted value, including negatives and anything above 7, and treats the
        // target as a DescriptionFragment.
        switch (this.switchType) {
            case 0:
                BookingEndedFooterDialog.onExitClicked((BookingEndedFooterDialog) this.target, v);
                return;
            case 1:
                BookingsRecyclerViewFragment.handleClick((BookingsRecyclerViewFragment) this.target, v);
                return;
            case 2:
                BorrowFragment.handleClick((BorrowFragment) this.target, v);
                return;
            case 3:
                KeysFragment.onAddKeyClicked((KeysFragment) this.target, v);
                return;
            case 4:
                JourneyCameraFragment.onOnboardingClick((JourneyCameraFragment) this.target, v);
                return;
            case 5:
                PermissionFragment.handleClick((PermissionFragment) this.target, v);
                return;
            case 6:
                ItemViewerFragment.onVideoViewClick((ItemViewerFragment) this.target, v);
                return;
            case 7:
                LynkDialog.onCloseClick((LynkDialog) this.target, v);
                return;
            default:
                DescriptionFragment.handleNavButtonClick((DescriptionFragment) this.target, v);
                return;
        }
    }
}
