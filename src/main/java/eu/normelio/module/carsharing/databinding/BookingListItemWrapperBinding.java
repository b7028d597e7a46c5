/*
 * Binds a layout whose ConstraintLayout root is the only view held, since bind looks up no
 * children. inflate loads the layout and bind casts the root. getRoot is the one accessor.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBinding;

public final class BookingListItemWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BookingListItemWrapperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingListItemWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListItemWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_list_item_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListItemWrapperBinding bind(@NonNull View rootView) {
    // No child lookups guard this binding. Without this check, casting null would succeed and
    // yield a binding whose getRoot returns null; instead a null view fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new BookingListItemWrapperBinding((ConstraintLayout) rootView);
  }
}
