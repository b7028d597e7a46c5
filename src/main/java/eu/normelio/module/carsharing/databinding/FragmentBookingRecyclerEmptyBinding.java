/*
 * Binds R.layout.fragment_booking_recycler_empty, a LinearLayout root holding one TextView,
 * textNoBookings, to typed references. inflate builds the tree and passes it to bind. bind
 * requires textNoBookings to be present and the root to be a LinearLayout before constructing the
 * binding.
 */
package eu.normelio.module.carsharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.normelio.module.carsharing.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentBookingRecyclerEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNoBookings;

  private FragmentBookingRecyclerEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textNoBookings) {
    this.rootView = rootView;
    this.textNoBookings = textNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingRecyclerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingRecyclerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.fragment_booking_recycler_empty, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingRecyclerEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // There is only one lookup, so a break always reports textNoBookings.
    missingId: {
      id = R.id.textNoBookings;
      TextView textNoBookings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoBookings == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentBookingRecyclerEmptyBinding((LinearLayout) rootView, textNoBookings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
