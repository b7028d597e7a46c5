/*
 * Binds the payment-breakdown dialog layout to typed fields. The ConstraintLayout root holds an
 * exit image, a title, a PaymentBreakdownView for the price content and three guidelines. inflate
 * builds R.layout.dialog_payment_breakdown and delegates to bind. bind looks up six children and
 * constructs the binding only if each is found with the expected type. A missing child ends in
 * NullPointerException naming its resource; a mistyped one ends in ClassCastException.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.core.ui.views.PaymentBreakdownView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogPaymentBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final Guideline horizontalGuideTitleTop;

  /**
   * A custom view class. The layout must declare PaymentBreakdownView or a subclass at this id for
   * the cast in bind to succeed.
   */
  @NonNull
  public final PaymentBreakdownView priceContent;

  @NonNull
  public final TextView title;

  /**
   * bind reads R.id.vericalGuideEnd. Renaming that id in the layout also requires changing the
   * lookup, or the build fails on the missing constant.
   */
  @NonNull
  public final Guideline vericalGuideEnd;

  @NonNull
  public final Guideline verticalGuideStart;

  private DialogPaymentBreakdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exitButton, @NonNull Guideline horizontalGuideTitleTop,
      @NonNull PaymentBreakdownView priceContent, @NonNull TextView title,
      @NonNull Guideline vericalGuideEnd, @NonNull Guideline verticalGuideStart) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.horizontalGuideTitleTop = horizontalGuideTitleTop;
    this.priceContent = priceContent;
    this.title = title;
    this.vericalGuideEnd = vericalGuideEnd;
    this.verticalGuideStart = verticalGuideStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the root has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's own root; attaching happens
    // only through addView.
    View root = inflater.inflate(R.layout.dialog_payment_breakdown, parent, false);
    // parent must be non-null if attachToParent is true, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBreakdownBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id always holds the id being looked up. A break reports the first missing view in this
    // order: exitButton, horizontalGuideTitleTop, priceContent, title, vericalGuideEnd,
    // verticalGuideStart.
    missingId: {
      id = R.id.exitButton;
      ImageView exitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.horizontalGuideTitleTop;
      Guideline horizontalGuideTitleTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideTitleTop == null) {
        break missingId;
      }

      id = R.id.priceContent;
      PaymentBreakdownView priceContent = (PaymentBreakdownView) ViewBindings.findChildViewById(rootView, id);
      if (priceContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vericalGuideEnd;
      Guideline vericalGuideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (vericalGuideEnd == null) {
        break missingId;
      }

      id = R.id.verticalGuideStart;
      Guideline verticalGuideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideStart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogPaymentBreakdownBinding((ConstraintLayout) rootView, exitButton,
          horizontalGuideTitleTop, priceContent, title, vericalGuideEnd, verticalGuideStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
