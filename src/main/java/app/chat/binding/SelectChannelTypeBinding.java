/*
 * Inflates the channel type menu into the supplied parent and exposes three parallel rows, each an
 * icon, a label and a containing LinearLayout, plus a title. inflate attaches the root first, then
 * resolves the child IDs in a fixed order and records each one in id. The first null result skips
 * the constructor call and throws a NullPointerException naming that ID. The root itself is kept
 * as rootLayout.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelio.prod.normelio_app_android.R;
import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class SelectChannelTypeBinding implements LayoutBinding {
  public final LinearLayout rootLayout;

  public final ImageView ivIconBroadcast;

  public final ImageView ivIconGroup;

  public final ImageView ivIconSuperGroup;

  public final TextView tvMenuBroadcastChat;

  public final TextView tvMenuGroupChat;

  public final TextView tvMenuSuperGroupChat;

  public final TextView tvTitle;

  public final LinearLayout vgBroadcast;

  public final LinearLayout vgGroup;

  public final LinearLayout vgSuperGroup;

  public SelectChannelTypeBinding(LinearLayout rootLayout, ImageView ivIconBroadcast,
      ImageView ivIconGroup, ImageView ivIconSuperGroup, TextView tvMenuBroadcastChat,
      TextView tvMenuGroupChat, TextView tvMenuSuperGroupChat, TextView tvTitle,
      LinearLayout vgBroadcast, LinearLayout vgGroup, LinearLayout vgSuperGroup) {
    this.rootLayout = rootLayout;
    this.ivIconBroadcast = ivIconBroadcast;
    this.ivIconGroup = ivIconGroup;
    this.ivIconSuperGroup = ivIconSuperGroup;
    this.tvMenuBroadcastChat = tvMenuBroadcastChat;
    this.tvMenuGroupChat = tvMenuGroupChat;
    this.tvMenuSuperGroupChat = tvMenuSuperGroupChat;
    this.tvTitle = tvTitle;
    this.vgBroadcast = vgBroadcast;
    this.vgGroup = vgGroup;
    this.vgSuperGroup = vgSuperGroup;
  }

  /**
   * vrRoot must be non-null because the root is added to it directly, and the root stays attached
   * even if a later lookup fails.
   */
  public static SelectChannelTypeBinding inflate(LayoutInflater inflater, ViewGroup vrRoot) {
    View root = inflater.inflate(R.layout.sb_view_select_channel_type, vrRoot, false);
    vrRoot.addView(root);
    int id;
    missingId: {
      id = R.id.ivIconBroadcast;
      ImageView ivIconBroadcast = (ImageView) ViewBindings.findChildViewById(root, R.id.ivIconBroadcast);
      if (ivIconBroadcast == null) {
        break missingId;
      }

      id = R.id.ivIconGroup;
      ImageView ivIconGroup = (ImageView) ViewBindings.findChildViewById(root, R.id.ivIconGroup);
      if (ivIconGroup == null) {
        break missingId;
      }

      id = R.id.ivIconSuperGroup;
      ImageView ivIconSuperGroup = (ImageView) ViewBindings.findChildViewById(root, R.id.ivIconSuperGroup);
      if (ivIconSuperGroup == null) {
        break missingId;
      }

      // rootLayout is the root cast to LinearLayout; the cast does not touch id, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      LinearLayout rootLayout = (LinearLayout) root;

      // The ID name looked up here differs from the tvMenuBroadcastChat field name; the view found
      // under this ID is what the constructor stores in that field.
      id = R.id.tvMenuBroadcastChant;
      TextView tvMenuBroadcastChant = (TextView) ViewBindings.findChildViewById(root, R.id.tvMenuBroadcastChant);
      if (tvMenuBroadcastChant == null) {
        break missingId;
      }

      id = R.id.tvMenuGroupChat;
      TextView tvMenuGroupChat = (TextView) ViewBindings.findChildViewById(root, R.id.tvMenuGroupChat);
      if (tvMenuGroupChat == null) {
        break missingId;
      }

      id = R.id.tvMenuSuperGroupChat;
      TextView tvMenuSuperGroupChat = (TextView) ViewBindings.findChildViewById(root, R.id.tvMenuSuperGroupChat);
      if (tvMenuSuperGroupChat == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The three row containers are looked up last, so a missing container is reported only after
      // every icon, label and the title have been found.
      id = R.id.vgBroadcast;
      LinearLayout vgBroadcast = (LinearLayout) ViewBindings.findChildViewById(root, R.id.vgBroadcast);
      if (vgBroadcast == null) {
        break missingId;
      }

      id = R.id.vgGroup;
      LinearLayout vgGroup = (LinearLayout) ViewBindings.findChildViewById(root, R.id.vgGroup);
      if (vgGroup == null) {
        break missingId;
      }

      id = R.id.vgSuperGroup;
      LinearLayout vgSuperGroup = (LinearLayout) ViewBindings.findChildViewById(root, R.id.vgSuperGroup);
      if (vgSuperGroup == null) {
        break missingId;
      }

      // Arguments must follow the constructor order; swapping two views of the same type, such as
      // two TextViews, would compile but bind the wrong labels.
      return new SelectChannelTypeBinding(rootLayout, ivIconBroadcast, ivIconGroup,
          ivIconSuperGroup, tvMenuBroadcastChant, tvMenuGroupChat, tvMenuSuperGroupChat, tvTitle,
          vgBroadcast, vgGroup, vgSuperGroup);
    }
    // A required child view was not found in the inflated layout.
    String resourceName = root.getResources().getResourceName(id);
    // For example, if vgGroup is absent, id still holds R.id.vgGroup and the message ends with
    // that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
