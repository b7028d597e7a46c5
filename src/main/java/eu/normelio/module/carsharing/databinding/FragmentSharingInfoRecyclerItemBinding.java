/*
 * Binds one item view of the fragment_sharing_info_recycler_item layout. inflate produces the
 * tree, and bind finds bgImage, subtitle and title by ID, uses the root itself as
 * sharingItemBgView, then builds the binding. A missing child raises a NullPointerException naming
 * its ID.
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

public final class FragmentSharingInfoRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * The same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout sharingItemBgView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentSharingInfoRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull ConstraintLayout sharingItemBgView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.sharingItemBgView = sharingItemBgView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharingInfoRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharingInfoRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item root rather than parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_sharing_info_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharingInfoRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // The cast happens here, after bgImage is found. A root of another type therefore throws
      // ClassCastException before subtitle and title are looked up.
      ConstraintLayout sharingItemBgView = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSharingInfoRecyclerItemBinding((ConstraintLayout) rootView, bgImage,
          sharingItemBgView, subtitle, title);
    }
    // id still holds the ID of the lookup that returned null, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
