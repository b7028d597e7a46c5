/*
 * Inflates the chat notification layout, adds it to the given parent, and wraps the root
 * ConstraintLayout and four named children in one holder with final fields. Lookups run in a fixed
 * order inside a labelled block, and the first null result breaks out to code that throws, so
 * callers get either a complete binding or an exception.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;
import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class ChatNotificationBinding implements LayoutBinding {
  public final ConstraintLayout rootLayout;

  public final RoundCornerLayout contentPanel;

  public final AppCompatImageView ivProfileView;

  public final AppCompatTextView tvLabel;

  public final AppCompatTextView tvSentAt;

  public ChatNotificationBinding(ConstraintLayout rootLayout, RoundCornerLayout contentPanel,
      AppCompatImageView ivProfileView, AppCompatTextView tvLabel, AppCompatTextView tvSentAt) {
    this.rootLayout = rootLayout;
    this.contentPanel = contentPanel;
    this.ivProfileView = ivProfileView;
    this.tvLabel = tvLabel;
    this.tvSentAt = tvSentAt;
  }

  public static ChatNotificationBinding inflate(LayoutInflater inflater, ViewGroup view) {
    View root = inflater.inflate(R.layout.sb_view_chat_notification_component, view, false);
    // The root is attached before any lookup, so if a child is missing the exception is thrown
    // while the inflated view is already in the parent.
    view.addView(root);
    int id;
    missingId: {
      id = R.id.contentPanel;
      RoundCornerLayout contentPanel = (RoundCornerLayout) ViewBindings.findChildViewById(root, R.id.contentPanel);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ivProfileView;
      AppCompatImageView ivProfileView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivProfileView);
      if (ivProfileView == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvSentAt);
      if (tvSentAt == null) {
        break missingId;
      }

      // rootLayout is the inflated root itself; the cast assumes the layout's top element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ChatNotificationBinding((ConstraintLayout) root, contentPanel, ivProfileView,
          tvLabel, tvSentAt);
    }
    // A required child view was not found in the inflated layout.
    String resourceName = root.getResources().getResourceName(id);
    // The message holds the resource name that getResourceName resolved for id, in
    // package:type/name form, rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
