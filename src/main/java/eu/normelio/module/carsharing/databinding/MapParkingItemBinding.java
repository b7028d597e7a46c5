/*
 * Wraps the map_parking_item layout and exposes its ImageView, Guideline and TextView alongside
 * the root ConstraintLayout. inflate creates the tree and delegates to bind, which resolves the
 * three children by id in a fixed order. bind either returns a fully populated instance or throws,
 * naming the first id it could not find.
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

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class MapParkingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carImageView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textView;

  private MapParkingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carImageView, @NonNull Guideline guideline, @NonNull TextView textView) {
    this.rootView = rootView;
    this.carImageView = carImageView;
    this.guideline = guideline;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapParkingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapParkingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_parking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapParkingItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each step assigns id before its lookup, so a break leaves id pointing at the view that
    // failed. Example: if carImageView is found but guideline is not, the break at the second
    // check skips the textView lookup and the message ends with id/guideline.
    missingId: {
      id = R.id.carImageView;
      ImageView carImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (carImageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All three views were found, so the constructor receives no nulls. The root cast fails with
      // ClassCastException if the layout root is of another type.
      return new MapParkingItemBinding((ConstraintLayout) rootView, carImageView, guideline,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
