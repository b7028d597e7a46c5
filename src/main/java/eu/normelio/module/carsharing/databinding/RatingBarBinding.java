/*
 * Wraps the rating_bar layout: a LinearLayout root holding two RatingBar views, ratingBar and
 * ratingBarNoRating. Both inflate overloads funnel into bind, which must find both children by id
 * before the private constructor runs, so a binding never has one bar missing.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RatingBar ratingBarNoRating;

  private RatingBarBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
      @NonNull RatingBar ratingBarNoRating) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingBarNoRating = ratingBarNoRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here. When attachToParent is true it is appended
    // afterwards with addView, as the last child of parent.
    View root = inflater.inflate(R.layout.rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The two bars share a type, so only their ids tell them apart. Swapping these ids in the
      // layout would swap the fields without raising any error.
      id = R.id.ratingBarNoRating;
      RatingBar ratingBarNoRating = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBarNoRating == null) {
        break missingId;
      }

      return new RatingBarBinding((LinearLayout) rootView, ratingBar, ratingBarNoRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
