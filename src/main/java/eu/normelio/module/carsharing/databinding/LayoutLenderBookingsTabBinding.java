/*
 * Binds the layout_lender_bookings_tab layout, a ConstraintLayout holding an ImageView and two
 * TextViews, one for a title and one for a bookings count. Either inflate overload creates the
 * view and passes it to bind. bind looks up imageBubble, textBookingsCount and textTitle in that
 * order and throws with the first missing id's name if any is absent.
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

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutLenderBookingsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBubble;

  @NonNull
  public final TextView textBookingsCount;

  @NonNull
  public final TextView textTitle;

  private LayoutLenderBookingsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBubble, @NonNull TextView textBookingsCount,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBubble = imageBubble;
    this.textBookingsCount = textBookingsCount;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with a null parent and no attach. With attach off, the null parent
   * never reaches addView.
   */
  @NonNull
  public static LayoutLenderBookingsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLenderBookingsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lender_bookings_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLenderBookingsTabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // id is reassigned before every lookup. That is what lets the single error path after the
    // block name the view that was not found.
    missingId: {
      id = R.id.imageBubble;
      ImageView imageBubble = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBubble == null) {
        break missingId;
      }

      id = R.id.textBookingsCount;
      TextView textBookingsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBookingsCount == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new LayoutLenderBookingsTabBinding((ConstraintLayout) rootView, imageBubble,
          textBookingsCount, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
