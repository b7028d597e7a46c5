/*
 * Keeps typed references to the ten named views of the ixsafen_fragment_nfc_select layout. Both
 * inflate overloads inflate the layout and pass its root to bind, which checks each required child
 * in the order of the fields and builds the holder only when all are found. bind can also wrap a
 * view the caller inflated, as long as its root is a RelativeLayout with every id present.
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.ui.widget.Button;
import com.ixsafen.android.sdk.capture.ui.widget.ShadowedScrollView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class IxsafenFragmentNfcSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final ImageView docTypeImage;

  /**
   * Typed as the package's own ui.widget.Button, not android.widget.Button, so the view with this
   * id must be that class or the cast in bind fails.
   */
  @NonNull
  public final Button primaryAction;

  /**
   * Also a package widget type; bind casts to ShadowedScrollView, so a plain ScrollView with this
   * id would throw ClassCastException.
   */
  @NonNull
  public final ShadowedScrollView scrollView;

  /**
   * Same ui.widget.Button type as primaryAction.
   */
  @NonNull
  public final Button secondaryAction;

  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final RelativeLayout stepsContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Returned by getRoot; kept private so the root is reached in one way only.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so instances only come from bind, once each argument has been found non-null.
   */
  private IxsafenFragmentNfcSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout descriptionContainer, @NonNull ImageView docTypeImage,
      @NonNull Button primaryAction, @NonNull ShadowedScrollView scrollView,
      @NonNull Button secondaryAction, @NonNull ImageView stepIcon, @NonNull TextView stepTitle,
      @NonNull RelativeLayout stepsContainer, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.docTypeImage = docTypeImage;
    this.primaryAction = primaryAction;
    this.scrollView = scrollView;
    this.secondaryAction = secondaryAction;
    this.stepIcon = stepIcon;
    this.stepTitle = stepTitle;
    this.stepsContainer = stepsContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxsafenFragmentNfcSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxsafenFragmentNfcSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than parent,
    // and parent only supplies layout params.
    View root = inflater.inflate(R.layout.ixsafen_fragment_nfc_select, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxsafenFragmentNfcSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Ten lookups run in sequence, and the first miss breaks out with id still holding that id; if
    // stepIcon is absent, stepTitle, stepsContainer, subtitle and title are never looked up.
    missingId: {
      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.docTypeImage;
      ImageView docTypeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (docTypeImage == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      Button primaryAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ShadowedScrollView scrollView = (ShadowedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      Button secondaryAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.stepIcon;
      ImageView stepIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      RelativeLayout stepsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a RelativeLayout.
      return new IxsafenFragmentNfcSelectBinding((RelativeLayout) rootView, descriptionContainer,
          docTypeImage, primaryAction, scrollView, secondaryAction, stepIcon, stepTitle,
          stepsContainer, subtitle, title);
    }
    // Only the first missing id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
