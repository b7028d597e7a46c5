/*
 * Binds the calendar's month header: a month label, previous and next image views, seven weekday
 * text views, a legend container and a divider. inflate loads the layout, and bind looks up all
 * twelve children in field order. bind throws an exception naming the first missing ID. The
 * weekdays are seven separate fields rather than an array, so code that walks them has to
 * reference day1 through day7 one by one.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class CalendarMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * day1 to day7 map to IDs day1 to day7; no weekday text is assigned to them here.
   */
  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  /**
   * Plain View, so no cast is made in bind.
   */
  @NonNull
  public final View divider;

  /**
   * Only the legend container is bound; no view inside it is exposed as a field.
   */
  @NonNull
  public final LinearLayout legend;

  @NonNull
  public final TextView monthLabel;

  /**
   * Both arrows are plain ImageViews; bind attaches no click listeners to them.
   */
  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView prevMonth;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private CalendarMonthHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day1,
      @NonNull TextView day2, @NonNull TextView day3, @NonNull TextView day4,
      @NonNull TextView day5, @NonNull TextView day6, @NonNull TextView day7,
      @NonNull View divider, @NonNull LinearLayout legend, @NonNull TextView monthLabel,
      @NonNull ImageView nextMonth, @NonNull ImageView prevMonth) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.divider = divider;
    this.legend = legend;
    this.monthLabel = monthLabel;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; addView below attaches it when asked, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.calendar_month_header, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      // Lookups follow field order; if day3 and month_label were both missing, only day3 would be
      // reported.
      id = R.id.day1;
      TextView day1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.legend;
      LinearLayout legend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.month_label;
      TextView monthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.prev_month;
      ImageView prevMonth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      // Requires the header's root element to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new CalendarMonthHeaderBinding((ConstraintLayout) rootView, day1, day2, day3, day4,
          day5, day6, day7, divider, legend, monthLabel, nextMonth, prevMonth);
    }
    // Gives the failing ID in package:id/name form, for example ending in ":id/prev_month" when
    // only that arrow is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
