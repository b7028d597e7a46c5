/*
 * Binds the fragment_main_share layout, whose ConstraintLayout root holds two ViewPager2 and two
 * TabLayout children, to typed fields. inflate builds the tree and passes its root to bind. bind
 * looks up the four children in turn and throws naming the first one not found; otherwise it
 * returns a binding with every field set.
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

public final class FragmentMainShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 carViewPager;

  @NonNull
  public final TabLayout carViewPagerIndicators;

  /**
   * Same object as rootView. It is taken from the root rather than looked up, so it has no ID
   * check.
   */
  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 carViewPager, @NonNull TabLayout carViewPagerIndicators,
      @NonNull ConstraintLayout shareContainer, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.carViewPager = carViewPager;
    this.carViewPagerIndicators = carViewPagerIndicators;
    this.shareContainer = shareContainer;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView below; when attachToParent is true, a non-null
    // parent is required.
    View root = inflater.inflate(R.layout.fragment_main_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Both car views are looked up before the root cast, so a missing one is reported even when
      // the root has the wrong type.
      id = R.id.carViewPager;
      ViewPager2 carViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (carViewPager == null) {
        break missingId;
      }

      id = R.id.carViewPagerIndicators;
      TabLayout carViewPagerIndicators = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (carViewPagerIndicators == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException, but only after both
      // car view lookups have succeeded.
      ConstraintLayout shareContainer = (ConstraintLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The resource ID is view_pager with an underscore, unlike the viewPager field.
      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainShareBinding((ConstraintLayout) rootView, carViewPager,
          carViewPagerIndicators, shareContainer, tabs, viewPager);
    }
    // id still holds the last ID tried. For example, when carViewPager and its indicators were
    // found but tabs was not, it is R.id.tabs and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
