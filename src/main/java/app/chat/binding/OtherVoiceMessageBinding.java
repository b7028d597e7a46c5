/*
 * Binds a voice message component layout: a profile image, nickname and sent-time texts, a
 * quoted-reply panel, a voice message view, thread info, and an emoji reaction list with its
 * background, inside two content panels. inflate inflates the layout into the given parent and
 * adds it there. It then checks thirteen children in a fixed order and passes the views the
 * binding keeps, with the root, to the constructor. The first missing child ends the lookups and
 * raises an exception naming it.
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
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class OtherVoiceMessageBinding implements LayoutBinding {
  public final ConstraintLayout contentPanel;

  public final ConstraintLayout contentPanelWithReactions;

  public final EmojiReactionListView emojiReactionList;

  public final View emojiReactionListBackground;

  public final AppCompatImageView profileView;

  public final OtherQuotedMessageView quoteReplyPanel;

  public final ConstraintLayout rootView;

  public final ThreadInfoView threadInfo;

  public final AppCompatTextView tvNickname;

  public final AppCompatTextView tvSentAt;

  public final VoiceMessageView voiceMessage;

  /**
   * The parameter order does not match the field declaration order. inflate relies on position,
   * so, for example, emojiReactionList must be passed after rootView.
   */
  public OtherVoiceMessageBinding(final ConstraintLayout contentPanel,
      final ConstraintLayout contentPanelWithReactions,
      final View emojiReactionListBackground,
      final AppCompatImageView profileView,
      final OtherQuotedMessageView quoteReplyPanel, final ConstraintLayout rootView,
      final EmojiReactionListView emojiReactionList, final ThreadInfoView threadInfo,
      final AppCompatTextView tvNickname, final AppCompatTextView tvSentAt,
      final VoiceMessageView voiceMessage) {
    this.contentPanel = contentPanel;
    this.contentPanelWithReactions = contentPanelWithReactions;
    this.emojiReactionListBackground = emojiReactionListBackground;
    this.profileView = profileView;
    this.quoteReplyPanel = quoteReplyPanel;
    this.rootView = rootView;
    this.emojiReactionList = emojiReactionList;
    this.threadInfo = threadInfo;
    this.tvNickname = tvNickname;
    this.tvSentAt = tvSentAt;
    this.voiceMessage = voiceMessage;
  }

  public static OtherVoiceMessageBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent) {
    // The parent is used here for layout params only. The explicit addView below attaches root,
    // and a null parent makes that call throw NullPointerException.
    final View root = inflater.inflate(R.layout.sb_view_other_voice_message_component, parent, false);
    // root joins parent before any lookup, so it remains attached if a later lookup fails and
    // inflate throws.
    parent.addView(root);
    int id;
    // A null from any lookup breaks out with id still naming that view, which skips the return.
    // The code after the block is the failure path.
    missingId: {
    // Barriers are looked up like any other child. A layout that drops brBottom, contentBarrier or
    // contentTopBarrier therefore fails with that ID, even though these are constraint helpers.
    id = R.id.brBottom;
    final Barrier brBottom = (Barrier) ViewBindings.findChildViewById(root, id);
    if (brBottom == null) {
      break missingId;
    }

    id = R.id.contentBarrier;
    final Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
    if (contentBarrier == null) {
      break missingId;
    }

    id = R.id.contentPanel;
    final ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
    if (contentPanel == null) {
      break missingId;
    }

    id = R.id.contentPanelWithReactions;
    final ConstraintLayout contentPanelWithReactions = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
    if (contentPanelWithReactions == null) {
      break missingId;
    }

    id = R.id.contentTopBarrier;
    final Barrier contentTopBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
    if (contentTopBarrier == null) {
      break missingId;
    }

    id = R.id.emojiReactionListBackground;
    final View emojiReactionListBackground = ViewBindings.findChildViewById(root, id);
    if (emojiReactionListBackground == null) {
      break missingId;
    }

    id = R.id.ivProfileView;
    final AppCompatImageView ivProfileView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (ivProfileView == null) {
      break missingId;
    }

    id = R.id.quoteReplyPanel;
    final OtherQuotedMessageView quoteReplyPanel = (OtherQuotedMessageView) ViewBindings.findChildViewById(root, id);
    if (quoteReplyPanel == null) {
      break missingId;
    }

    // The root is cast between lookups. A layout whose top element is not a ConstraintLayout
    // throws ClassCastException here, before the reaction list and later views are checked.
    final ConstraintLayout rootLayout = (ConstraintLayout) root;

    id = R.id.rvEmojiReactionList;
    final EmojiReactionListView rvEmojiReactionList = (EmojiReactionListView) ViewBindings.findChildViewById(root, id);
    if (rvEmojiReactionList == null) {
      break missingId;
    }

    id = R.id.threadInfo;
    final ThreadInfoView threadInfo = (ThreadInfoView) ViewBindings.findChildViewById(root, id);
    if (threadInfo == null) {
      break missingId;
    }

    id = R.id.tvNickname;
    final AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvNickname == null) {
      break missingId;
    }

    id = R.id.tvSentAt;
    final AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvSentAt == null) {
      break missingId;
    }

    id = R.id.voiceMessage;
    final VoiceMessageView voiceMessage = (VoiceMessageView) ViewBindings.findChildViewById(root, id);
    if (voiceMessage == null) {
      break missingId;
    }

    // Arguments follow constructor order, which places rootLayout sixth and rvEmojiReactionList
    // after it, unlike the lookup order.
    return new OtherVoiceMessageBinding(contentPanel, contentPanelWithReactions,
        emojiReactionListBackground, ivProfileView, quoteReplyPanel, rootLayout,
        rvEmojiReactionList, threadInfo, tvNickname, tvSentAt, voiceMessage);
    }
    // For example, if tvSentAt is absent, every earlier lookup succeeded, id equals R.id.tvSentAt,
    // and the message carries that view's resource name.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
