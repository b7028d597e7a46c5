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

import kd.a0_2;
import v5.ViewBinding;

/**
 * Holds the views of the other-user message layout. inflate fills every field or throws, so no
 * field is null afterwards.
 */
public final class OtherUserMessageBinding implements ViewBinding {
  public final ConstraintLayout contentPanel;

  public final View emojiReactionListBackground;

  public final AppCompatImageView ivProfileView;

  public final View ogtagBackground;

  public final FrameLayout ovOgtag;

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
   * Inflates the other-user message layout and appends it to parent before any check. A missing
   * view therefore leaves the root attached when NullPointerException is thrown. The error names
   * the first absent ID in lookup order.
   */
  public static OtherUserMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.sb_view_other_user_message_component, parent, false);
    parent.addView(root);
    int viewId;
    missingId: {
      // brBottom and contentTopBarrier are required but kept in no field; the shared Object
      // variable serves only the null checks.
      viewId = R.id.brBottom;
      Object object = (Barrier) a0_2.N(R.id.brBottom, root);
      if (object == null) {
        break missingId;
      }
      // contentPanel's ID comes from the maps library R class, so the view in the layout must have
      // the ID value that constant resolves to.
      viewId = com.google.maps.android.R.id.contentPanel;
      ConstraintLayout contentPanel = (ConstraintLayout) a0_2.N(com.google.maps.android.R.id.contentPanel, root);
      if (contentPanel == null) {
        break missingId;
      }
      viewId = R.id.contentTopBarrier;
      object = (Barrier) a0_2.N(R.id.contentTopBarrier, root);
      if (object == null) {
        break missingId;
      }
      viewId = R.id.emojiReactionListBackground;
      // No cast here, so any View type with this ID is accepted; the same holds for
      // ogtagBackground.
      View emojiReactionListBackground = a0_2.N(R.id.emojiReactionListBackground, root);
      if (emojiReactionListBackground == null) {
        break missingId;
      }
      viewId = R.id.ivProfileView;
      AppCompatImageView ivProfileView = (AppCompatImageView) a0_2.N(R.id.ivProfileView, root);
      if (ivProfileView == null) {
        break missingId;
      }
      viewId = R.id.ogtagBackground;
      View ogtagBackground = a0_2.N(R.id.ogtagBackground, root);
      if (ogtagBackground == null) {
        break missingId;
      }
      viewId = R.id.ovOgtag;
      FrameLayout ovOgtag = (FrameLayout) a0_2.N(R.id.ovOgtag, root);
      if (ovOgtag == null) {
        break missingId;
      }
      viewId = R.id.quoteReplyPanel;
      OtherQuotedMessageView quoteReplyPanel = (OtherQuotedMessageView) a0_2.N(R.id.quoteReplyPanel, root);
      if (quoteReplyPanel == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; another root type throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      viewId = R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = (EmojiReactionListView) a0_2.N(R.id.rvEmojiReactionList, root);
      if (rvEmojiReactionList == null) {
        break missingId;
      }
      viewId = R.id.threadInfo;
      ThreadInfoView threadInfo = (ThreadInfoView) a0_2.N(R.id.threadInfo, root);
      if (threadInfo == null) {
        break missingId;
      }
      viewId = R.id.tvMessage;
      AutoLinkTextView tvMessage = (AutoLinkTextView) a0_2.N(R.id.tvMessage, root);
      if (tvMessage == null) {
        break missingId;
      }
      viewId = R.id.tvNickname;
      AppCompatTextView tvNickname = (AppCompatTextView) a0_2.N(R.id.tvNickname, root);
      if (tvNickname == null) {
        break missingId;
      }
      viewId = R.id.tvSentAt;
      AppCompatTextView tvSentAt = (AppCompatTextView) a0_2.N(R.id.tvSentAt, root);
      if (tvSentAt == null) {
        break missingId;
      }
      return new OtherUserMessageBinding(contentPanel, emojiReactionListBackground, ivProfileView, ogtagBackground, ovOgtag, quoteReplyPanel, rootLayout, rvEmojiReactionList, threadInfo, tvMessage, tvNickname, tvSentAt);
    }
    // viewId holds the ID of whichever lookup broke out of the block.
    String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
