/*
 * On each click, builds a new CarSharingCoordinator and calls its toAddPaymentMethod with null.
 */
package eu.normelio.module.carsharing.features.borrow;

import android.view.View;

import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator;

public final class PaymentSelectionClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        new CarSharingCoordinator().toAddPaymentMethod(null);
    }
}
