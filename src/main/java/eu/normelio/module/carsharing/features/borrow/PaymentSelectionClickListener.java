package eu.normelio.module.carsharing.features.borrow;

import android.view.View;

/**
 * Keeps no state, so one instance can serve any number of views.
 */
public final class PaymentSelectionClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PaymentSelectionDialog.onAddNewClicked(view);
    }
}
