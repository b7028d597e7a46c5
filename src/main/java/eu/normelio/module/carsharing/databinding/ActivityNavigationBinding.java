/*
 * Gives typed access to the activity_navigation layout: six buttons and a welcome text view under
 * a ConstraintLayout root. inflate builds the view tree and always finishes in bind. bind looks up
 * every child by id before it builds the object. A missing child stops bind with a
 * NullPointerException naming the first absent id, so callers either get every view or no binding
 * at all.
 */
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

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * The fields are public and final, so click listeners or text can be set on them directly after
 * binding.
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

  /**
   * Private, so bind is the only caller and the one place where the null checks happen.
   */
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

  /**
   * The outermost ConstraintLayout, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the root is left detached and has no layout params taken from
   * a parent.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching stays off here so that addView below
    // handles it.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    // When this is true, parent must not be null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves seven ids in a fixed order, goToBorrowBtn first and textWelcome last. For example, if
   * goToEvreZa is absent, the three buttons before it are found, and the exception names
   * goToEvreZa.
   */
  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goToBorrowBtn;
      // findChildViewById looks only below rootView; a view found there with a type other than
      // Button fails the cast with ClassCastException.
      Button goToBorrowBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToBorrowBtn == null) {
        break missingId;
      }

      id = R.id.goToCarsharingNotAvailable;
      Button goToCarsharingNotAvailable = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToCarsharingNotAvailable == null) {
        break missingId;
      }

      id = R.id.goToCustom;
      Button goToCustom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToCustom == null) {
        break missingId;
      }

      id = R.id.goToEvreZa;
      Button goToEvreZa = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToEvreZa == null) {
        break missingId;
      }

      id = R.id.goToMyBookings;
      Button goToMyBookings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToMyBookings == null) {
        break missingId;
      }

      id = R.id.goToShareBtn;
      Button goToShareBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToShareBtn == null) {
        break missingId;
      }

      id = R.id.textWelcome;
      TextView textWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root passed in to be a
      // ConstraintLayout.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, goToBorrowBtn,
          goToCarsharingNotAvailable, goToCustom, goToEvreZa, goToMyBookings, goToShareBtn,
          textWelcome);
    }
    // id keeps the value of the failed lookup; getResourceName turns it into the full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
