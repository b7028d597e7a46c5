/*
 * Binds the layout of another user's message by inflating it into a parent and resolving its
 * widgets. Among them are custom quote, thread info, emoji reaction and auto-link text views.
 * Inflate verifies two barriers and each widget by id in a fixed order, stopping at the first
 * null. That missing id's resource name becomes the message of a thrown NullPointerException. Only
 * the widgets are kept, together with the cast root.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class OtherUserMessageBinding implements LayoutBinding {
  public final ConstraintLayout contentPanel;

  /**
   * Declared as plain View, so inflate needs no cast for it and any view type under that id is
   * accepted.
   */
  public final View emojiReactionListBackground;

  public final AppCompatImageView ivProfileView;

  public final View ogtagBackground;

  public final FrameLayout ovOgtag;

  /**
   * Typed as the quoted message view class, so the id must point at that class or the cast in
   * inflate throws ClassCastException.
   */
  public final OtherQuotedMessageView quoteReplyPanel;

  public final ConstraintLayout rootLayout;

  public final EmojiReactionListView rvEmojiReactionList;

  public final ThreadInfoView threadInfo;

  public final AutoLinkTextView tvMessage;

  public final AppCompatTextView tvNickname;

  public final AppCompatTextView tvSentAt;

  public OtherUserMessageBinding(ConstraintLayout contentPanel, View emojiReactionListBackground,
      AppCompatImageView ivProfileView, View ogtagBackground, FrameLayout ovOgtag,
      OtherQuotedMessageView quoteReplyPanel, ConstraintLayout rootLayout,
      EmojiReactionListView rvEmojiReactionList, ThreadInfoView threadInfo, AutoLinkTextView tvMessage,
      AppCompatTextView tvNickname, AppCompatTextView tvSentAt) {
    this.contentPanel = contentPanel;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.ivProfileView = ivProfileView;
    this.ogtagBackground = ogtagBackground;
    this.ovOgtag = ovOgtag;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootLayout = rootLayout;
    this.rvEmojiReactionList = rvEmojiReactionList;
    this.threadInfo = threadInfo;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvSentAt = tvSentAt;
  }

  /**
   * Parent must be non-null, because it supplies layout params and then receives the new view
   * through addView. Passing attachToRoot false makes inflate return the inflated view, so the
   * root cast below sees the layout's own root.
   */
  public static OtherUserMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.sb_view_other_user_message_component, parent, false);
    parent.addView(root);
    int viewId;
    missingId: {
      // brBottom and, later, contentTopBarrier are checked only for presence: they must exist for
      // inflate to succeed but are not kept.
      viewId = R.id.brBottom;
      Object object = (Barrier) ViewBindings.findChildViewById(root, R.id.brBottom);
      if (object == null) {
        break missingId;
      }
      viewId = R.id.contentPanel;
      ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.contentPanel);
      if (contentPanel == null) {
        break missingId;
      }
      viewId = R.id.contentTopBarrier;
      object = (Barrier) ViewBindings.findChildViewById(root, R.id.contentTopBarrier);
      if (object == null) {
        break missingId;
      }
      viewId = R.id.emojiReactionListBackground;
      // No cast is needed here, matching the plain View field type; ogtagBackground below works
      // the same way.
      View emojiReactionListBackground = ViewBindings.findChildViewById(root, R.id.emojiReactionListBackground);
      if (emojiReactionListBackground == null) {
        break missingId;
      }
      viewId = R.id.ivProfileView;
      AppCompatImageView ivProfileView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivProfileView);
      if (ivProfileView == null) {
        break missingId;
      }
      viewId = R.id.ogtagBackground;
      View ogtagBackground = ViewBindings.findChildViewById(root, R.id.ogtagBackground);
      if (ogtagBackground == null) {
        break missingId;
      }
      viewId = R.id.ovOgtag;
      FrameLayout ovOgtag = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ovOgtag);
      if (ovOgtag == null) {
        break missingId;
      }
      viewId = R.id.quoteReplyPanel;
      // A null result reports quoteReplyPanel as missing. A view of another class under this id
      // throws ClassCastException instead.
      OtherQuotedMessageView quoteReplyPanel = (OtherQuotedMessageView) ViewBindings.findChildViewById(root, R.id.quoteReplyPanel);
      if (quoteReplyPanel == null) {
        break missingId;
      }
      // Cast directly without a null check, so viewId still holds the previous id at this point.
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      viewId = R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = (EmojiReactionListView) ViewBindings.findChildViewById(root, R.id.rvEmojiReactionList);
      if (rvEmojiReactionList == null) {
        break missingId;
      }
      viewId = R.id.threadInfo;
      ThreadInfoView threadInfo = (ThreadInfoView) ViewBindings.findChildViewById(root, R.id.threadInfo);
      if (threadInfo == null) {
        break missingId;
      }
      viewId = R.id.tvMessage;
      AutoLinkTextView tvMessage = (AutoLinkTextView) ViewBindings.findChildViewById(root, R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }
      viewId = R.id.tvNickname;
      AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvNickname);
      if (tvNickname == null) {
        break missingId;
      }
      viewId = R.id.tvSentAt;
      AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvSentAt);
      if (tvSentAt == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups, barriers included, returned views, so every field
      // of the result is a found view.
      return new OtherUserMessageBinding(contentPanel, emojiReactionListBackground, ivProfileView, ogtagBackground, ovOgtag, quoteReplyPanel, rootLayout, rvEmojiReactionList, threadInfo, tvMessage, tvNickname, tvSentAt);
    }
    // For example, if threadInfo were absent, viewId would be R.id.threadInfo and the message
    // would end in id/threadInfo. The view stays attached to parent.
    String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
