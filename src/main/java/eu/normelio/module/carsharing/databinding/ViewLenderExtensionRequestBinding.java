/*
 * Holds typed references to the views of the view_lender_extension_request layout: a LinearLayout
 * root with two buttons, a divider view and three text views. The inflate methods build the layout
 * and pass its root to bind, and bind can also be called directly on a root that is already
 * inflated. bind looks up each child by id and creates the object only when all six are found, so
 * every public field is non-null afterwards. If any child is missing, it throws instead. Callers
 * read the fields directly and use getRoot as the view to show.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewLenderExtensionRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptExtension;

  @NonNull
  public final Button declineExtension;

  @NonNull
  public final View dividerGradient;

  @NonNull
  public final TextView extensionAdditionalPrice;

  @NonNull
  public final TextView extensionDate;

  @NonNull
  public final TextView extensionRequestUser;

  private ViewLenderExtensionRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptExtension, @NonNull Button declineExtension,
      @NonNull View dividerGradient, @NonNull TextView extensionAdditionalPrice,
      @NonNull TextView extensionDate, @NonNull TextView extensionRequestUser) {
    this.rootView = rootView;
    this.acceptExtension = acceptExtension;
    this.declineExtension = declineExtension;
    this.dividerGradient = dividerGradient;
    this.extensionAdditionalPrice = extensionAdditionalPrice;
    this.extensionDate = extensionDate;
    this.extensionRequestUser = extensionRequestUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLenderExtensionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLenderExtensionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params and never attaches the
    // view. Attaching is done below by hand, and with attachToParent true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_lender_extension_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLenderExtensionRequestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.acceptExtension;
      // Each found view is cast to its field type. A view with this id but another class raises
      // ClassCastException, not the missing-view error.
      Button acceptExtension = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptExtension == null) {
        break missingId;
      }

      id = R.id.declineExtension;
      Button declineExtension = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineExtension == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.extensionAdditionalPrice;
      TextView extensionAdditionalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extensionAdditionalPrice == null) {
        break missingId;
      }

      id = R.id.extensionDate;
      TextView extensionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extensionDate == null) {
        break missingId;
      }

      id = R.id.extensionRequestUser;
      TextView extensionRequestUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extensionRequestUser == null) {
        break missingId;
      }

      return new ViewLenderExtensionRequestBinding((LinearLayout) rootView, acceptExtension,
          declineExtension, dividerGradient, extensionAdditionalPrice, extensionDate,
          extensionRequestUser);
    }
    // Reached only through a break, while id still holds the id that failed. For example, if
    // acceptExtension is found but declineExtension is not, the message ends in
    // id/declineExtension.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
