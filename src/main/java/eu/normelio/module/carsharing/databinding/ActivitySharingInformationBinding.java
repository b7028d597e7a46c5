/*
 * Binds the sharing information screen. The screen has an app bar with a top double gradient and a
 * divider, two fixed info rows each made of a container, icon, title and subtitle, a RecyclerView,
 * and a help support text view. inflate loads the layout, and bind resolves all thirteen child
 * views by ID in field order. It stops at the first absent view and throws an exception naming it.
 * Because bind returns only after every lookup succeeds, every public field of an instance is
 * non-null and lies inside the root returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;
import eu.normelio.module.lynkcotheme.LynkDoubleGradient;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivitySharingInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so the layout element with this ID must be a TextView or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView helpSupportBtn;

  @NonNull
  public final LynkAppBar sharingInfoAppBar;

  /**
   * Held as a plain View, so bind makes no cast and accepts any view type with this ID.
   */
  @NonNull
  public final View sharingInfoDividerGradient;

  /**
   * The icon, subtitle and title of this row are found from the root, not from this container.
   * They only need to be somewhere under the root, and the same holds for the second row.
   */
  @NonNull
  public final ConstraintLayout sharingInfoFirstItem;

  @NonNull
  public final ImageView sharingInfoFirstItemIcon;

  @NonNull
  public final TextView sharingInfoFirstItemSubtitle;

  @NonNull
  public final TextView sharingInfoFirstItemTitle;

  /**
   * bind only locates this list; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView sharingInfoRecyclerView;

  @NonNull
  public final ConstraintLayout sharingInfoSecondItem;

  @NonNull
  public final ImageView sharingInfoSecondItemIcon;

  @NonNull
  public final TextView sharingInfoSecondItemSubtitle;

  @NonNull
  public final TextView sharingInfoSecondItemTitle;

  /**
   * Cast from the lookup, so the element with this ID must be a LynkDoubleGradient or a subclass.
   */
  @NonNull
  public final LynkDoubleGradient sharingInfoTopGradient;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private ActivitySharingInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helpSupportBtn, @NonNull LynkAppBar sharingInfoAppBar,
      @NonNull View sharingInfoDividerGradient,
      @NonNull ConstraintLayout sharingInfoFirstItem,
      @NonNull ImageView sharingInfoFirstItemIcon,
      @NonNull TextView sharingInfoFirstItemSubtitle,
      @NonNull TextView sharingInfoFirstItemTitle,
      @NonNull RecyclerView sharingInfoRecyclerView,
      @NonNull ConstraintLayout sharingInfoSecondItem,
      @NonNull ImageView sharingInfoSecondItemIcon,
      @NonNull TextView sharingInfoSecondItemSubtitle,
      @NonNull TextView sharingInfoSecondItemTitle,
      @NonNull LynkDoubleGradient sharingInfoTopGradient) {
    this.rootView = rootView;
    this.helpSupportBtn = helpSupportBtn;
    this.sharingInfoAppBar = sharingInfoAppBar;
    this.sharingInfoDividerGradient = sharingInfoDividerGradient;
    this.sharingInfoFirstItem = sharingInfoFirstItem;
    this.sharingInfoFirstItemIcon = sharingInfoFirstItemIcon;
    this.sharingInfoFirstItemSubtitle = sharingInfoFirstItemSubtitle;
    this.sharingInfoFirstItemTitle = sharingInfoFirstItemTitle;
    this.sharingInfoRecyclerView = sharingInfoRecyclerView;
    this.sharingInfoSecondItem = sharingInfoSecondItem;
    this.sharingInfoSecondItemIcon = sharingInfoSecondItemIcon;
    this.sharingInfoSecondItemSubtitle = sharingInfoSecondItemSubtitle;
    this.sharingInfoSecondItemTitle = sharingInfoSecondItemTitle;
    this.sharingInfoTopGradient = sharingInfoTopGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root only; attaching is done by addView below, so
    // the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_sharing_information, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingInformationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. id is reassigned before each one so that
      // a break leaves the failing ID in it.
      id = R.id.helpSupportBtn;
      TextView helpSupportBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpSupportBtn == null) {
        break missingId;
      }

      id = R.id.sharingInfoAppBar;
      LynkAppBar sharingInfoAppBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoAppBar == null) {
        break missingId;
      }

      id = R.id.sharingInfoDividerGradient;
      View sharingInfoDividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoDividerGradient == null) {
        break missingId;
      }

      id = R.id.sharingInfoFirstItem;
      // If both the first and second item rows were missing, only sharingInfoFirstItem would be
      // reported, since its check comes earlier.
      ConstraintLayout sharingInfoFirstItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoFirstItem == null) {
        break missingId;
      }

      id = R.id.sharingInfoFirstItemIcon;
      ImageView sharingInfoFirstItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoFirstItemIcon == null) {
        break missingId;
      }

      id = R.id.sharingInfoFirstItemSubtitle;
      TextView sharingInfoFirstItemSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoFirstItemSubtitle == null) {
        break missingId;
      }

      id = R.id.sharingInfoFirstItemTitle;
      TextView sharingInfoFirstItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoFirstItemTitle == null) {
        break missingId;
      }

      id = R.id.sharingInfoRecyclerView;
      RecyclerView sharingInfoRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.sharingInfoSecondItem;
      ConstraintLayout sharingInfoSecondItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoSecondItem == null) {
        break missingId;
      }

      id = R.id.sharingInfoSecondItemIcon;
      ImageView sharingInfoSecondItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoSecondItemIcon == null) {
        break missingId;
      }

      id = R.id.sharingInfoSecondItemSubtitle;
      TextView sharingInfoSecondItemSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoSecondItemSubtitle == null) {
        break missingId;
      }

      id = R.id.sharingInfoSecondItemTitle;
      TextView sharingInfoSecondItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoSecondItemTitle == null) {
        break missingId;
      }

      id = R.id.sharingInfoTopGradient;
      LynkDoubleGradient sharingInfoTopGradient = (LynkDoubleGradient) ViewBindings.findChildViewById(rootView, id);
      if (sharingInfoTopGradient == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the lookups; the root cast requires a
      // ConstraintLayout root element.
      return new ActivitySharingInformationBinding((ConstraintLayout) rootView, helpSupportBtn,
          sharingInfoAppBar, sharingInfoDividerGradient, sharingInfoFirstItem,
          sharingInfoFirstItemIcon, sharingInfoFirstItemSubtitle, sharingInfoFirstItemTitle,
          sharingInfoRecyclerView, sharingInfoSecondItem, sharingInfoSecondItemIcon,
          sharingInfoSecondItemSubtitle, sharingInfoSecondItemTitle, sharingInfoTopGradient);
    }
    // The name comes back as package:id/entry, so a missing help text view produces a message
    // ending in ":id/helpSupportBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
