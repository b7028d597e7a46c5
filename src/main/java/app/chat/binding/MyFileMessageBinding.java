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
import util.ViewLookup;
import views.LayoutBinding;

/**
 * Binding for sb_view_my_file_message_component. In this layout contentPanel is a LinearLayout.
 */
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
   * Parameters are positional with repeated types: ConstraintLayout twice, AppCompatTextView
   * twice. A swapped pair still compiles; tvFileName comes before tvSentAt.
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
    // attachToRoot false with a parent gives the root the parent's layout params. It is attached
    // only by the addView below.
    View root = inflater.inflate(R.layout.sb_view_my_file_message_component, view, false);
    // From here on the root stays in the parent, even when a later lookup throws.
    view.addView(root);
    int id;
    // Lookups run top to bottom and stop at the first null. id then holds that view's ID for the
    // message.
    missingId: {
      id = R.id.brBottom;
      Barrier brBottom = (Barrier) ViewLookup.findChildViewById(R.id.brBottom, root);
      if (brBottom == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier brLeft = (Barrier) ViewLookup.findChildViewById(R.id.contentBarrier, root);
      if (brLeft == null) {
        break missingId;
      }

      id = R.id.contentLeftView;
      View leftEmptySpace = ViewLookup.findChildViewById(R.id.contentLeftView, root);
      if (leftEmptySpace == null) {
        break missingId;
      }

      id = com.google.maps.android.R.id.contentPanel;
      // This cast must match the type declared in this layout. Another binding casts the same ID
      // to ConstraintLayout.
      LinearLayout contentPanel = (LinearLayout) ViewLookup.findChildViewById(com.google.maps.android.R.id.contentPanel, root);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentPanelWithReactions;
      ConstraintLayout contentPanelWithReactions = (ConstraintLayout) ViewLookup.findChildViewById(R.id.contentPanelWithReactions, root);
      if (contentPanelWithReactions == null) {
        break missingId;
      }

      id = R.id.emojiReactionListBackground;
      View emojiReactionListBackground = ViewLookup.findChildViewById(R.id.emojiReactionListBackground, root);
      if (emojiReactionListBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewLookup.findChildViewById(R.id.ivIcon, root);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      MyMessageStatusView ivStatus = (MyMessageStatusView) ViewLookup.findChildViewById(R.id.ivStatus, root);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.quoteReplyPanel;
      MyQuotedMessageView quoteReplyPanel = (MyQuotedMessageView) ViewLookup.findChildViewById(R.id.quoteReplyPanel, root);
      if (quoteReplyPanel == null) {
        break missingId;
      }

      // The root cast sits mid-sequence, so a wrong root type raises ClassCastException even if
      // later children are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      id = R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = (EmojiReactionListView) ViewLookup.findChildViewById(R.id.rvEmojiReactionList, root);
      if (rvEmojiReactionList == null) {
        break missingId;
      }

      id = R.id.threadInfo;
      ThreadInfoView threadInfo = (ThreadInfoView) ViewLookup.findChildViewById(R.id.threadInfo, root);
      if (threadInfo == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      AppCompatTextView tvFileName = (AppCompatTextView) ViewLookup.findChildViewById(R.id.tvFileName, root);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      AppCompatTextView tvSentAt = (AppCompatTextView) ViewLookup.findChildViewById(R.id.tvSentAt, root);
      if (tvSentAt == null) {
        break missingId;
      }

      return new MyFileMessageBinding(contentPanel, contentPanelWithReactions,
          emojiReactionListBackground, ivIcon, ivStatus, quoteReplyPanel, rootLayout,
          rvEmojiReactionList, threadInfo, tvFileName, tvSentAt);
    }
    // A required child view was not found in the inflated layout.
    String resourceName = root.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: <package>:id/tvFileName".
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
