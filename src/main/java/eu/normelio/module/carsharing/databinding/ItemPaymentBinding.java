/*
 * Binds the item_payment layout: a ConstraintLayout root with one RadioButton and two TextViews
 * for the card method and card number. inflate builds the view, and bind collects the three
 * children in order. bind returns an instance only if all three are present; the first missing one
 * ends in a NullPointerException carrying its resource name.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each inflated row gets its own RadioButton, and no RadioGroup is created in this class.
   * Keeping a single selection across rows is not handled here.
   */
  @NonNull
  public final RadioButton buttonSelectPayment;

  @NonNull
  public final TextView textCardMethod;

  @NonNull
  public final TextView textCardNumber;

  private ItemPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton buttonSelectPayment, @NonNull TextView textCardMethod,
      @NonNull TextView textCardNumber) {
    this.rootView = rootView;
    this.buttonSelectPayment = buttonSelectPayment;
    this.textCardMethod = textCardMethod;
    this.textCardNumber = textCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout's own root. When attachToParent is true,
    // parent must be non-null before addView.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.buttonSelectPayment;
      RadioButton buttonSelectPayment = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPayment == null) {
        break missingId;
      }

      id = R.id.textCardMethod;
      TextView textCardMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCardMethod == null) {
        break missingId;
      }

      // Example: a layout without textCardNumber passes the first two checks, sets id to
      // R.id.textCardNumber, and the break reports that name.
      id = R.id.textCardNumber;
      TextView textCardNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      return new ItemPaymentBinding((ConstraintLayout) rootView, buttonSelectPayment,
          textCardMethod, textCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
