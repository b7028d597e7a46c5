package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import views.ViewFinder;

import v5.ViewBinding;

/**
 * Binding for activity_navigation: a ConstraintLayout root with six buttons and a welcome text,
 * all required.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goToBorrowBtn;

  @NonNull
  public final Button goToCarsharingNotAvailable;

  @NonNull
  public final Button goToCustom;

  @NonNull
  public final Button goToEvreZa;

  @NonNull
  public final Button goToMyBookings;

  @NonNull
  public final Button goToShareBtn;

  @NonNull
  public final TextView textWelcome;

  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button goToBorrowBtn, @NonNull Button goToCarsharingNotAvailable,
      @NonNull Button goToCustom, @NonNull Button goToEvreZa, @NonNull Button goToMyBookings,
      @NonNull Button goToShareBtn, @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.goToBorrowBtn = goToBorrowBtn;
    this.goToCarsharingNotAvailable = goToCarsharingNotAvailable;
    this.goToCustom = goToCustom;
    this.goToEvreZa = goToEvreZa;
    this.goToMyBookings = goToMyBookings;
    this.goToShareBtn = goToShareBtn;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root parent-matched layout params. The
    // addView below adds it only on request.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks follow field order. If several buttons are absent, only the first in this order is
      // named in the error.
      id = R.ViewIds.goToBorrowBtn;
      Button goToBorrowBtn = (Button) ViewFinder.findChildView(id, rootView);
      if (goToBorrowBtn == null) {
        break missingId;
      }

      id = R.ViewIds.goToCarsharingNotAvailable;
      Button goToCarsharingNotAvailable = (Button) ViewFinder.findChildView(id, rootView);
      if (goToCarsharingNotAvailable == null) {
        break missingId;
      }

      id = R.ViewIds.goToCustom;
      Button goToCustom = (Button) ViewFinder.findChildView(id, rootView);
      if (goToCustom == null) {
        break missingId;
      }

      id = R.ViewIds.goToEvreZa;
      Button goToEvreZa = (Button) ViewFinder.findChildView(id, rootView);
      if (goToEvreZa == null) {
        break missingId;
      }

      id = R.ViewIds.goToMyBookings;
      Button goToMyBookings = (Button) ViewFinder.findChildView(id, rootView);
      if (goToMyBookings == null) {
        break missingId;
      }

      id = R.ViewIds.goToShareBtn;
      Button goToShareBtn = (Button) ViewFinder.findChildView(id, rootView);
      if (goToShareBtn == null) {
        break missingId;
      }

      id = R.ViewIds.textWelcome;
      TextView textWelcome = (TextView) ViewFinder.findChildView(id, rootView);
      if (textWelcome == null) {
        break missingId;
      }

      // Built only after all seven lookups succeeded. The root must be a ConstraintLayout or this
      // cast throws.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, goToBorrowBtn,
          goToCarsharingNotAvailable, goToCustom, goToEvreZa, goToMyBookings, goToShareBtn,
          textWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
