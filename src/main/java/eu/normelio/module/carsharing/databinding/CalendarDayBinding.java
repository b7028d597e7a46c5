/*
 * Binds one day cell of a calendar: a day number text, a month divider, and image views for the
 * in-range, range start, range end, selected and today markers inside a ConstraintLayout root.
 * inflate loads the cell and bind resolves the seven children. If any is absent, bind throws an
 * exception naming that ID. The binding sets no text or visibility itself; it only exposes the
 * views.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarDayText;

  /**
   * Field names are camel case while several layout IDs use underscores, for example inRange maps
   * to in_range and todayIndicator to today_indicator.
   */
  @NonNull
  public final ImageView inRange;

  /**
   * Plain View, so bind accepts any view type with this ID without a cast.
   */
  @NonNull
  public final View monthDivider;

  @NonNull
  public final ImageView rangeEnd;

  @NonNull
  public final ImageView rangeStart;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageView todayIndicator;

  /**
   * Private, so each instance comes from bind with all seven views present.
   */
  private CalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarDayText, @NonNull ImageView inRange,
      @NonNull View monthDivider, @NonNull ImageView rangeEnd,
      @NonNull ImageView rangeStart, @NonNull ImageView selected,
      @NonNull ImageView todayIndicator) {
    this.rootView = rootView;
    this.calendarDayText = calendarDayText;
    this.inRange = inRange;
    this.monthDivider = monthDivider;
    this.rangeEnd = rangeEnd;
    this.rangeStart = rangeStart;
    this.selected = selected;
    this.todayIndicator = todayIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the cell's layout_ size attributes be applied as that parent's
    // LayoutParams; attaching is still done separately below.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      // Checked in field order; if both calendarDayText and range_end were missing, only
      // calendarDayText would be named.
      id = R.id.calendarDayText;
      TextView calendarDayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      id = R.id.in_range;
      ImageView inRange = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inRange == null) {
        break missingId;
      }

      id = R.id.month_divider;
      View monthDivider = ViewBindings.findChildViewById(rootView, id);
      if (monthDivider == null) {
        break missingId;
      }

      id = R.id.range_end;
      ImageView rangeEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rangeEnd == null) {
        break missingId;
      }

      id = R.id.range_start;
      ImageView rangeStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rangeStart == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.today_indicator;
      ImageView todayIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (todayIndicator == null) {
        break missingId;
      }

      // The cell's root element must be a ConstraintLayout for this cast.
      return new CalendarDayBinding((ConstraintLayout) rootView, calendarDayText, inRange,
          monthDivider, rangeEnd, rangeStart, selected, todayIndicator);
    }
    // Produces the package:id/name form, for example a name ending in ":id/today_indicator" when
    // that marker is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
