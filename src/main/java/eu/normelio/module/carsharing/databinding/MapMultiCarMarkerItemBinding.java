/*
 * Wraps the map_multi_car_marker_item layout, whose root is itself a TextView, so binding needs no
 * child lookups: bind only checks for null and casts the root. The inflate overloads create the
 * tree and pass it to bind.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBinding;

public final class MapMultiCarMarkerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MapMultiCarMarkerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMultiCarMarkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMultiCarMarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_multi_car_marker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMultiCarMarkerItemBinding bind(@NonNull View rootView) {
    // Guards against a null view despite the annotation. A root that is not a TextView fails at
    // the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapMultiCarMarkerItemBinding((TextView) rootView);
  }
}
