/*
 * Binds the activity_places_search_car_location layout, which has an icon and a text view under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves both
 * children by id before it creates the object and fails with a NullPointerException naming the
 * first absent id.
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

public final class ActivityPlacesSearchCarLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView useCarIcon;

  @NonNull
  public final TextView useCarText;

  /**
   * Private, so instances come only from bind with both views already checked for null.
   */
  private ActivityPlacesSearchCarLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView useCarIcon, @NonNull TextView useCarText) {
    this.rootView = rootView;
    this.useCarIcon = useCarIcon;
    this.useCarText = useCarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacesSearchCarLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesSearchCarLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off gives the root its layout params without adding it to
    // the parent; the next step adds it only when requested.
    View root = inflater.inflate(R.layout.activity_places_search_car_location, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks useCarIcon before useCarText. If both are missing, the exception reports useCarIcon
   * only.
   */
  @NonNull
  public static ActivityPlacesSearchCarLocationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.useCarIcon;
      // The search runs only among descendants of rootView, and the cast throws ClassCastException
      // if the view under this id is not an AppCompatImageView.
      AppCompatImageView useCarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (useCarIcon == null) {
        break missingId;
      }

      id = R.id.useCarText;
      TextView useCarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (useCarText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root itself must be a ConstraintLayout.
      return new ActivityPlacesSearchCarLocationBinding((ConstraintLayout) rootView, useCarIcon,
          useCarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
