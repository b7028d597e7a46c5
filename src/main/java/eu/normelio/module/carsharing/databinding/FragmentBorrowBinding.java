/*
 * Binds the borrow screen layout, whose root is a CoordinatorLayout, to typed references for 25
 * child views, among them guidelines, a MapView, a LocationInput, a SelectedCarView and several
 * TextViews. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which looks up every child by id and
 * hands them to the private constructor. An instance is built only when every lookup succeeds, so
 * each public field of an existing binding is non-null. All fields are final and set once, so the
 * binding keeps no changing state of its own.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.MapView;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.features.borrow.SelectedCarView;
import eu.normelio.module.carsharing.features.location.LocationInput;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot. The class is
 * final and its constructor private, so bind is the only source of instances.
 */
public final class FragmentBorrowBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot with its concrete
   * CoordinatorLayout type.
   */
  private final CoordinatorLayout rootView;

  /**
   * The Guideline fields are bound like any other child, so the layout must still contain them
   * even though ConstraintLayout guidelines are not drawn.
   */
  public final Guideline borrowGuidelineEndVertical;

  public final Guideline borrowGuidelineMiddleVertical;

  public final Guideline borrowGuidelineStartVertical;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  public final View dividerGradient;

  public final Button emptyStateButton;

  public final ConstraintLayout emptyStateContainer;

  public final TextView endTime;

  public final Guideline guideline;

  public final ConstraintLayout layoutButton;

  public final LinearLayout layoutFilterButton;

  public final LinearLayout layoutLoading;

  public final LocationInput locationInput;

  /**
   * The binding only locates this MapView; as the Maps library requires, whoever uses it must
   * forward the host's lifecycle calls to it, because nothing here does.
   */
  public final MapView mapView;

  /**
   * Here motionContainer is found as a child by id, whereas the expanded borrow binding takes the
   * root itself for the same field.
   */
  public final ConstraintLayout motionContainer;

  public final TextView noCarsSubtitle;

  public final TextView noCarsTitle;

  public final SelectedCarView selectedCarView;

  public final TextView startTime;

  public final TextView textFilter;

  public final TextView textFindingCars;

  public final TextView textView;

  public final TextView textView2;

  /**
   * A FrameLayout in this layout, while the expanded borrow binding types the same id as a
   * ConstraintLayout, so code shared by both must not assume one class.
   */
  public final FrameLayout topBarContainer;

  public final Guideline twentyPercentFromTopGuideline;

  public final View view;

  /**
   * Stores the references exactly as given and checks nothing itself; it relies on bind having
   * already rejected any missing view.
   */
  private FragmentBorrowBinding(CoordinatorLayout rootView, Guideline borrowGuidelineEndVertical,
      Guideline borrowGuidelineMiddleVertical, Guideline borrowGuidelineStartVertical,
      View dividerGradient, Button emptyStateButton, ConstraintLayout emptyStateContainer,
      TextView endTime, Guideline guideline, ConstraintLayout layoutButton,
      LinearLayout layoutFilterButton, LinearLayout layoutLoading, LocationInput locationInput,
      MapView mapView, ConstraintLayout motionContainer, TextView noCarsSubtitle,
      TextView noCarsTitle, SelectedCarView selectedCarView, TextView startTime,
      TextView textFilter, TextView textFindingCars, TextView textView, TextView textView2,
      FrameLayout topBarContainer, Guideline twentyPercentFromTopGuideline, View view) {
    this.rootView = rootView;
    this.borrowGuidelineEndVertical = borrowGuidelineEndVertical;
    this.borrowGuidelineMiddleVertical = borrowGuidelineMiddleVertical;
    this.borrowGuidelineStartVertical = borrowGuidelineStartVertical;
    this.dividerGradient = dividerGradient;
    this.emptyStateButton = emptyStateButton;
    this.emptyStateContainer = emptyStateContainer;
    this.endTime = endTime;
    this.guideline = guideline;
    this.layoutButton = layoutButton;
    this.layoutFilterButton = layoutFilterButton;
    this.layoutLoading = layoutLoading;
    this.locationInput = locationInput;
    this.mapView = mapView;
    this.motionContainer = motionContainer;
    this.noCarsSubtitle = noCarsSubtitle;
    this.noCarsTitle = noCarsTitle;
    this.selectedCarView = selectedCarView;
    this.startTime = startTime;
    this.textFilter = textFilter;
    this.textFindingCars = textFindingCars;
    this.textView = textView;
    this.textView2 = textView2;
    this.topBarContainer = topBarContainer;
    this.twentyPercentFromTopGuideline = twentyPercentFromTopGuideline;
    this.view = view;
  }

  /**
   * Returns the same object bind received, narrowed to CoordinatorLayout. All views held in the
   * public fields sit beneath it.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater does not turn the root's layout attributes into
   * LayoutParams until the view is added to a parent later.
   */
  public static FragmentBorrowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach forced to false, so the inflater can build
   * LayoutParams that suit that parent. The view is then added by hand only when attachToParent is
   * true, and parent must be non-null in that case.
   */
  public static FragmentBorrowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_borrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws even though the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere. The view must be a CoordinatorLayout, or the cast at the
   * end throws ClassCastException, and that cast is reached only after all lookups pass.
   */
  public static FragmentBorrowBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out
    // to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the error names the earliest.
      // For example, a layout lacking both endTime and mapView reports endTime.
      id = R.id.borrowGuidelineEndVertical;
      // findChildViewById searches the children of rootView, not rootView itself. If the id exists
      // but belongs to another view class, the cast throws ClassCastException instead of breaking
      // out.
      Guideline borrowGuidelineEndVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (borrowGuidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.borrowGuidelineMiddleVertical;
      Guideline borrowGuidelineMiddleVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (borrowGuidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.borrowGuidelineStartVertical;
      Guideline borrowGuidelineStartVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (borrowGuidelineStartVertical == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      // No cast is applied, so any view class is accepted for this id.
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.emptyStateButton;
      Button emptyStateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      ConstraintLayout emptyStateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      ConstraintLayout layoutButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton;
      LinearLayout layoutFilterButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterButton == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.locationInput;
      // Casting to the module's own view classes ties this layout to LocationInput and, further
      // on, SelectedCarView; a different class under either id fails at the cast.
      LocationInput locationInput = (LocationInput) ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.motionContainer;
      ConstraintLayout motionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (motionContainer == null) {
        break missingId;
      }

      id = R.id.noCarsSubtitle;
      TextView noCarsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noCarsSubtitle == null) {
        break missingId;
      }

      id = R.id.noCarsTitle;
      TextView noCarsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noCarsTitle == null) {
        break missingId;
      }

      id = R.id.selectedCarView;
      SelectedCarView selectedCarView = (SelectedCarView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCarView == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.textFilter;
      TextView textFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.textFindingCars;
      TextView textFindingCars = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFindingCars == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      FrameLayout topBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.twentyPercentFromTopGuideline;
      Guideline twentyPercentFromTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (twentyPercentFromTopGuideline == null) {
        break missingId;
      }

      id = R.id.view;
      // Like dividerGradient, this lookup accepts any View type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The root's own cast to
      // CoordinatorLayout happens here.
      return new FragmentBorrowBinding((CoordinatorLayout) rootView, borrowGuidelineEndVertical,
          borrowGuidelineMiddleVertical, borrowGuidelineStartVertical, dividerGradient,
          emptyStateButton, emptyStateContainer, endTime, guideline, layoutButton,
          layoutFilterButton, layoutLoading, locationInput, mapView, motionContainer,
          noCarsSubtitle, noCarsTitle, selectedCarView, startTime, textFilter, textFindingCars,
          textView, textView2, topBarContainer, twentyPercentFromTopGuideline, view);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
