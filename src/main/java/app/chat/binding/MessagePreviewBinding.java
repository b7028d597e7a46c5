/*
 * Binds the message preview layout by inflating it without a parent and collecting its image and
 * text widgets. Inflate checks, in a fixed order, that barriers, guidelines and widgets all exist.
 * The first missing id stops the search and is reported by name in a NullPointerException.
 * Barriers and guidelines are only verified, not kept.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.normelio.prod.normelio_app_android.R;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class MessagePreviewBinding implements LayoutBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView ivDivider;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivProfile;

  /**
   * Filled from the constructor's rootLayout_ parameter; inflate passes the same root view here
   * and to rootLayout.
   */
  public final ConstraintLayout contentRoot;

  public final AppCompatTextView tvMessage;

  public final AppCompatTextView tvSentAt;

  public final AppCompatTextView tvUserName;

  /**
   * The parameter order matters: the fifth argument becomes contentRoot, and nothing checks the
   * two root arguments against each other.
   */
  public MessagePreviewBinding(ConstraintLayout rootLayout, AppCompatImageView ivDivider,
      AppCompatImageView ivIcon, AppCompatImageView ivProfile, ConstraintLayout rootLayout_,
      AppCompatTextView tvMessage, AppCompatTextView tvSentAt, AppCompatTextView tvUserName) {
    this.rootLayout = rootLayout;
    this.ivDivider = ivDivider;
    this.ivIcon = ivIcon;
    this.ivProfile = ivProfile;
    this.contentRoot = rootLayout_;
    this.tvMessage = tvMessage;
    this.tvSentAt = tvSentAt;
    this.tvUserName = tvUserName;
  }

  /**
   * No parent is passed, so the root is not attached and gets no layout params from a parent. The
   * caller must add the returned rootLayout to a container itself.
   */
  public static MessagePreviewBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.sb_view_message_preview, null, false);
    int viewId;
    missingId: {
      // The Object local is reused for every presence-only lookup, since its value is dropped once
      // it is known to be non-null.
      viewId = R.id.brBottom;
      Object object = (Barrier) ViewBindings.findChildViewById(root, R.id.brBottom);
      if (object == null) {
        break missingId;
      }
      viewId = R.id.brMiddle;
      object = (Barrier) ViewBindings.findChildViewById(root, R.id.brMiddle);
      if (object == null) {
        break missingId;
      }
      viewId = R.id.ivDivider;
      AppCompatImageView ivDivider = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivDivider);
      if (ivDivider == null) {
        break missingId;
      }
      viewId = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }
      viewId = R.id.ivProfile;
      AppCompatImageView ivProfile = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }
      // The guidelines follow the same presence-only rule as the barriers: they are required to
      // exist but are not stored.
      viewId = R.id.leftGL;
      object = (Guideline) ViewBindings.findChildViewById(root, R.id.leftGL);
      if (object == null) {
        break missingId;
      }
      viewId = R.id.rightGL;
      object = (Guideline) ViewBindings.findChildViewById(root, R.id.rightGL);
      if (object == null) {
        break missingId;
      }
      // Cast directly, with viewId left unchanged, because this step cannot fail by returning
      // null.
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      viewId = R.id.tvMessage;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }
      viewId = R.id.tvSentAt;
      AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvSentAt);
      if (tvSentAt == null) {
        break missingId;
      }
      viewId = R.id.tvUserName;
      AppCompatTextView tvUserName = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }
      // rootLayout is passed twice, so the rootLayout and contentRoot fields refer to one and the
      // same view.
      return new MessagePreviewBinding(rootLayout, ivDivider, ivIcon, ivProfile, rootLayout, tvMessage, tvSentAt, tvUserName);
    }
    // viewId holds the id of the first failed lookup. For example, a missing ivIcon yields a
    // message ending in id/ivIcon.
    String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
