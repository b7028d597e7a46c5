/*
 * Binds the end-booking bottom sheet layout, a ConstraintLayout root holding a ComposeView. bind
 * looks up only that one child by id. Its container field is the root itself, so a single id check
 * decides whether binding succeeds.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEndBookingBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The binding only locates this ComposeView; it does not set any content on it.
   */
  public final ComposeView composeView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  public final ConstraintLayout container;

  private FragmentEndBookingBottomSheetBinding(ConstraintLayout rootView, ComposeView composeView,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEndBookingBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only when attachToParent is true, and parent must be non-null
   * then; otherwise the parent only guides LayoutParams.
   */
  public static FragmentEndBookingBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_end_booking_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With just one required child there is no labeled block: a missing compose_view throws at once,
   * naming that id.
   */
  public static FragmentEndBookingBottomSheetBinding bind(View rootView) {
    int id = R.id.compose_view;
    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No lookup is made. A root that is not a ConstraintLayout throws ClassCastException here,
    // after the ComposeView check has passed.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new FragmentEndBookingBottomSheetBinding((ConstraintLayout) rootView, composeView,
        container);
  }
}
