/*
 * Wraps the settings screen layout. inflate loads the layout and passes its root to bind, which
 * looks up an app bar, a content FrameLayout, a gradient divider and three vertical guidelines,
 * then stores them in final fields. An instance exists only once every lookup has succeeded, so
 * each field can be used without a null check. A missing view instead raises an exception that
 * names its ID. getRoot returns the ConstraintLayout that callers pass to setContentView or add to
 * a parent.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LynkAppBar appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dividerGradient;

  @NonNull
  public final Guideline guidelineEndVertical;

  @NonNull
  public final Guideline guidelineMiddleVertical;

  @NonNull
  public final Guideline guidelineStartVertical;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LynkAppBar appBar,
      @NonNull FrameLayout container, @NonNull View dividerGradient,
      @NonNull Guideline guidelineEndVertical, @NonNull Guideline guidelineMiddleVertical,
      @NonNull Guideline guidelineStartVertical) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.dividerGradient = dividerGradient;
    this.guidelineEndVertical = guidelineEndVertical;
    this.guidelineMiddleVertical = guidelineMiddleVertical;
    this.guidelineStartVertical = guidelineStartVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams;
    // use the three-argument form when the view will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams for it.
    // Attaching is kept false here and done by addView below. With attachToRoot true, inflate
    // would return the parent rather than the inflated root, and bind would then receive the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that
      // failed and the error below can name it.
      id = R.id.appBar;
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.guidelineEndVertical;
      Guideline guidelineEndVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.guidelineMiddleVertical;
      Guideline guidelineMiddleVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.guidelineStartVertical;
      Guideline guidelineStartVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartVertical == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, appBar, container,
          dividerGradient, guidelineEndVertical, guidelineMiddleVertical, guidelineStartVertical);
    }
    // getResourceName returns the package:type/entry form. If container is missing, the message
    // ends in ":id/container", and later IDs such as the guidelines are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
