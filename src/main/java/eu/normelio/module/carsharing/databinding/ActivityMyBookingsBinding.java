/*
 * Binds the activity_my_bookings layout, whose only view is its root, a FragmentContainerView.
 * bind does no id lookups, so there is no missing-view error path; it only checks for null and
 * casts the root.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyBookingsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Both parameters receive the same object from bind.
   */
  private ActivityMyBookingsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBookingsBinding bind(@NonNull View rootView) {
    // This explicit guard is the only null check, because no child search happens that would
    // otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is any other type of view; the same reference
    // then fills both fields.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityMyBookingsBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
