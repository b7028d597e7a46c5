/*
 * Inflates a single menu row, detached from any parent, and returns typed references to its icons,
 * switch, texts and divider. inflate looks up seven required IDs in order and throws a
 * NullPointerException naming the first one that is missing; the caller must attach the returned
 * root itself.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class SingleMenuItemBinding implements LayoutBinding {
  public final ConstraintLayout rootLayout;

  public final View divider;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivNext;

  public final SwitchCompat scSwitch;

  public final AppCompatTextView tvDescription;

  public final AppCompatTextView tvName;

  /**
   * inflate assigns the same root view to both container and rootLayout.
   */
  public final ConstraintLayout container;

  public SingleMenuItemBinding(ConstraintLayout rootLayout, View divider, AppCompatImageView ivIcon,
      AppCompatImageView ivNext, SwitchCompat scSwitch, AppCompatTextView tvDescription,
      AppCompatTextView tvName, ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.scSwitch = scSwitch;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.container = container;
  }

  public static SingleMenuItemBinding inflate(LayoutInflater inflater) {
    // With a null parent, no LayoutParams are built for the root, so layout attributes on its root
    // element are dropped until the caller adds it with its own params.
    View root = inflater.inflate(R.layout.sb_view_single_menu_item, null, false);
    int id;
    missingId: {
      // The divider ID is taken from the journeycamera module's R class, not this app's R.
      id = eu.normelio.module.journeycamera.R.id.divider;
      View divider = ViewBindings.findChildViewById(root, eu.normelio.module.journeycamera.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivNext);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.scSwitch;
      SwitchCompat scSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.scSwitch);
      if (scSwitch == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // vgAction is only a presence check: inflate fails if it is absent, but the reference is not
      // stored in the binding.
      id = R.id.vgAction;
      FrameLayout vgAction = (FrameLayout) ViewBindings.findChildViewById(root, R.id.vgAction);
      if (vgAction == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; this cast is the last step that can fail, with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) root;

      return new SingleMenuItemBinding(container, divider, ivIcon, ivNext, scSwitch, tvDescription,
          tvName, container);
    }
    // A required child view was not found in the inflated layout.
    String resourceName = root.getResources().getResourceName(id);
    // For example, a missing scSwitch stops the lookups there and the message names that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
