/*
 * Wraps the map_marker_item_small layout. The inflate overloads create the view tree and hand it
 * to bind, which finds the map_marker_small_image ImageView beneath the root and stores it,
 * together with the root ConstraintLayout, in an immutable instance. A failed lookup ends in an
 * exception rather than a partial binding.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class MapMarkerItemSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapMarkerSmallImage;

  private MapMarkerItemSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mapMarkerSmallImage) {
    this.rootView = rootView;
    this.mapMarkerSmallImage = mapMarkerSmallImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_marker_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerItemSmallBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    missingId: {
      id = R.id.map_marker_small_image;
      ImageView mapMarkerSmallImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapMarkerSmallImage == null) {
        break missingId;
      }

      return new MapMarkerItemSmallBinding((ConstraintLayout) rootView, mapMarkerSmallImage);
    }
    // Reached only through the break. getResourceName turns the missing id into a package:id/name
    // string, here ending in id/map_marker_small_image, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
