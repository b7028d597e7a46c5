/*
 * Dispatches a click to one of six handlers chosen by kind: 0 goes to BorrowFragment's cancel
 * handler, 1 to 4 each have a case, and every other value goes to EmptyCarFragment. The stored
 * object is typed as View.OnCreateContextMenuListener only as a type the handler owners share;
 * onClick casts it down to the class the chosen branch expects and passes the clicked view
 * through.
 */
package eu.normelio.module.carsharing.features.borrow;

import android.view.View;

import eu.normelio.module.carsharing.features.location.EditSavedLocationActivity;
import eu.normelio.module.carsharing.sharingsettings.SharingSettingsFragment;
import eu.normelio.module.journeycamera.preview.ItemViewerFragment;
import eu.normelio.module.myvehicle.fragments.EmptyCarFragment;

public final class BorrowListenerRouter
implements View.OnClickListener {
    // Selects which handler receives the click.
    public final int kind;
    /**
     * Its runtime class must match the branch that kind selects, or the cast in onClick throws
     * ClassCastException on click.
     */
    public final View.OnCreateContextMenuListener listener;

    public BorrowListenerRouter(View.OnCreateContextMenuListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        View.OnCreateContextMenuListener listener;
        int kind = this.kind;
        switch (kind) {
            // Reached by any kind above 4 or below 0, so kind 5 also calls the explore-offer
            // handler.
            default: {
                listener = this.listener;
                EmptyCarFragment.onExploreOfferClicked((EmptyCarFragment)listener, view);
                return;
            }
            case 4: {
                listener = this.listener;
                ItemViewerFragment.onHeaderClick((ItemViewerFragment)listener, view);
                return;
            }
            case 3: {
                listener = this.listener;
                SharingSettingsFragment.onFuelInfoClicked((SharingSettingsFragment)listener, view);
                return;
            }
            case 2: {
                listener = this.listener;
                EditSavedLocationActivity.onSaveClick((EditSavedLocationActivity)listener, view);
                return;
            }
            case 1: {
                listener = this.listener;
                KeySelectionDialog.onExitClicked((KeySelectionDialog)listener, view);
                return;
            }
            case 0: 
        }
        listener = this.listener;
        BorrowFragment.onCancelClick((BorrowFragment)listener, view);
    }
}
