/*
 * Binds the car pager page layout, a ConstraintLayout root, to six child views: two LinearLayouts
 * and four TextViews. inflate builds the tree and passes it to bind. bind checks each id in order
 * and builds the instance only when all six are found; otherwise it throws naming the first
 * missing id.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, so all six public view fields of an existing binding are
 * non-null.
 */
public final class FragmentCarViewPagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout carViewLicenseContainer;

  public final TextView carViewLicensePlate;

  public final TextView carViewSharing;

  public final TextView carViewSharingOff;

  public final TextView carViewSharingOn;

  public final LinearLayout layoutSharing;

  /**
   * Stores the references unchanged; it is private so that only bind, after its checks, can call
   * it.
   */
  private FragmentCarViewPagerBinding(ConstraintLayout rootView,
      LinearLayout carViewLicenseContainer, TextView carViewLicensePlate, TextView carViewSharing,
      TextView carViewSharingOff, TextView carViewSharingOn, LinearLayout layoutSharing) {
    this.rootView = rootView;
    this.carViewLicenseContainer = carViewLicenseContainer;
    this.carViewLicensePlate = carViewLicensePlate;
    this.carViewSharing = carViewSharing;
    this.carViewSharingOff = carViewSharingOff;
    this.carViewSharingOn = carViewSharingOn;
    this.layoutSharing = layoutSharing;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not applied as LayoutParams until the view is
   * added to a parent.
   */
  public static FragmentCarViewPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent helps build LayoutParams during inflation and receives the view only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  public static FragmentCarViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_car_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. That cast happens only after all six lookups succeed.
   */
  public static FragmentCarViewPagerBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out
    // to the error below with its id.
    int id;
    missingId: {
      // Checked in field order, so with several ids missing the error names the earliest, e.g.
      // carViewLicenseContainer before layoutSharing.
      id = R.id.carViewLicenseContainer;
      LinearLayout carViewLicenseContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (carViewLicenseContainer == null) {
        break missingId;
      }

      id = R.id.carViewLicensePlate;
      TextView carViewLicensePlate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carViewLicensePlate == null) {
        break missingId;
      }

      id = R.id.carViewSharing;
      TextView carViewSharing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carViewSharing == null) {
        break missingId;
      }

      id = R.id.carViewSharingOff;
      TextView carViewSharingOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carViewSharingOff == null) {
        break missingId;
      }

      id = R.id.carViewSharingOn;
      TextView carViewSharingOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carViewSharingOn == null) {
        break missingId;
      }

      id = R.id.layoutSharing;
      LinearLayout layoutSharing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSharing == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new FragmentCarViewPagerBinding((ConstraintLayout) rootView, carViewLicenseContainer,
          carViewLicensePlate, carViewSharing, carViewSharingOff, carViewSharingOn, layoutSharing);
    }
    // id holds the value of the lookup that failed, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
