/*
 * Inflates a message layout built around a thumbnail, adds it to the given parent, and exposes its
 * thumbnail, status, quote, thread and reaction views as final fields. inflate walks the required
 * IDs in a fixed order, records each in id before looking it up, and breaks out of the labelled
 * block on the first null, so the code after the block can throw a NullPointerException naming
 * that ID. The constructor only stores references, so a binding built directly can hold nulls that
 * inflate would never produce.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;
import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class MyFileImageMessageBinding implements LayoutBinding {
  public final ConstraintLayout contentPanel;

  public final View emojiReactionListBackground;

  public final MyMessageStatusView ivStatus;

  public final RoundCornerView ivThumbnail;

  public final AppCompatImageView ivThumbnailIcon;

  public final AppCompatImageView ivThumbnailOverlay;

  public final MyQuotedMessageView quoteReplyPanel;

  public final ConstraintLayout rootLayout;

  public final EmojiReactionListView rvEmojiReactionList;

  public final ThreadInfoView threadInfo;

  public final AppCompatTextView tvSentAt;

  /**
   * Arguments are stored as given, with no checks; inflate passes them in this same order, so a
   * new field has to be added to both the constructor signature and the call in inflate.
   */
  public MyFileImageMessageBinding(ConstraintLayout contentPanel, View emojiReactionListBackground,
      MyMessageStatusView ivStatus, RoundCornerView ivThumbnail, AppCompatImageView ivThumbnailIcon,
      AppCompatImageView ivThumbnailOverlay, MyQuotedMessageView quoteReplyPanel,
      ConstraintLayout rootLayout, EmojiReactionListView rvEmojiReactionList,
      ThreadInfoView threadInfo, AppCompatTextView tvSentAt) {
    this.contentPanel = contentPanel;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.ivStatus = ivStatus;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailIcon = ivThumbnailIcon;
    this.ivThumbnailOverlay = ivThumbnailOverlay;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootLayout = rootLayout;
    this.rvEmojiReactionList = rvEmojiReactionList;
    this.threadInfo = threadInfo;
    this.tvSentAt = tvSentAt;
  }

  /**
   * The parent must be non-null, since the root is added to it directly.
   */
  public static MyFileImageMessageBinding inflate(LayoutInflater inflater, ViewGroup view) {
    View root = inflater.inflate(R.layout.sb_view_my_file_image_message_component, view, false);
    // The root is attached before the lookups, so on failure it is still in the parent when the
    // exception propagates.
    view.addView(root);
    int id;
    missingId: {
      // The first three lookups, two Barriers and a spacer view, are only presence checks: their
      // references are not kept, but inflate still fails if any of them is absent.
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

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.contentPanel);
      if (contentPanel == null) {
        break missingId;
      }

      // This is a plain View, so no cast is applied and a view of any type with this ID is
      // accepted.
      id = R.id.emojiReactionListBackground;
      View emojiReactionListBackground = ViewBindings.findChildViewById(root, R.id.emojiReactionListBackground);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      MyMessageStatusView ivStatus = (MyMessageStatusView) ViewBindings.findChildViewById(root, R.id.ivStatus);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      RoundCornerView ivThumbnail = (RoundCornerView) ViewBindings.findChildViewById(root, R.id.ivThumbnail);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailIcon;
      AppCompatImageView ivThumbnailIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivThumbnailIcon);
      if (ivThumbnailIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnailOveray;
      AppCompatImageView ivThumbnailOverlay = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivThumbnailOveray);
      if (ivThumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.quoteReplyPanel;
      MyQuotedMessageView quoteReplyPanel = (MyQuotedMessageView) ViewBindings.findChildViewById(root, R.id.quoteReplyPanel);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // rootLayout is the inflated root cast directly, not a lookup, so id is not updated here; a
      // root that is not a ConstraintLayout raises ClassCastException instead of the missing-view
      // exception.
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

      id = R.id.tvSentAt;
      AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvSentAt);
      if (tvSentAt == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded, so each argument is non-null.
      return new MyFileImageMessageBinding(contentPanel,
          emojiReactionListBackground, ivStatus, ivThumbnail, ivThumbnailIcon, ivThumbnailOverlay,
          quoteReplyPanel, rootLayout, rvEmojiReactionList, threadInfo, tvSentAt);
    }
    // A required child view was not found in the inflated layout.
    String resourceName = root.getResources().getResourceName(id);
    // If threadInfo is absent, id still holds R.id.threadInfo from its assignment just before that
    // lookup, so the message names that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
