/*
 * Binds the fragment_main_borrow layout, a ConstraintLayout root holding a TabLayout and a
 * ViewPager2, to typed fields. inflate creates the view tree and passes its root to bind, which
 * resolves the two children by ID and throws naming the first one absent.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMainBorrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind casts the root itself instead of looking up a
   * child, so this field can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout carSharingContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainBorrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carSharingContainer, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.carSharingContainer = carSharingContainer;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBorrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. When attachToParent is true, the parent, which must then be non-null,
    // receives the view through addView below.
    View root = inflater.inflate(R.layout.fragment_main_borrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBorrowBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the child IDs are checked.
      ConstraintLayout carSharingContainer = (ConstraintLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The resource ID is view_pager with an underscore, while the field is viewPager, so a
      // search by field name will not find the layout entry.
      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainBorrowBinding((ConstraintLayout) rootView, carSharingContainer, tabs,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
