/*
 * Binds the booking list fragment layout, whose root is a SwipeRefreshLayout, to typed fields. It
 * covers a main RecyclerView and a ScrollView. It also covers a history section with its own
 * RecyclerView, a Lottie loading animation, start and end time inputs, an expand image and two
 * ConstraintLayout groups. inflate builds R.layout.fragment_booking_recycler and passes it to
 * bind. bind looks up twelve children by id, then takes the root itself as swipeRefresh. Only bind
 * constructs instances, so a binding always has all thirteen public fields set; any missing child
 * aborts with a NullPointerException naming it.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentBookingRecyclerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed as TextInputLayout. The editable field is held separately as historyEndTimeInput, a
   * TextInputEditText; historyStartTime and historyStartTimeInput follow the same split.
   */
  @NonNull
  public final TextInputLayout historyEndTime;

  @NonNull
  public final TextInputEditText historyEndTimeInput;

  @NonNull
  public final ImageView historyExpandBtn;

  /**
   * Two RecyclerViews are bound, historyList and list. Each is a separate view and is set up
   * independently of the other.
   */
  @NonNull
  public final RecyclerView historyList;

  /**
   * A LottieAnimationView from the Lottie library, not a platform progress widget, so it is driven
   * through Lottie's API.
   */
  @NonNull
  public final LottieAnimationView historyLoading;

  @NonNull
  public final TextInputLayout historyStartTime;

  @NonNull
  public final TextInputEditText historyStartTimeInput;

  @NonNull
  public final ConstraintLayout historySubtitle;

  @NonNull
  public final TextView historyTextView;

  @NonNull
  public final ConstraintLayout historyTime;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Same object as rootView. bind assigns the root itself here, so swipeRefresh and getRoot()
   * always return one instance.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentBookingRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextInputLayout historyEndTime, @NonNull TextInputEditText historyEndTimeInput,
      @NonNull ImageView historyExpandBtn, @NonNull RecyclerView historyList,
      @NonNull LottieAnimationView historyLoading, @NonNull TextInputLayout historyStartTime,
      @NonNull TextInputEditText historyStartTimeInput,
      @NonNull ConstraintLayout historySubtitle, @NonNull TextView historyTextView,
      @NonNull ConstraintLayout historyTime, @NonNull RecyclerView list,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.historyEndTime = historyEndTime;
    this.historyEndTimeInput = historyEndTimeInput;
    this.historyExpandBtn = historyExpandBtn;
    this.historyList = historyList;
    this.historyLoading = historyLoading;
    this.historyStartTime = historyStartTime;
    this.historyStartTimeInput = historyStartTimeInput;
    this.historySubtitle = historySubtitle;
    this.historyTextView = historyTextView;
    this.historyTime = historyTime;
    this.list = list;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_booking_recycler, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingRecyclerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Twelve lookups run in field order, with id updated before each. For example, if
    // historyLoading and list are both absent, the fifth lookup breaks first and the message names
    // historyLoading.
    missingId: {
      id = R.id.historyEndTime;
      TextInputLayout historyEndTime = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyEndTime == null) {
        break missingId;
      }

      id = R.id.historyEndTimeInput;
      TextInputEditText historyEndTimeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (historyEndTimeInput == null) {
        break missingId;
      }

      id = R.id.historyExpandBtn;
      ImageView historyExpandBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyExpandBtn == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.historyLoading;
      LottieAnimationView historyLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (historyLoading == null) {
        break missingId;
      }

      id = R.id.historyStartTime;
      TextInputLayout historyStartTime = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyStartTime == null) {
        break missingId;
      }

      id = R.id.historyStartTimeInput;
      TextInputEditText historyStartTimeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (historyStartTimeInput == null) {
        break missingId;
      }

      id = R.id.historySubtitle;
      ConstraintLayout historySubtitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (historySubtitle == null) {
        break missingId;
      }

      id = R.id.historyTextView;
      TextView historyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyTextView == null) {
        break missingId;
      }

      id = R.id.historyTime;
      ConstraintLayout historyTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyTime == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup here. findChildViewById searches below rootView, and the SwipeRefreshLayout is
      // rootView itself, so it is taken by cast. The cast throws ClassCastException if the layout
      // root has another type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The root is cast again for the rootView parameter. Both casts yield the same object as
      // swipeRefresh.
      return new FragmentBookingRecyclerBinding((SwipeRefreshLayout) rootView, historyEndTime,
          historyEndTimeInput, historyExpandBtn, historyList, historyLoading, historyStartTime,
          historyStartTimeInput, historySubtitle, historyTextView, historyTime, list, scrollView,
          swipeRefresh);
    }
    // The numeric id becomes a package:type/entry name, so the message ends in id/ followed by the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
