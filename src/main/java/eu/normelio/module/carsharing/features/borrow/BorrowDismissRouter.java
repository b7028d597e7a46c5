/*
 * Routes a dialog dismissal to one of two fragment handlers chosen by the kind given at
 * construction. Kind 0 reaches BorrowFragment.onDismissed, and any other value reaches
 * ShareFragment's start-time-picker handler, with the stored fragment cast to the matching type.
 */
package eu.normelio.module.carsharing.features.borrow;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import eu.normelio.module.carsharing.features.share.ShareFragment;

public final class BorrowDismissRouter
implements DialogInterface.OnDismissListener {
    // Selects which handler receives the dismissal.
    public final int kind;
    public final Fragment fragment;

    public BorrowDismissRouter(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Fragment fragment;
        int kind = this.kind;
        switch (kind) {
            // Every nonzero kind lands here, so the stored fragment must then be a ShareFragment
            // or the cast throws on dismissal.
            default: {
                fragment = this.fragment;
                ShareFragment.onStartTimePickerDismissed((ShareFragment)fragment, dialogInterface);
                return;
            }
            case 0: 
        }
        fragment = this.fragment;
        BorrowFragment.onDismissed((BorrowFragment)fragment, dialogInterface);
    }
}
