/*
 * Binds the parent message info layout. Its children include a text message view, a file row with
 * icon and name, an image thumbnail with its icon, a multi-file view, a voice message view, sender
 * profile and nickname, sent time, a more icon, a reply count, dividers and an emoji reaction
 * list. inflate inflates the layout into the given parent and attaches it. It then checks
 * twenty-eight children one after another and hands the views the binding keeps, with the
 * ConstraintLayout root, to a twenty-argument constructor. Any absent child stops the sequence and
 * raises a NullPointerException naming that child's resource.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ParentMessageInfoBinding implements LayoutBinding {
  public final View contentDivider;

  /**
   * This field is typed only as View, because inflate looks it up without a cast. Callers that
   * need a specific container type must cast it themselves.
   */
  public final View contentPanel;

  public final ConstraintLayout fileGroup;

  public final AppCompatImageView fileIcon;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references.
   * Toggling this field therefore shows or hides those members together, not a single view.
   */
  public final Group imageGroup;

  public final MultipleFilesMessageView multipleFilesMessage;

  public final AppCompatImageView moreIcon;

  public final AppCompatImageView profileImage;

  public final EmojiReactionListView emojiReactionList;

  public final ConstraintLayout rootView;

  public final RoundCornerView thumbnailView;

  public final AppCompatImageView thumbnailIcon;

  public final View threadInfoDivider;

  /**
   * This is also a Group, so setting its visibility changes every view it references at once.
   */
  public final Group threadInfoGroup;

  public final AppCompatTextView tvFileName;

  public final AppCompatTextView tvNickname;

  public final AppCompatTextView tvReplyCount;

  public final AppCompatTextView tvSentAt;

  public final AutoLinkTextView tvTextMessage;

  public final VoiceMessageView voiceMessage;

  /**
   * The constructor takes twenty views in an order unlike the field list. inflate fills them by
   * position, so moving a parameter here requires the same move in its return statement.
   */
  public ParentMessageInfoBinding(final ConstraintLayout rootView,
      final View contentDivider, final View contentPanel,
      final ConstraintLayout fileGroup, final Group imageGroup,
      final AppCompatImageView fileIcon, final AppCompatImageView moreIcon,
      final AppCompatImageView profileImage, final RoundCornerView thumbnailView,
      final AppCompatImageView thumbnailIcon,
      final MultipleFilesMessageView multipleFilesMessage,
      final EmojiReactionListView emojiReactionList, final View threadInfoDivider,
      final Group threadInfoGroup, final AppCompatTextView tvFileName,
      final AppCompatTextView tvNickname, final AppCompatTextView tvReplyCount,
      final AppCompatTextView tvSentAt,
      final AutoLinkTextView tvTextMessage, final VoiceMessageView voiceMessage) {
    this.rootView = rootView;
    this.contentDivider = contentDivider;
    this.contentPanel = contentPanel;
    this.fileGroup = fileGroup;
    this.imageGroup = imageGroup;
    this.fileIcon = fileIcon;
    this.moreIcon = moreIcon;
    this.profileImage = profileImage;
    this.thumbnailView = thumbnailView;
    this.thumbnailIcon = thumbnailIcon;
    this.multipleFilesMessage = multipleFilesMessage;
    this.emojiReactionList = emojiReactionList;
    this.threadInfoDivider = threadInfoDivider;
    this.threadInfoGroup = threadInfoGroup;
    this.tvFileName = tvFileName;
    this.tvNickname = tvNickname;
    this.tvReplyCount = tvReplyCount;
    this.tvSentAt = tvSentAt;
    this.tvTextMessage = tvTextMessage;
    this.voiceMessage = voiceMessage;
  }

  public static ParentMessageInfoBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // parent supplies layout params, but the addView below does the attaching, so a null parent
    // makes that call throw NullPointerException.
    final View root = inflater.inflate(R.layout.sb_view_parent_message_info, parent, false);
    // Because root joins parent before the lookups, it stays attached if a later lookup throws.
    parent.addView(root);
    int id;
    // Each lookup that returns null breaks out of this block with id pointing at that view. Only a
    // complete set of children reaches the return inside the block.
    missingId: {
    id = R.id.contentBarrier;
    final Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
    if (contentBarrier == null) {
      break missingId;
    }

    id = R.id.contentDivider;
    final View contentDivider = ViewBindings.findChildViewById(root, id);
    if (contentDivider == null) {
      break missingId;
    }

    id = R.id.contentPanel;
    final View contentPanel = ViewBindings.findChildViewById(root, id);
    if (contentPanel == null) {
      break missingId;
    }

    id = R.id.fileGroup;
    final ConstraintLayout fileGroup = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
    if (fileGroup == null) {
      break missingId;
    }

    // Guidelines, and the barriers and groups further on, are constraint helpers, yet each one is
    // required here. For example, a layout missing guidelineTop fails with that ID after the first
    // six lookups succeed.
    id = R.id.guidelineEnd;
    final Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(root, id);
    if (guidelineEnd == null) {
      break missingId;
    }

    id = R.id.guidelineStart;
    final Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(root, id);
    if (guidelineStart == null) {
      break missingId;
    }

    id = R.id.guidelineTop;
    final Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(root, id);
    if (guidelineTop == null) {
      break missingId;
    }

    id = R.id.imageGroup;
    final Group imageGroup = (Group) ViewBindings.findChildViewById(root, id);
    if (imageGroup == null) {
      break missingId;
    }

    id = R.id.ivFileIcon;
    final AppCompatImageView ivFileIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (ivFileIcon == null) {
      break missingId;
    }

    id = R.id.ivMoreIcon;
    final AppCompatImageView ivMoreIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (ivMoreIcon == null) {
      break missingId;
    }

    id = R.id.ivProfile;
    final AppCompatImageView ivProfile = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (ivProfile == null) {
      break missingId;
    }

    id = R.id.ivThumbnail;
    // findChildViewById returns a plain View, so each cast fixes the type the layout element must
    // have; here ivThumbnail must be a RoundCornerView. A wrong type throws ClassCastException
    // instead of the missing-view error.
    final RoundCornerView ivThumbnail = (RoundCornerView) ViewBindings.findChildViewById(root, id);
    if (ivThumbnail == null) {
      break missingId;
    }

    id = R.id.ivThumbnailIcon;
    final AppCompatImageView ivThumbnailIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (ivThumbnailIcon == null) {
      break missingId;
    }

    id = R.id.ivThumbnailOverlay;
    final AppCompatImageView ivThumbnailOverlay = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (ivThumbnailOverlay == null) {
      break missingId;
    }

    id = R.id.multipleFilesMessage;
    final MultipleFilesMessageView multipleFilesMessage = (MultipleFilesMessageView) ViewBindings.findChildViewById(root, id);
    if (multipleFilesMessage == null) {
      break missingId;
    }

    id = R.id.reactionBarrier;
    final Barrier reactionBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
    if (reactionBarrier == null) {
      break missingId;
    }

    id = R.id.rvEmojiReactionList;
    final EmojiReactionListView rvEmojiReactionList = (EmojiReactionListView) ViewBindings.findChildViewById(root, id);
    if (rvEmojiReactionList == null) {
      break missingId;
    }

    id = R.id.senderBarrier;
    final Barrier senderBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
    if (senderBarrier == null) {
      break missingId;
    }

    id = R.id.senderGroup;
    final Group senderGroup = (Group) ViewBindings.findChildViewById(root, id);
    if (senderGroup == null) {
      break missingId;
    }

    id = R.id.threadInfoBarrier;
    final Barrier threadInfoBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
    if (threadInfoBarrier == null) {
      break missingId;
    }

    id = R.id.threadInfoDivider;
    final View threadInfoDivider = ViewBindings.findChildViewById(root, id);
    if (threadInfoDivider == null) {
      break missingId;
    }

    id = R.id.threadInfoGroup;
    final Group threadInfoGroup = (Group) ViewBindings.findChildViewById(root, id);
    if (threadInfoGroup == null) {
      break missingId;
    }

    id = R.id.tvFileName;
    final AppCompatTextView tvFileName = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvFileName == null) {
      break missingId;
    }

    id = R.id.tvNickname;
    final AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvNickname == null) {
      break missingId;
    }

    id = R.id.tvReplyCount;
    final AppCompatTextView tvReplyCount = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvReplyCount == null) {
      break missingId;
    }

    id = R.id.tvSentAt;
    final AppCompatTextView tvSentAt = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvSentAt == null) {
      break missingId;
    }

    id = R.id.tvTextMessage;
    final AutoLinkTextView tvTextMessage = (AutoLinkTextView) ViewBindings.findChildViewById(root, id);
    if (tvTextMessage == null) {
      break missingId;
    }

    id = R.id.voiceMessage;
    final VoiceMessageView voiceMessage = (VoiceMessageView) ViewBindings.findChildViewById(root, id);
    if (voiceMessage == null) {
      break missingId;
    }

    // Arguments follow constructor order and map lookup names onto field names: ivProfile goes to
    // profileImage, ivThumbnail to thumbnailView and rvEmojiReactionList to emojiReactionList.
    return new ParentMessageInfoBinding((ConstraintLayout) root, contentDivider, contentPanel,
        fileGroup, imageGroup, ivFileIcon, ivMoreIcon, ivProfile, ivThumbnail, ivThumbnailIcon,
        multipleFilesMessage, rvEmojiReactionList, threadInfoDivider, threadInfoGroup, tvFileName,
        tvNickname, tvReplyCount, tvSentAt, tvTextMessage, voiceMessage);
    }
    // This line is reached only through a break. For example, if tvReplyCount is absent, every
    // earlier lookup succeeded, id equals R.id.tvReplyCount, and its resource name ends up in the
    // message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
