/*
 * Keeps typed references to the image and text views of one ixsafen_nfc_pager_item_layout item.
 * The inflate overloads create the layout and pass its root to bind, which looks up both children
 * by id and returns the holder only if both are found, otherwise throwing with the missing id's
 * name. The root must be a ConstraintLayout.
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsafen.android.sdk.capture.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class IxsafenNfcPagerItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, unlike the RelativeLayout roots of the other
   * holders in this package.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nfcPagerItemImageView;

  @NonNull
  public final TextView nfcPagerItemText;

  private IxsafenNfcPagerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nfcPagerItemImageView, @NonNull TextView nfcPagerItemText) {
    this.rootView = rootView;
    this.nfcPagerItemImageView = nfcPagerItemImageView;
    this.nfcPagerItemText = nfcPagerItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxsafenNfcPagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxsafenNfcPagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item's own root while using parent, when
    // given, for layout params.
    View root = inflater.inflate(R.layout.ixsafen_nfc_pager_item_layout, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxsafenNfcPagerItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If nfcPagerItemImageView is missing, the break skips the text lookup and id names the image
    // view; if only the text view is missing, id names it instead.
    missingId: {
      id = R.id.nfcPagerItemImageView;
      ImageView nfcPagerItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nfcPagerItemImageView == null) {
        break missingId;
      }

      id = R.id.nfcPagerItemText;
      TextView nfcPagerItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nfcPagerItemText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new IxsafenNfcPagerItemLayoutBinding((ConstraintLayout) rootView, nfcPagerItemImageView,
          nfcPagerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
