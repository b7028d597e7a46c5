/*
 * Binds the time-editing dialog layout to typed fields. The ScrollView root holds an app bar, a
 * library CalendarView, a custom TimeSpinner, a MotionLayout, save and start-now buttons, a
 * divider and a price text view. inflate builds the tree from R.layout.dialog_edit_time and passes
 * it to bind. bind fetches all eight children by id and fails on the first one missing. Instances
 * exist only through bind, so every public field is non-null.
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
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.kizitonwose.calendarview.CalendarView;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.carsharing.core.ui.views.timespinner.TimeSpinner;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogEditTimeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LynkAppBar appBar;

  @NonNull
  public final TextView borrowerExtensionAdditionalPrice;

  /**
   * This is com.kizitonwose.calendarview.CalendarView, not the platform widget. A layout that
   * declares the platform class under this id fails the cast in bind.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final View dividerGradient;

  @NonNull
  public final MotionLayout editTimeMotion;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Button startNowBtn;

  @NonNull
  public final TimeSpinner timeSpinner;

  private DialogEditTimeBinding(@NonNull ScrollView rootView, @NonNull LynkAppBar appBar,
      @NonNull TextView borrowerExtensionAdditionalPrice, @NonNull CalendarView calendarView,
      @NonNull View dividerGradient, @NonNull MotionLayout editTimeMotion,
      @NonNull Button saveBtn, @NonNull Button startNowBtn, @NonNull TimeSpinner timeSpinner) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.borrowerExtensionAdditionalPrice = borrowerExtensionAdditionalPrice;
    this.calendarView = calendarView;
    this.dividerGradient = dividerGradient;
    this.editTimeMotion = editTimeMotion;
    this.saveBtn = saveBtn;
    this.startNowBtn = startNowBtn;
    this.timeSpinner = timeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root and not the parent.
    // Attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.dialog_edit_time, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id is reassigned before each of the eight lookups. For example, if only timeSpinner is
    // absent, the seven earlier lookups succeed, id ends as R.id.timeSpinner, and the exception
    // names that id.
    missingId: {
      id = R.id.appBar;
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.borrowerExtensionAdditionalPrice;
      // The cast must match the element type declared in the layout. A TextView or subclass
      // passes; anything else throws ClassCastException.
      TextView borrowerExtensionAdditionalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (borrowerExtensionAdditionalPrice == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dividerGradient;
      View dividerGradient = ViewBindings.findChildViewById(rootView, id);
      if (dividerGradient == null) {
        break missingId;
      }

      id = R.id.editTimeMotion;
      MotionLayout editTimeMotion = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTimeMotion == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.startNowBtn;
      Button startNowBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startNowBtn == null) {
        break missingId;
      }

      id = R.id.timeSpinner;
      TimeSpinner timeSpinner = (TimeSpinner) ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. saveBtn and startNowBtn are both
      // Buttons, so swapping them would still compile but bind the wrong views.
      return new DialogEditTimeBinding((ScrollView) rootView, appBar,
          borrowerExtensionAdditionalPrice, calendarView, dividerGradient, editTimeMotion, saveBtn,
          startNowBtn, timeSpinner);
    }
    // getResourceName yields the package:type/entry form, so the message ends in id/ plus the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
