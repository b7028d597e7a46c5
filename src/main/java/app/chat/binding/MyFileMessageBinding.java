/*
 * Inflates a message layout with a file icon and a file name, adds the root to the given parent,
 * and collects its status, quote, thread and reaction views into final fields. inflate sets id to
 * each required ID in turn, looks that view up, and on the first null leaves the labelled block,
 * so the code after it throws a NullPointerException carrying that ID's resource name. A plain
 * content panel and a panel that also holds reactions are looked up and stored as separate fields.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class MyFileMessageBinding implements LayoutBinding {
  public final LinearLayout contentPanel;

  public final ConstraintLayout contentPanelWithReactions;

  public final View emojiReactionListBackground;

  public final AppCompatImageView ivIcon;

  public final MyMessageStatusView ivStatus;

  public final MyQuotedMessageView quoteReplyPanel;

  public final ConstraintLayout rootLayout;

  public final EmojiReactionListView rvEmojiReactionList;

  public final ThreadInfoView threadInfo;

  public final AppCompatTextView tvFileName;

  public final AppCompatTextView tvSentAt;

  /**
   * Stores the eleven references without checking them; inflate passes its results in exactly this
   * parameter order, and several parameters share a type, so a reordering would compile and still
   * bind the wrong views.
   */
  public MyFileMessageBinding(LinearLayout contentPanel,
      ConstraintLayout contentPanelWithReactions, View emojiReactionListBackground,
      AppCompatImageView ivIcon, MyMessageStatusView ivStatus, MyQuotedMessageView quoteReplyPanel,
      ConstraintLayout rootLayout, EmojiReactionListView rvEmojiReactionList,
      ThreadInfoView threadInfo, AppCompatTextView tvFileName, AppCompatTextView tvSentAt) {
    this.contentPanel = contentPanel;
    this.contentPanelWithReactions = contentPanelWithReactions;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootLayout = rootLayout;
    this.rvEmojiReactionList = rvEmojiReactionList;
    this.threadInfo = threadInfo;
    this.tvFileName = tvFileName;
    this.tvSentAt = tvSentAt;
  }

  public static MyFileMessageBinding inflate(LayoutInflater inflater, ViewGroup view) {
    View root = inflater.inflate(R.layout.sb_view_my_file_message_component, view, false);
    // The root is attached before any lookup runs, so a missing child leaves the inflated root in
    // the parent while the exception propagates.
    view.addView(root);
    int id;
    missingId: {
      // The two Barriers and the spacer view are only presence checks: they are not stored in the
      // binding, but if any is absent inflate throws before the stored views are resolved.
      id = R.id.brBottom;
      Barrier brBottom = (Barrier) ViewBindings.findChildViewById(root, R.id.brBottom);
      if (brBottom == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier brLeft = (Barrier) ViewBindings.findChildViewById(root, R.id.contentBarrier);
      if (brLeft == null) {
        break missingId;
      }

      id = R.id.contentLeftView;
      View leftEmptySpace = ViewBindings.findChildViewById(root, R.id.contentLeftView);
      if (leftEmptySpace == null) {
        break missingId;
      }

      // contentPanel is cast to LinearLayout here, unlike the ConstraintLayout content panel in
      // the thumbnail binding, so the element type in this layout must match this cast.
      id = R.id.contentPanel;
      LinearLayout contentPanel = (LinearLayout) ViewBindings.findChildViewById(root, R.id.contentPanel);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentPanelWithReactions;
      ConstraintLayout contentPanelWithReactions = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.contentPanelWithReactions);
      if (contentPanelWithReactions == null) {
        break missingId;
      }

      id = R.id.emojiReactionListBackground;
      View emojiReactionListBackground = ViewBindings.findChildViewById(root, R.id.emojiReactionListBackground);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      MyMessageStatusView ivStatus = (MyMessageStatusView) ViewBindings.findChildViewById(root, R.id.ivStatus);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.quoteReplyPanel;
      MyQuotedMessageView quoteReplyPanel = (MyQuotedMessageView) ViewBindings.findChildViewById(root, R.id.quoteReplyPanel);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // rootLayout is the root cast, not a lookup, so id keeps the quote panel's ID; a root of
      // another type fails with ClassCastException, not the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      id = R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = (EmojiReactionListView) ViewBindings.findChildViewById(root, R.id.rvEmojiReactionList);
      if (rvEmojiReactionList == null) {
        break missingId;
      }

      id = R.id.threadInfo;
      ThreadInfoView threadInfo = (ThreadInfoView) ViewBindings.findChildViewById(root, R.id.threadInfo);
      if (threadInfo == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if tvFileName is missing, tvSentAt is never looked up
      // and id stays at R.id.tvFileName.
      id = R.id.tvFileName;
      AppCompatTextView tvFileName = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvFileName);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvSentAt);
      if (tvSentAt == null) {
        break missingId;
      }

      // Every lookup returned non-null by this point, so the binding is fully populated.
      return new MyFileMessageBinding(contentPanel, contentPanelWithReactions,
          emojiReactionListBackground, ivIcon, ivStatus, quoteReplyPanel, rootLayout,
          rvEmojiReactionList, threadInfo, tvFileName, tvSentAt);
    }
    // A required child view was not found in the inflated layout.
    String resourceName = root.getResources().getResourceName(id);
    // getResourceName on the last recorded id turns the numeric ID into a readable
    // package:type/name string for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
