/*
 * Binds the booking-ended footer dialog layout to typed view references. inflate builds the tree
 * from R.layout.dialog_booking_ended_footer and hands it to bind. bind looks up each child by id
 * and exposes a support button, title and content texts, an exit image, a divider and three
 * guidelines. The constructor is private, so bind is the only way to get an instance, and every
 * public field is non-null once a binding exists. bind throws NullPointerException when a child is
 * missing and ClassCastException when the root or a child has another type.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogBookingEndedFooterBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contactSupportBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final View dividerGradient;

  @NonNull
  public final ImageView exitButton;

  /**
   * Guidelines only anchor the layout, but bind still requires them. Removing one from the layout
   * makes binding fail.
   */
  @NonNull
  public final Guideline horizontalGuideTitleTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline verticalGuideEnd;

  @NonNull
  public final Guideline verticalGuideStart;

  private DialogBookingEndedFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button contactSupportBtn, @NonNull TextView content, @NonNull View dividerGradient,
      @NonNull ImageView exitButton, @NonNull Guideline horizontalGuideTitleTop,
      @NonNull TextView title, @NonNull Guideline verticalGuideEnd,
      @NonNull Guideline verticalGuideStart) {
    this.rootView = rootView;
    this.contactSupportBtn = contactSupportBtn;
    this.content = content;
    this.dividerGradient = dividerGradient;
    this.exitButton = exitButton;
    this.horizontalGuideTitleTop = horizontalGuideTitleTop;
    this.title = title;
    this.verticalGuideEnd = verticalGuideEnd;
    this.verticalGuideStart = verticalGuideStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DialogBookingEndedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingEndedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // here is always false and is left to addView below, so the returned view is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.dialog_booking_ended_footer, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogBookingEndedFooterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the id of
    // the first view not found. Lookups run in field order: if both content and title are missing,
    // content is the one reported.
    missingId: {
      id = R.id.contactSupportBtn;
      Button contactSupportBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (contactSupportBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalGuideEnd;
      Guideline verticalGuideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideEnd == null) {
        break missingId;
      }

      id = R.id.verticalGuideStart;
      Guideline verticalGuideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideStart == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogBookingEndedFooterBinding((ConstraintLayout) rootView, contactSupportBtn,
          content, dividerGradient, exitButton, horizontalGuideTitleTop, title, verticalGuideEnd,
          verticalGuideStart);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing exitButton yields "Missing required view with ID: " followed by a name ending in
    // id/exitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
