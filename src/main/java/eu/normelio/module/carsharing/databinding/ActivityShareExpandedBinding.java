/*
 * Binds the expanded share layout. inflate loads it, and bind finds the app bar, a car pager with
 * its tab indicators, an AppBarLayout, a second tab row and its pager. shareContainer is not
 * looked up: it is the root itself, so it and getRoot return the same ConstraintLayout. The first
 * missing child stops bind with an exception naming its ID, so any returned binding has every
 * field set.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityShareExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LynkAppBar appBar;

  @NonNull
  public final ViewPager2 carViewPager;

  @NonNull
  public final TabLayout carViewPagerIndicators;

  @NonNull
  public final AppBarLayout shareAppBarLayout;

  /**
   * Same object as rootView, because the layout's root element carries this container's role.
   */
  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityShareExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LynkAppBar appBar, @NonNull ViewPager2 carViewPager,
      @NonNull TabLayout carViewPagerIndicators, @NonNull AppBarLayout shareAppBarLayout,
      @NonNull ConstraintLayout shareContainer, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.carViewPager = carViewPager;
    this.carViewPagerIndicators = carViewPagerIndicators;
    this.shareAppBarLayout = shareAppBarLayout;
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
  public static ActivityShareExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching happens in addView below, so
    // bind always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_share_expanded, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareExpandedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      // IDs are checked in field order, and only the first missing one is reported. For example,
      // if both tabs and view_pager were absent, the message would name tabs.
      id = R.id.appBar;
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.shareAppBarLayout;
      AppBarLayout shareAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareAppBarLayout == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, never the root
      // itself. A lookup of the root's own ID would therefore return null, so the root is used
      // directly.
      ConstraintLayout shareContainer = (ConstraintLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The field is named viewPager while its layout ID is view_pager; renaming either side must
      // keep the two matched.
      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ActivityShareExpandedBinding((ConstraintLayout) rootView, appBar, carViewPager,
          carViewPagerIndicators, shareAppBarLayout, shareContainer, tabs, viewPager);
    }
    // Builds a package:id/name string for the first ID whose lookup returned null, for example one
    // ending in ":id/carViewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
