/*
 * Binds the date-editing dialog layout to typed fields: a ScrollView root holding an app bar, the
 * platform CalendarView, a divider and a save button. inflate builds the tree from
 * R.layout.dialog_edit_date and passes it to bind. bind requires all four children and a
 * ScrollView root before it constructs the binding.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.normelio.module.carsharing.R;
import eu.normelio.module.lynkcotheme.LynkAppBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogEditDateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LynkAppBar appBar;

  /**
   * This is android.widget.CalendarView, a different class from the calendar in
   * DialogEditTimeBinding, so code written against one does not work on the other.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final View dividerGradient;

  @NonNull
  public final Button saveBtn;

  private DialogEditDateBinding(@NonNull ScrollView rootView, @NonNull LynkAppBar appBar,
      @NonNull CalendarView calendarView, @NonNull View dividerGradient, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.calendarView = calendarView;
    this.dividerGradient = dividerGradient;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the method returns the layout root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.dialog_edit_date, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Lookups run in the order appBar, calendarView, dividerGradient, saveBtn, and id tracks the
    // current one. The first absent view is therefore the one named in the exception.
    missingId: {
      id = R.id.appBar;
      LynkAppBar appBar = (LynkAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a ScrollView.
      return new DialogEditDateBinding((ScrollView) rootView, appBar, calendarView, dividerGradient,
          saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
