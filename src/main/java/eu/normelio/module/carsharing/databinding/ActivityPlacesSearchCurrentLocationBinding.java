/*
 * Binds the activity_places_search_current_location layout, which has an icon and a text view
 * under a ConstraintLayout root. It mirrors the car-location binding but uses the ids
 * useCurrentIcon and useCurrentText. inflate passes the new tree to bind, which checks both
 * children before it creates the object and throws a NullPointerException naming the first missing
 * id.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityPlacesSearchCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView useCurrentIcon;

  @NonNull
  public final TextView useCurrentText;

  /**
   * Only bind calls this constructor, after both child views are confirmed non-null.
   */
  private ActivityPlacesSearchCurrentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView useCurrentIcon, @NonNull TextView useCurrentText) {
    this.rootView = rootView;
    this.useCurrentIcon = useCurrentIcon;
    this.useCurrentText = useCurrentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form: with a null parent, no layout params are derived for the root.
   */
  @NonNull
  public static ActivityPlacesSearchCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesSearchCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params here; it receives the view in the following
    // step, and only if attachToParent is set.
    View root = inflater.inflate(R.layout.activity_places_search_current_location, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up useCurrentIcon first, then useCurrentText, so a layout lacking both reports
   * useCurrentIcon.
   */
  @NonNull
  public static ActivityPlacesSearchCurrentLocationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.useCurrentIcon;
      // Matches views below rootView only. A type other than AppCompatImageView under this id
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageView useCurrentIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (useCurrentIcon == null) {
        break missingId;
      }

      id = R.id.useCurrentText;
      TextView useCurrentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (useCurrentText == null) {
        break missingId;
      }

      // Built only once both views exist; the cast requires a ConstraintLayout root.
      return new ActivityPlacesSearchCurrentLocationBinding((ConstraintLayout) rootView,
          useCurrentIcon, useCurrentText);
    }
    // id is left at the failed lookup's value, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
