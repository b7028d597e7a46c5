/*
 * Holds typed references to the views of the view_payment_breakdown layout. Its ConstraintLayout
 * root holds title and total-price texts, a LinearLayout content container, fuel-cost texts and
 * two divider views. inflate creates the layout and passes the root to bind, which resolves all
 * nine children by id in a fixed order and throws on the first it cannot find. Only a fully
 * resolved binding is constructed, so each public field is non-null and of its declared type. The
 * fields are final and set once in the constructor.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewPaymentBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerFuelCosts;

  /**
   * Found under the id layout_breakdown_content, not under a camel-case id matching this field
   * name.
   */
  @NonNull
  public final LinearLayout layoutBreakdownContent;

  @NonNull
  public final TextView priceBreakdownTitle;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView textFuelCosts;

  @NonNull
  public final TextView textFuelCostsDescription;

  @NonNull
  public final TextView textFuelInfo;

  @NonNull
  public final TextView totalPrice;

  /**
   * Private, so only bind calls it, and only after all nine lookups have succeeded.
   */
  private ViewPaymentBreakdownBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View dividerFuelCosts, @NonNull LinearLayout layoutBreakdownContent,
      @NonNull TextView priceBreakdownTitle, @NonNull TextView priceTitle,
      @NonNull TextView textFuelCosts, @NonNull TextView textFuelCostsDescription,
      @NonNull TextView textFuelInfo, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerFuelCosts = dividerFuelCosts;
    this.layoutBreakdownContent = layoutBreakdownContent;
    this.priceBreakdownTitle = priceBreakdownTitle;
    this.priceTitle = priceTitle;
    this.textFuelCosts = textFuelCosts;
    this.textFuelCostsDescription = textFuelCostsDescription;
    this.textFuelInfo = textFuelInfo;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params during inflation, but the view is attached only by
    // the addView below. Passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_payment_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentBreakdownBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      // divider and dividerFuelCosts are plain Views, so no cast is needed and a view of any class
      // with these ids is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerFuelCosts;
      View dividerFuelCosts = ViewBindings.findChildViewById(rootView, id);
      if (dividerFuelCosts == null) {
        break missingId;
      }

      id = R.id.layout_breakdown_content;
      // Cast to LinearLayout. A view with this id but of another class throws ClassCastException,
      // not the missing-view error.
      LinearLayout layoutBreakdownContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBreakdownContent == null) {
        break missingId;
      }

      id = R.id.priceBreakdownTitle;
      TextView priceBreakdownTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdownTitle == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      TextView priceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.textFuelCosts;
      TextView textFuelCosts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFuelCosts == null) {
        break missingId;
      }

      id = R.id.textFuelCostsDescription;
      TextView textFuelCostsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFuelCostsDescription == null) {
        break missingId;
      }

      id = R.id.textFuelInfo;
      TextView textFuelInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFuelInfo == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      // Last in the order, so if this and an earlier view are both missing, the earlier one is the
      // one reported.
      TextView totalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new ViewPaymentBreakdownBinding((ConstraintLayout) rootView, divider, dividerFuelCosts,
          layoutBreakdownContent, priceBreakdownTitle, priceTitle, textFuelCosts,
          textFuelCostsDescription, textFuelInfo, totalPrice);
    }
    // Reached only via break missingId, with id holding the failed lookup. getResourceName gives
    // its package:type/name form, so a missing totalPrice yields a message ending in
    // id/totalPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
