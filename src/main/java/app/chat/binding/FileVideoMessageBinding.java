/*
 * Inflates the outgoing video file message layout against rootSlot, adds it there, and then
 * resolves each required child by ID through a nested chain of null checks. The binding is built
 * only when every lookup succeeds, and its public final fields then hold the found views, root
 * included. The local id tracks the ID tried last, so the first failure falls through to a throw
 * that names it. Both barriers and contentLeftView must exist in the layout for inflate to
 * succeed, although no field exposes them.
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

// Binds `sb_view_my_file_video_message_component`.
public final class FileVideoMessageBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentPanel;
    public final EmojiReactionListView emojiReactionList;
    public final View emojiReactionListBackground;
    public final MyMessageStatusView status;
    public final RoundCornerView thumbnail;
    public final AppCompatImageView thumbnailIcon;
    public final AppCompatImageView thumbnailOverlay;
    public final MyQuotedMessageView quoteReplyPanel;
    public final ThreadInfoView threadInfo;
    public final AppCompatTextView sentAt;

    /**
     * rootView is the eighth parameter here, not the first as among the fields, so callers must
     * follow this order, as the factory below does.
     */
    public FileVideoMessageBinding(ConstraintLayout contentPanel, View emojiReactionListBackground,
            MyMessageStatusView status, RoundCornerView thumbnail, AppCompatImageView thumbnailIcon,
            AppCompatImageView thumbnailOverlay, MyQuotedMessageView quoteReplyPanel, ConstraintLayout rootView,
            EmojiReactionListView emojiReactionList, ThreadInfoView threadInfo, AppCompatTextView sentAt) {
        this.contentPanel = contentPanel;
        this.emojiReactionListBackground = emojiReactionListBackground;
        this.status = status;
        this.thumbnail = thumbnail;
        this.thumbnailIcon = thumbnailIcon;
        this.thumbnailOverlay = thumbnailOverlay;
        this.quoteReplyPanel = quoteReplyPanel;
        this.rootView = rootView;
        this.emojiReactionList = emojiReactionList;
        this.threadInfo = threadInfo;
        this.sentAt = sentAt;
    }

    public static FileVideoMessageBinding inflate(LayoutInflater inflater, ViewGroup rootSlot) {
        // Inflating against rootSlot with attachToRoot false lets rootSlot supply layout params
        // for the XML attributes, and the explicit addView then attaches the view. rootSlot must
        // be non-null, or that addView call throws NullPointerException.
        View view = inflater.inflate(R.layout.sb_view_my_file_video_message_component, rootSlot, false);
        // Attaching happens before any lookup, so when a required ID is missing the exception
        // leaves the new view already inside rootSlot.
        rootSlot.addView(view);
        int id;
        // Lookup order decides which ID the error names. For example, without contentBarrier the
        // exception names contentBarrier, and none of the later IDs are checked.
        Barrier brBottom = (Barrier) ViewBindings.findChildViewById(view, id = R.id.brBottom);
        if (brBottom != null) {
            Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(view, id = R.id.contentBarrier);
            if (contentBarrier != null) {
                View contentLeftView = ViewBindings.findChildViewById(view, id = R.id.contentLeftView);
                if (contentLeftView != null) {
                    ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 
                            id = R.id.contentPanel);
                    if (contentPanel != null) {
                        View emojiReactionListBackground = ViewBindings.findChildViewById(view, id = R.id.emojiReactionListBackground);
                        if (emojiReactionListBackground != null) {
                            MyMessageStatusView status = (MyMessageStatusView) ViewBindings.findChildViewById(view, id = R.id.ivStatus);
                            if (status != null) {
                                RoundCornerView thumbnail = (RoundCornerView) ViewBindings.findChildViewById(view, id = R.id.ivThumbnail);
                                if (thumbnail != null) {
                                    AppCompatImageView thumbnailIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.ivThumbnailIcon);
                                    if (thumbnailIcon != null) {
                                        AppCompatImageView thumbnailOverlay = (AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.ivThumbnailOveray);
                                        if (thumbnailOverlay != null) {
                                            MyQuotedMessageView quoteReplyPanel = (MyQuotedMessageView) ViewBindings.findChildViewById(view, id = R.id.quoteReplyPanel);
                                            if (quoteReplyPanel != null) {
                                                // A layout whose root is not a ConstraintLayout
                                                // fails here with ClassCastException instead of the
                                                // missing-view message.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                EmojiReactionListView emojiReactionList = (EmojiReactionListView) ViewBindings.findChildViewById(view, id = R.id.rvEmojiReactionList);
                                                if (emojiReactionList != null) {
                                                    ThreadInfoView threadInfo = (ThreadInfoView) ViewBindings.findChildViewById(view, id = R.id.threadInfo);
                                                    if (threadInfo != null) {
                                                        AppCompatTextView sentAt = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvSentAt);
                                                        if (sentAt != null) {
                                                            // The inflated root goes into the rootView slot,
                                                            // eighth in the argument list, to match the
                                                            // constructor's order.
                                                            return new FileVideoMessageBinding(contentPanel,
                                                                    emojiReactionListBackground, status, thumbnail,
                                                                    thumbnailIcon, thumbnailOverlay, quoteReplyPanel,
                                                                    root, emojiReactionList, threadInfo, sentAt);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields package:type/entry, so a missing tvSentAt produces a message
        // ending in id/tvSentAt.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
