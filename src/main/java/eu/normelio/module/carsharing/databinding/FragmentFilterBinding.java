/*
 * Binds the fragment_filter layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by ID and either returns
 * a binding holding all of them or throws, naming the first one it could not find. The root must
 * be a ScrollView, and every field is set once in the private constructor, so a binding has every
 * view or is never created.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import androidx.viewbinding.ViewBindings;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * The same view object passed to bind, kept under its ScrollView type so getRoot returns it
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LynkAppBar appBar;

  @NonNull
  public final Button applyFilterButton;

  @NonNull
  public final Guideline bookingDetailGuidelineEndVertical;

  @NonNull
  public final Guideline bookingDetailGuidelineMiddleVertical;

  @NonNull
  public final Guideline bookingDetailGuidelineStartVertical;

  @NonNull
  public final RecyclerView carEquipmentList;

  @NonNull
  public final TextView carEquipmentTitle;

  /**
   * Typed as plain View, so bind accepts any widget with this ID and applies no cast to it.
   */
  @NonNull
  public final View dividerGradient;

  private FragmentFilterBinding(@NonNull ScrollView rootView, @NonNull LynkAppBar appBar,
      @NonNull Button applyFilterButton, @NonNull Guideline bookingDetailGuidelineEndVertical,
      @NonNull Guideline bookingDetailGuidelineMiddleVertical,
      @NonNull Guideline bookingDetailGuidelineStartVertical,
      @NonNull RecyclerView carEquipmentList, @NonNull TextView carEquipmentTitle,
      @NonNull View dividerGradient) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.applyFilterButton = applyFilterButton;
    this.bookingDetailGuidelineEndVertical = bookingDetailGuidelineEndVertical;
    this.bookingDetailGuidelineMiddleVertical = bookingDetailGuidelineMiddleVertical;
    this.bookingDetailGuidelineStartVertical = bookingDetailGuidelineStartVertical;
    this.carEquipmentList = carEquipmentList;
    this.carEquipmentTitle = carEquipmentTitle;
    this.dividerGradient = dividerGradient;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so parent only
    // supplies layout params here and the addView below does the attaching. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.applyFilterButton;
      Button applyFilterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyFilterButton == null) {
        break missingId;
      }

      // id is set before each lookup and never reset, so after a break it still holds the ID that
      // failed. Example: if appBar and applyFilterButton are found but this guideline is not, id
      // equals R.id.bookingDetailGuidelineEndVertical and the exception names that entry.
      id = R.id.bookingDetailGuidelineEndVertical;
      Guideline bookingDetailGuidelineEndVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailGuidelineEndVertical == null) {
        break missingId;
      }

      id = R.id.bookingDetailGuidelineMiddleVertical;
      Guideline bookingDetailGuidelineMiddleVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailGuidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.bookingDetailGuidelineStartVertical;
      Guideline bookingDetailGuidelineStartVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailGuidelineStartVertical == null) {
        break missingId;
      }

      id = R.id.carEquipmentList;
      RecyclerView carEquipmentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carEquipmentList == null) {
        break missingId;
      }

      id = R.id.carEquipmentTitle;
      TextView carEquipmentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carEquipmentTitle == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. If the root is not a ScrollView, this cast
      // throws ClassCastException rather than the missing-view exception.
      return new FragmentFilterBinding((ScrollView) rootView, appBar, applyFilterButton,
          bookingDetailGuidelineEndVertical, bookingDetailGuidelineMiddleVertical,
          bookingDetailGuidelineStartVertical, carEquipmentList, carEquipmentTitle,
          dividerGradient);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
