/*
 * Selects one of seven click handlers by the kind set at construction and calls it with the stored
 * target, cast to the handler's owning class, and the clicked view. Kind 0 goes to LocationInput's
 * edit handler, kinds 1 to 5 each have a case, and every other value falls to
 * ShortcutsEmptyFragment. The target is an Object, so whoever builds this router must pair each
 * kind with an object of the matching class.
 */
package eu.normelio.module.carsharing.features.location;

import android.view.View;

import eu.normelio.module.carsharing.features.share.ShareFragment;
import eu.normelio.module.journeycamera.JourneyCameraFragment;
import eu.normelio.module.journeycamera.preview.ItemViewerFragment;
import eu.normelio.module.map.MapFragment;
import eu.normelio.module.map.SearchActivity;
import eu.normelio.module.shortcuts.fragments.ShortcutsEmptyFragment;

public final class LocationTargetClickRouter
implements View.OnClickListener {
    // Selects which handler receives the click.
    public final int kind;
    public final Object target;

    public LocationTargetClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target;
        int kind = this.kind;
        switch (kind) {
            // Any kind outside 0 to 5 lands here, so kind 6 and kind -1 both call the empty-state
            // handler.
            default: {
                target = this.target;
                ShortcutsEmptyFragment.onEmptyStateClick((ShortcutsEmptyFragment)target, view);
                return;
            }
            case 5: {
                target = this.target;
                SearchActivity.onBackIconClicked((SearchActivity)target, view);
                return;
            }
            case 4: {
                target = this.target;
                MapFragment.onVehicleStatusClick((MapFragment)target, view);
                return;
            }
            case 3: {
                target = this.target;
                ItemViewerFragment.onUnmuteClick((ItemViewerFragment)target, view);
                return;
            }
            case 2: {
                target = this.target;
                JourneyCameraFragment.onDeleteClick((JourneyCameraFragment)target, view);
                return;
            }
            case 1: {
                target = this.target;
                ShareFragment.onSetupLenderClicked((ShareFragment)target, view);
                return;
            }
            // Kind 0 exits the switch and reaches the LocationInput call after it.
            case 0: 
        }
        target = this.target;
        LocationInput.onEditClick((LocationInput)target, view);
    }
}
