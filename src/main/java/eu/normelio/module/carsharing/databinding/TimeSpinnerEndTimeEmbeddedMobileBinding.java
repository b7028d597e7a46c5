/*
 * Wraps the time_spinner_end_time_embedded_mobile layout, whose root is a
 * TimeSpinnerEndTimeInternalView holding two ImageViews, a Guideline and three TextViews. inflate
 * creates the tree and calls bind. bind finds the children by id, reuses the root itself as
 * spinnerInsideView, and constructs the instance only when all six lookups succeed; otherwise it
 * throws with the first missing id.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.core.ui.views.timespinner.internal.TimeSpinnerEndTimeInternalView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class TimeSpinnerEndTimeEmbeddedMobileBinding implements ViewBinding {
  @NonNull
  private final TimeSpinnerEndTimeInternalView rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the same object as the private rootView field, so getRoot and this field refer to one
   * view.
   */
  @NonNull
  public final TimeSpinnerEndTimeInternalView spinnerInsideView;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private TimeSpinnerEndTimeEmbeddedMobileBinding(
      @NonNull TimeSpinnerEndTimeInternalView rootView, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull Guideline guideline,
      @NonNull TimeSpinnerEndTimeInternalView spinnerInsideView, @NonNull TextView textShare,
      @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.guideline = guideline;
    this.spinnerInsideView = spinnerInsideView;
    this.textShare = textShare;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public TimeSpinnerEndTimeInternalView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSpinnerEndTimeEmbeddedMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSpinnerEndTimeEmbeddedMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root, which bind needs in order to cast it
    // to TimeSpinnerEndTimeInternalView. A true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.time_spinner_end_time_embedded_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSpinnerEndTimeEmbeddedMobileBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    missingId: {
      id = R.id.btnLeft;
      ImageView btnLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id lookup: findChildViewById searches only beneath
      // rootView, so the root's own id could never be found that way. The cast throws
      // ClassCastException if the root is of another type.
      TimeSpinnerEndTimeInternalView spinnerInsideView = (TimeSpinnerEndTimeInternalView) rootView;

      // Lookup order is btnLeft, btnRight, guideline, text_share, tvDate, tvTime. If text_share
      // and tvDate are both missing, the message therefore names text_share.
      id = R.id.text_share;
      TextView textShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again and passed together with spinnerInsideView, so both constructor
      // arguments are the same view.
      return new TimeSpinnerEndTimeEmbeddedMobileBinding((TimeSpinnerEndTimeInternalView) rootView,
          btnLeft, btnRight, guideline, spinnerInsideView, textShare, tvDate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
