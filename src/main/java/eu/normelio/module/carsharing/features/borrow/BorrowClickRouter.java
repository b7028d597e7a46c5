/*
 * Turns one View.OnClickListener class into a dispatcher for eight different click handlers. The
 * constructor stores a target object and a kind number, and onClick uses the number to pick a
 * static handler, casting the target to that handler's owning type and passing the clicked view
 * along. Kind 0 goes to BorrowFragment, kinds 1 to 7 each have their own case, and any other value
 * falls to the CarInfoFragment branch. The target and kind are paired once at construction, so a
 * mismatched pair fails with ClassCastException only when the view is clicked.
 */
package eu.normelio.module.carsharing.features.borrow;

import android.view.View;

import eu.normelio.module.carsharing.features.location.PlacesSearchDialog;
import eu.normelio.module.carsharing.sharingsettings.SharingSettingsFragment;
import eu.normelio.module.journeycamera.JourneyCameraActivity;
import eu.normelio.module.lynkcotheme.LynkAppBar;
import eu.normelio.module.map.MapFragment;
import eu.normelio.module.map.adapters.MapSearchAdapter;
import eu.normelio.module.myvehicle.fragments.CarInfoFragment;

import kotlin.jvm.functions.Function0;

public final class BorrowClickRouter
implements View.OnClickListener {
    // Selects which handler receives the click.
    public final int kind;
    /**
     * Held as Object so one class can serve every handler; its runtime type must match the branch
     * that kind selects.
     */
    public final Object target;

    public BorrowClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target;
        int kind = this.kind;
        switch (kind) {
            // Catches every kind outside 0 to 7, negatives included, so kind 8 and kind -1 both
            // reach the warranty-info handler.
            default: {
                target = this.target;
                CarInfoFragment.onWarrantyInfoClick((CarInfoFragment)target, view);
                return;
            }
            case 7: {
                target = this.target;
                MapSearchAdapter.handleDeviceLocationClick((MapSearchAdapter)target, view);
                return;
            }
            case 6: {
                target = this.target;
                MapFragment.onLocatorClick((MapFragment)target, view);
                return;
            }
            case 5: {
                target = this.target;
                LynkAppBar.invokeRightBtnClickListener((Function0)target, view);
                return;
            }
            case 4: {
                target = this.target;
                JourneyCameraActivity.onCloseClick((JourneyCameraActivity)target, view);
                return;
            }
            case 3: {
                target = this.target;
                SharingSettingsFragment.onSaveClicked((SharingSettingsFragment)target, view);
                return;
            }
            case 2: {
                target = this.target;
                PlacesSearchDialog.onBackClicked((PlacesSearchDialog)target, view);
                return;
            }
            case 1: {
                target = this.target;
                SelectedCarView.onPaymentMethodClick((SelectedCarView)target, view);
                return;
            }
            // Kind 0 has no body of its own and leaves the switch, reaching the BorrowFragment
            // call below.
            case 0: 
        }
        target = this.target;
        BorrowFragment.onBorrowButtonClick((BorrowFragment)target, view);
    }
}
