/*
 * Binds the activity_places_search_subheader layout, which has one header text view under a
 * LinearLayout root. inflate builds the tree and passes it to bind. Because there is only one
 * child, bind checks it directly without a labeled block, and throws a NullPointerException naming
 * the id if it is missing.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityPlacesSearchSubheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placesSearchHeader;

  /**
   * Private, so bind is the only caller and the header is already known to be non-null.
   */
  private ActivityPlacesSearchSubheaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placesSearchHeader) {
    this.rootView = rootView;
    this.placesSearchHeader = placesSearchHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacesSearchSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesSearchSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; it receives the view below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_places_search_subheader, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlacesSearchSubheaderBinding bind(@NonNull View rootView) {
    int id = R.id.placesSearchHeader;
    // Searches only the descendants of rootView, so the header must sit below the root, not be the
    // root itself.
    TextView placesSearchHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (placesSearchHeader == null) {
      // The id is turned into its full resource name so that the exception names the absent view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the given root to be a LinearLayout; any other type throws ClassCastException here.
    return new ActivityPlacesSearchSubheaderBinding((LinearLayout) rootView, placesSearchHeader);
  }
}
